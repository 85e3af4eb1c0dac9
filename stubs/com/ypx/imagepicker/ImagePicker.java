// Stand-in for YImagePicker (com.ypx.imagepicker), not served by any registry here. Choosing photos and videos is the
// user's and the device's part: this plain stand-in hands back the files that the system property PICKED_FILES names.
package com.ypx.imagepicker;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

public class ImagePicker {
    /** System property: the paths of the files the user picks, separated by ','. */
    public static final String PICKED_FILES = "ypx.imagepicker.picked";

    /** Up to maxCount of the picked files of the kind asked for (videos or images); none picked = CANCEL. */
    public static void pick(int maxCount, boolean video, OnImagePickCompleteListener2 listener) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : System.getProperty(PICKED_FILES, "").split(",")) {
            path = path.trim();
            if (path.isEmpty() || items.size() >= maxCount || path.matches("(?i).*\\.(mp4|3gp|mkv|webm|mov|avi)") != video) {
                continue;
            }
            ImageItem item = new ImageItem();
            item.setPath(path);
            item.setVideo(video);
            if (video) {
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                    retriever.setDataSource(path);
                    item.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    item.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                    // size unknown
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                item.width = Math.max(options.outWidth, 0);
                item.height = Math.max(options.outHeight, 0);
            }
            items.add(item);
        }
        if (items.isEmpty()) {
            listener.onPickFailed(PickerError.CANCEL);
        } else {
            listener.onImagePickComplete(items);
        }
    }
}
