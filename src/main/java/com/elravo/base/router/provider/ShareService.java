package com.elravo.base.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Shares a link (route /app/share).
 */
public interface ShareService extends IProvider {

    /**
     * @param platform "weixin", "weixin_friend", "qq" or "qzone"
     * @param params   title, url, content, image, appName
     */
    void shareUrl(Context context, String platform, Map<String, Object> params);
}
