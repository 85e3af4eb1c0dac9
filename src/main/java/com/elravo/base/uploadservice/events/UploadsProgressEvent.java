package com.elravo.base.uploadservice.events;

/**
 * How much of the queued media is uploaded, 0..1.
 */
public class UploadsProgressEvent {
    private final float progress;

    public UploadsProgressEvent(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
