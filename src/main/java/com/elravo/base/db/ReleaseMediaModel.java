/*
 * Holds the DBFlow table rows for media queued with a post: the local file, where it goes, the
 * resulting URLs and an upload flag. Rows are saved and loaded through the inherited BaseModel
 * operations.
 */
package com.elravo.base.db;

import com.dbflow5.annotation.Column;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.structure.BaseModel;

/**
 * A media file of a published post, kept until it is uploaded (upload = true).
 */
@Table(database = AppDataBase.class)
public class ReleaseMediaModel extends BaseModel {
    /**
     * 0 until the row is first inserted, when the database assigns the next value.
     */
    @PrimaryKey(autoincrement = true)
    long id;
    @Column
    String funType;
    @Column
    int releaseId;
    @Column
    String cate;
    @Column
    String aliRelativePath;
    @Column
    int w;
    @Column
    int h;
    @Column
    String localPath;
    /**
     * Stays null until a value is set with setUrl.
     */
    @Column
    String url;
    @Column
    String urlThumbnail;
    @Column
    double sizeMB;
    /**
     * false for a new row, so every file counts as not uploaded until setUpload(true) is saved.
     */
    @Column
    boolean upload;

    public void setFunType(String funType) {
        this.funType = funType;
    }

    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getAliRelativePath() {
        return aliRelativePath;
    }

    public void setAliRelativePath(String aliRelativePath) {
        this.aliRelativePath = aliRelativePath;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    public void setSizeMB(double sizeMB) {
        this.sizeMB = sizeMB;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
