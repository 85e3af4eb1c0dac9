package com.elravo.liaoliao.broadcast.help;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.widget.SharePop;

/**
 * Popups of a post.
 */
public class PlaySignPopUtil {

    /**
     * The "more" sheet of a post: like / report the author, or end sign-up / delete one's own, and
     * share.
     */
    public static void showSharePop(Context context, BroadCastDataBean bean, boolean flag) {
        new XPopup.Builder(context)
                .asCustom(new SharePop(context, bean))
                .show();
    }
}
