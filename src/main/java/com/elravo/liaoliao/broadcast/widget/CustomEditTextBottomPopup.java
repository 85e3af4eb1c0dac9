package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.liaoliao.broadcast.R;

/**
 * The comment box: 发送 hands the text to the listener, which checks it; a non-empty text closes
 * the box.
 */
public class CustomEditTextBottomPopup extends BottomPopupView {
    private SendListener sendListener;

    public interface SendListener {
        void sendText(String content);
    }

    public CustomEditTextBottomPopup(Context context) {
        super(context);
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * The full-screen feed hands in its list; the box needs nothing from it.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_edit_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etComment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = etComment.getText().toString().trim();
            if (sendListener != null) {
                sendListener.sendText(content);
            }
            if (!content.isEmpty()) {
                dismiss();
            }
        });
    }
}
