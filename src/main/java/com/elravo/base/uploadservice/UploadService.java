/*
 * Runs PhotoUploadController's queued media upload on the IntentService worker thread, so its
 * blocking network calls never run on the main thread.
 */
package com.elravo.base.uploadservice;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.elravo.base.uploadservice.model.PhotoUploadController;

/**
 * Runs the media upload (action INTENT_SERVICE_UPLOAD_ALL) off the main thread.
 */
public class UploadService extends IntentService {

    public UploadService() {
        super("UploadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        PhotoUploadController.getFromContext().uploadAll(this);
    }
}
