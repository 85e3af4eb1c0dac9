/*
 * Wraps ImagePicker.pick for two cases: adding photos to a list already picked, and picking a
 * single video. Each method hands the picker an inline listener that forwards either the result or
 * the failure to the caller's OnPickCompleteListener.
 */
package com.elravo.base.imagepick;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the photos or the video of a post.
 */
public class ImgPickUtil {

    public static final int MAX_PHOTOS = 9;

    /**
     * Adds photos to the ones already picked, up to 9 in all; the listener gets them all.
     */
    public static void getPhoto(Activity activity, List<ImageItem> picked, OnPickCompleteListener listener) {
        // Copies picked so the caller's list is never changed, and treats null as nothing picked
        // yet. For example, with 3 already picked, 6 more may be chosen and the listener gets all
        // 9.
        ArrayList<ImageItem> all = picked == null ? new ArrayList<>() : new ArrayList<>(picked);
        // With 9 or more already picked, the count passed is 0 or less.
        ImagePicker.pick(MAX_PHOTOS - all.size(), false, new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // New picks are appended after the earlier ones, so the listener sees the old
                // items first.
                all.addAll(items);
                listener.onImagePickComplete(all);
            }

            @Override
            public void onPickFailed(PickerError error) {
                listener.onPickFailed(error);
            }
        });
    }

    /**
     * Picks one video.
     */
    public static void getVideoSinglePhoto(Activity activity, OnPickCompleteListener listener) {
        ImagePicker.pick(1, true, new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // Passes the picker's list through unchanged, without merging in any earlier
                // picks.
                listener.onImagePickComplete(items);
            }

            @Override
            public void onPickFailed(PickerError error) {
                listener.onPickFailed(error);
            }
        });
    }

    /**
     * Receives either the picked items or the picker's error.
     */
    public interface OnPickCompleteListener {
        void onImagePickComplete(ArrayList<ImageItem> items);

        void onPickFailed(PickerError error);
    }
}
