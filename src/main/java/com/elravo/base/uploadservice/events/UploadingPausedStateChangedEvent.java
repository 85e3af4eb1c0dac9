package com.elravo.base.uploadservice.events;

/**
 * Posted when the upload queue has stopped with every media uploaded: the post waiting for
 * them can be published.
 */
public class UploadingPausedStateChangedEvent {
}
