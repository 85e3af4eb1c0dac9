package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The media ids the user has liked or unlocked (route /app/cdt).
 */
public interface CdtService extends IProvider {

    void addLiked(int mediaId);

    void removeLiked(int mediaId);

    void addUnLocked(int mediaId);
}
