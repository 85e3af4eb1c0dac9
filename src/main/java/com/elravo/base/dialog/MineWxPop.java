/*
 * Shows a centred popup whose copy button puts the displayed account text on the system clipboard,
 * confirms with a toast, then closes.
 */
package com.elravo.base.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.elravo.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shows the service WeChat account to add, with a button that copies it.
 */
public class MineWxPop extends CenterPopupView {

    public MineWxPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop_mine_wx;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvWx = findViewById(R.id.tv_wx);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever tv_wx shows at the moment of the tap; the "wx" label only describes
            // the clip.
            cm.setPrimaryClip(ClipData.newPlainText("wx", tvWx.getText()));
            ToastUtils.showShort("已复制微信号");
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
