package com.elravo.liaoliao.mine.entity;

import java.io.Serializable;

/**
 * The user's album settings; mediasBarAudit tells whether burn-after-reading media are reviewed.
 */
public class LoadAlbumSettingsBean implements Serializable {
    private boolean mediasBarAudit;

    public boolean isMediasBarAudit() {
        return mediasBarAudit;
    }
}
