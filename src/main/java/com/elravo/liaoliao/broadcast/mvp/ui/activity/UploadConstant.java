package com.elravo.liaoliao.broadcast.mvp.ui.activity;

/**
 * isUpload: the post waiting for its media is still to be published when the upload queue
 * stops. The list that publishes it clears the flag, so the post goes once.
 */
public class UploadConstant {
    public static boolean isUpload = true;
}
