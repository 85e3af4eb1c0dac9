// Stand-in for YImagePicker (com.ypx.imagepicker), not served by any registry here: one picked image or video.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public int width;
    public int height;
    private String path;
    private boolean video;
    private boolean add;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The content uri of the file: none here, the picked files are plain paths. */
    public String getUriPath() {
        return null;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /** The "add more" tile of a picked-media grid. */
    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
