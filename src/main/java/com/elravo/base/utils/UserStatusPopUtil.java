package com.elravo.base.utils;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.elravo.base.R;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.lxj.xpopup.XPopup;

/**
 * The prompts shown when the server refuses an action until the user is a real person or a VIP.
 * They only lead to the verification or the VIP page; nothing is granted here.
 */
public class UserStatusPopUtil {

    private static final String AUTH_HINT = "/authentication/AuthHintActivity";
    private static final String VIP_PAGE = "/mine/vipPageActivity";

    /**
     * Asks for the real-person verification; confirm opens it.
     */
    public static void showOnlyRealMan(Context context, String content, String confirmText) {
        showRealMan(context, new CustomPopup(context).setContent(content).setConfirmText(confirmText), null);
    }

    /**
     * As showOnlyRealMan, without a close button; the other choice goes to the listener.
     */
    public static void showRealMan(Context context, String content, String confirmText, CustomPopup.PopupListener listener) {
        showRealMan(context, new CustomPopup(context).setContent(content).setConfirmText(confirmText).isShowIvClose(false), listener);
    }

    private static void showRealMan(Context context, CustomPopup popup, CustomPopup.PopupListener listener) {
        show(context, popup.setCuListener(new CustomPopup.CuListener() {
            @Override
            public void confirm(CustomPopup pop) {
                pop.dismiss();
                ARouter.getInstance().build(AUTH_HINT).navigation();
            }

            @Override
            public void cancel(CustomPopup pop) {
                pop.dismiss();
                if (listener != null) listener.onOther(pop);
            }
        }));
    }

    /**
     * The chat was refused (bean.msg says why): offers to ask for the user's WeChat or to open
     * the chat with a gift.
     */
    public static void showPrivateChat(Context context, PersonChatBean bean, PopupListener listener) {
        show(context, new CustomPopup(context).setLayOutId(R.layout.base_pop_private_chat).setContent(bean.getMsg())
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup pop) {
                        pop.dismiss();
                        listener.onOtherWx();
                    }

                    @Override
                    public void cancel(CustomPopup pop) {
                        pop.dismiss();
                        listener.onOtherChat();
                    }
                }));
    }

    /**
     * The answer of the rights check before publishing: opens the composer (type 1 a post,
     * 2 a play) when allowed, else the matching prompt.
     */
    public static void showReleaseTip(Context context, SuccessResult result, int type) {
        toRelease(context, result, type, null);
    }

    /**
     * As showReleaseTip; the composer starts with the topic (extra "mTopicName").
     */
    public static void toRelease(Context context, SuccessResult result, int type, String topic) {
        if (result == null) return;
        if (result.isSucc()) {
            ARouter.getInstance().build(type == 2 ? "/trend/play_release" : "/trend/action_release")
                    .withString("mTopicName", topic).navigation(context);
            return;
        }
        String scene = type == 2 ? "PostPlay" : "PostNews";
        String needDone = result.getNeedDone();
        if (NeedDoneState.Real.toString().equals(needDone)) {
            showOnlyRealMan(context, "只有完成真人认证才能发布动态", "完成认证，免费发布");
        } else if (NeedDoneState.Vip.toString().equals(needDone)) {
            if (context instanceof FragmentActivity) {
                DialogFragment pay = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 6).withString("PrivilegeScene", scene).navigation();
                pay.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
            } else {
                ARouter.getInstance().build(VIP_PAGE).withString("PrivilegeScene", scene).navigation(context);
            }
        } else if (NeedDoneState.RealOrVip.toString().equals(needDone)) {
            show(context, new VipOrAuthPopup(context).setContent("真人认证或成为VIP后才可以发布")
                    .setConfirmAuthText("前往认证").setConfirmVipText("成为VIP")
                    .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                        @Override
                        public void confirmVip(VipOrAuthPopup popup) {
                            popup.dismiss();
                            ARouter.getInstance().build(VIP_PAGE).withString("PrivilegeScene", scene).navigation(context);
                        }

                        @Override
                        public void confirmAuth(VipOrAuthPopup popup) {
                            popup.dismiss();
                            ARouter.getInstance().build(AUTH_HINT).navigation(context);
                        }

                        @Override
                        public void cancel(VipOrAuthPopup popup) {
                            popup.dismiss();
                        }
                    }));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    private static void show(Context context, com.lxj.xpopup.core.BasePopupView popup) {
        new XPopup.Builder(context).asCustom(popup).show();
    }

    public interface PopupListener {
        void onOtherWx();

        void onOtherChat();
    }
}
