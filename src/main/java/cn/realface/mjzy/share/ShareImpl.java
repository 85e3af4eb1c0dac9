/*
 * Builds a web-page share from a params map and hands it to the Umeng share SDK. The SDK reports
 * back through a listener that shows the outcome as a toast. media() turns the caller's platform
 * string into the SDK's platform constant.
 */
package cn.realface.mjzy.share;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.ShareService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Shares a web page (url, title, content) to WeChat, WeChat moments, QQ or QQ zone.
 */
@Route(path = "/app/share")
public class ShareImpl implements ShareService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void shareUrl(Context context, String platform, Map<String, Object> params) {
        // String.valueOf turns a missing key into the text "null", so a map without "title" shares
        // a page titled null.
        UMWeb web = new UMWeb(String.valueOf(params.get("url")));
        web.setTitle(String.valueOf(params.get("title")));
        web.setDescription(String.valueOf(params.get("content")));
        // context must be an Activity, or this cast throws ClassCastException.
        new ShareAction((Activity) context)
                .setPlatform(media(platform))
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // No toast when sharing starts; only the result, error and cancel callbacks
                    // show one.
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
    }

    private static SHARE_MEDIA media(String platform) {
        // A null platform throws NullPointerException here, as any switch on a String does.
        switch (platform) {
            case "weixin_friend":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "qq":
                return SHARE_MEDIA.QQ;
            case "qzone":
                return SHARE_MEDIA.QZONE;
            // Any other string, for example "wechat", falls back to a WeChat chat share, so an
            // unknown platform name still shares instead of failing.
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
