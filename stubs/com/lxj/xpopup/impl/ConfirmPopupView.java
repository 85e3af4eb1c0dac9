// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: the title / content / 取消 / 确定 dialog of asConfirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private CharSequence title, content;
    private OnConfirmListener confirmListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * This takes only the confirm listener. XPopup's ConfirmPopupView.setListener also takes a
     * cancel listener for 取消, which this stub has no way to set.
     */
    public ConfirmPopupView setListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    private TextView text(LinearLayout parent, CharSequence value, float weight) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        parent.addView(view, new LinearLayout.LayoutParams(weight == 0 ? -1 : 0, -2, weight));
        return view;
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setClickable(true);
        text(box, title, 0).getPaint().setFakeBoldText(true);
        text(box, content, 0);
        LinearLayout buttons = new LinearLayout(getContext());
        box.addView(buttons);
        text(buttons, "取消", 1).setOnClickListener(v -> dismiss());
        text(buttons, "确定", 1).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        contentView = box;
        addView(box, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5, -2, Gravity.CENTER));
    }
}
