/*
 * Builds a centred XPopup dialog whose content is configured through chained setters and applied
 * once in onCreate, when the popup is first shown. Every view lookup is null-checked, so a custom
 * layout may leave out any of the known ids. A zero or null setting keeps whatever the layout
 * already has. Button taps go to the CuListener when one is set, and it then decides when to
 * dismiss; without a listener the buttons just dismiss.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elravo.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred prompt: picture, title, content, a confirm and a cancel button. Another layout with
 * the same ids (iv_img, tv_title, tv_content, tv_confirm, tv_cancel, iv_close) can be set.
 */
public class CustomPopup extends CenterPopupView {

    /**
     * getImplLayoutId reads this when XPopup inflates the content, so setLayOutId has to be called
     * before the popup is shown.
     */
    private int layoutId = R.layout.base_pop_custom;
    private int img;
    private String title;
    private String content;
    private String confirmText;
    /**
     * These hold colour and drawable resource ids. 0 means unset, because no valid resource id is
     * 0.
     */
    private int confirmTextColor;
    private int confirmBackground;
    private boolean showIvClose = true;
    private CuListener cuListener;

    public CustomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivImg = findViewById(R.id.iv_img);
        // img 0 keeps the layout's picture.
        if (ivImg != null && img != 0) ivImg.setImageResource(img);
        setText(R.id.tv_title, title);
        setText(R.id.tv_content, content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        if (tvConfirm != null) {
            // An empty or null confirmText keeps the layout's label.
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            if (confirmTextColor != 0) tvConfirm.setTextColor(getResources().getColor(confirmTextColor));
            if (confirmBackground != 0) tvConfirm.setBackgroundResource(confirmBackground);
            tvConfirm.setOnClickListener(v -> {
                // With a listener the popup stays open; the listener must call pop.dismiss()
                // itself, which lets it check something before closing.
                if (cuListener != null) cuListener.confirm(this);
                else dismiss();
            });
        }
        View tvCancel = findViewById(R.id.tv_cancel);
        if (tvCancel != null) tvCancel.setOnClickListener(v -> {
            if (cuListener != null) cuListener.cancel(this);
            else dismiss();
        });
        View ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setVisibility(showIvClose ? VISIBLE : GONE);
            // The close icon always dismisses and skips the listener, so cancel() is not reported
            // for it.
            ivClose.setOnClickListener(v -> dismiss());
        }
    }

    private void setText(int id, String text) {
        TextView tv = findViewById(id);
        // null keeps the layout's text, but an empty string clears it.
        if (tv != null && text != null) tv.setText(text);
    }

    public CustomPopup setLayOutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CustomPopup setImg(int img) {
        this.img = img;
        return this;
    }

    public CustomPopup setTitleText(String title) {
        this.title = title;
        return this;
    }

    public CustomPopup setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomPopup isShowIvClose(boolean showIvClose) {
        this.showIvClose = showIvClose;
        return this;
    }

    public CustomPopup setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * @param color a colour resource
     */
    public CustomPopup setConfirmTextColor(int color) {
        this.confirmTextColor = color;
        return this;
    }

    /**
     * @param background a drawable resource
     */
    public CustomPopup setConfirmBackgroundColor(int background) {
        this.confirmBackground = background;
        return this;
    }

    public CustomPopup setCuListener(CuListener cuListener) {
        this.cuListener = cuListener;
        return this;
    }

    public interface CuListener {
        void confirm(CustomPopup pop);

        void cancel(CustomPopup pop);
    }

    /**
     * The choice other than the confirm button (cancel / close).
     */
    public interface PopupListener {
        void onOther(CustomPopup pop);
    }
}
