/*
 * Configures a centred XPopup through chained setters that take effect only in onCreate, so each
 * must be called before the popup is shown. Its three buttons report to the VipOrAuthListener,
 * which then decides when to dismiss; without a listener each button just closes the popup.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elravo.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The gate for what only a real person or a VIP may do: it offers both ways and reports the
 * choice; nothing is granted here.
 */
public class VipOrAuthPopup extends CenterPopupView {

    private String content;
    private String authText;
    private String vipText;
    private int confirmTextColor;
    private int confirmBackground;
    private VipOrAuthListener listener;

    public VipOrAuthPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop_vip_or_auth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These views are not null-checked, so the layout must contain tv_content,
        // tv_confirm_auth, tv_confirm_vip and tv_cancel.
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvAuth = findViewById(R.id.tv_confirm_auth);
        TextView tvVip = findViewById(R.id.tv_confirm_vip);
        // content is tested only for null, so an empty string clears the text. The button labels
        // are tested with isEmpty, so an empty label keeps the layout's wording.
        if (content != null) tvContent.setText(content);
        if (!TextUtils.isEmpty(authText)) tvAuth.setText(authText);
        if (!TextUtils.isEmpty(vipText)) tvVip.setText(vipText);
        // The colour and background apply only to the VIP button; 0 leaves it as the layout draws
        // it.
        if (confirmTextColor != 0) tvVip.setTextColor(getResources().getColor(confirmTextColor));
        if (confirmBackground != 0) tvVip.setBackgroundResource(confirmBackground);
        tvAuth.setOnClickListener(v -> {
            // With a listener the popup stays open, and the listener closes it with
            // popup.dismiss() when it is done.
            if (listener != null) listener.confirmAuth(this);
            else dismiss();
        });
        tvVip.setOnClickListener(v -> {
            if (listener != null) listener.confirmVip(this);
            else dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) listener.cancel(this);
            else dismiss();
        });
    }

    public VipOrAuthPopup setContent(String content) {
        this.content = content;
        return this;
    }

    public VipOrAuthPopup setConfirmAuthText(String authText) {
        this.authText = authText;
        return this;
    }

    public VipOrAuthPopup setConfirmVipText(String vipText) {
        this.vipText = vipText;
        return this;
    }

    /**
     * @param color a colour resource for the VIP button's text
     */
    public VipOrAuthPopup setConfirmTextColor(int color) {
        this.confirmTextColor = color;
        return this;
    }

    /**
     * @param background a drawable resource for the VIP button
     */
    public VipOrAuthPopup setConfirmBackgroundColor(int background) {
        this.confirmBackground = background;
        return this;
    }

    public VipOrAuthPopup setVipOrAuthListener(VipOrAuthListener listener) {
        this.listener = listener;
        return this;
    }

    public interface VipOrAuthListener {
        void confirmVip(VipOrAuthPopup popup);

        void confirmAuth(VipOrAuthPopup popup);

        void cancel(VipOrAuthPopup popup);
    }
}
