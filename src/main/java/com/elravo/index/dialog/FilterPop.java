/*
 * Bottom popup that edits a caller-supplied IndexSort filter in place and publishes it when
 * confirmed. onCreate loads the current user from the routed UserService, and the user's sex
 * decides the labels and which two IndexSort flags the two switches read and write. Each switch
 * change first goes through isVipClick, which either allows it or resets the switch, opens a pay
 * or verification prompt, and closes the popup. The age slider writes its range straight into
 * IndexSort, and confirming posts that same object on the EventBus under the "index_screen" tag.
 */
package com.elravo.index.dialog;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.SeekBarPressure;
import com.elravo.index.R;
import com.elravo.index.mvp.entity.IndexSort;

import org.simple.eventbus.EventBus;

public class FilterPop extends BottomPopupView {
    FragmentManager fragmentManager;
    ImageButton iv_close;
    TextView tv_goddess_vip;
    TextView tv_sure;
    SeekBarPressure seekbar_pre;
    TextView tv_screen;
    SwitchButton newcomer_sb;
    TextView tv_age;
    SwitchButton goddess_sb;
    /**
     * This is the caller's object, not a copy made here, so every switch or slider change mutates
     * it at once and stays on the caller's instance even when the popup is closed without
     * confirming.
     */
    IndexSort indexSort;
    Context mContext;
    /**
     * Set in onCreate; isVipClick and both switch listeners read it, so they rely on onCreate
     * having run first.
     */
    private UserSelfDetail userInfo;

    public FilterPop(@NonNull Context context, IndexSort indexSort, FragmentManager supportFragmentManager) {
        super(context);
        this.indexSort = indexSort;
        this.fragmentManager = supportFragmentManager;
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        tv_goddess_vip = findViewById(R.id.tv_goddess_vip);
        tv_sure = findViewById(R.id.tv_sure);
        seekbar_pre = findViewById(R.id.seekbar_pre);
        tv_screen = findViewById(R.id.tv_screen);
        newcomer_sb = findViewById(R.id.newcomer_sb);
        tv_age = findViewById(R.id.tv_age);
        goddess_sb = findViewById(R.id.goddess_sb);
        // The user detail is used without a null check, so one must be available when the popup
        // opens.
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        userInfo = service.getUserDetail();
        // A male user edits the female-profile flags (new and goddess); any other value, including
        // a null sex, falls to the male-profile flags (new and VIP).
        if ("Male".equals(userInfo.getSex())) {
            tv_goddess_vip.setText("只看女神");
            tv_screen.setText("VIP用户专属筛选项");
            newcomer_sb.setCheckedNoEvent(indexSort.isFemaleNew());
            goddess_sb.setCheckedNoEvent(indexSort.isFemaleGoddess());
        } else {
            tv_goddess_vip.setText("只看VIP");
            tv_screen.setText("认证用户专属筛选项");
            newcomer_sb.setCheckedNoEvent(indexSort.isMaleNew());
            goddess_sb.setCheckedNoEvent(indexSort.isMaleVip());
        }

        // Zero is treated as no stored bound, so the slider keeps its own default for that end;
        // e.g. min 0 and max 35 moves only the high thumb but still shows "0-35" in the label.
        if (indexSort.getMinAge() != 0) {
            seekbar_pre.setProgressLow(indexSort.getMinAge());
        }
        if (indexSort.getMaxAge() != 0) {
            seekbar_pre.setProgressHigh(indexSort.getMaxAge());
            tv_age.setText(indexSort.getMinAge() + "-" + indexSort.getMaxAge() + "周岁");
        }

        iv_close.setOnClickListener(v -> dismiss());
        tv_sure.setOnClickListener(v -> {
            EventBus.getDefault().post(indexSort, "index_screen");
            dismiss();
        });
        // If isVipClick refuses, the switch is forced back to off without re-firing this listener,
        // and the IndexSort flag is left as it was.
        newcomer_sb.setOnCheckedChangeListener((btn, checked) -> {
            // The 2 is forwarded to the pay dialog as its "index" extra.
            if (isVipClick(2)) {
                if ("Male".equals(userInfo.getSex())) {
                    indexSort.setFemaleNew(checked);
                } else {
                    indexSort.setMaleNew(checked);
                }
            } else {
                newcomer_sb.setCheckedNoEvent(false);
            }
        });

        goddess_sb.setOnCheckedChangeListener((btn, checked) -> {
            if (isVipClick(2)) {
                if ("Male".equals(userInfo.getSex())) {
                    indexSort.setFemaleGoddess(checked);
                } else {
                    indexSort.setMaleVip(checked);
                }
            } else {
                goddess_sb.setCheckedNoEvent(false);
            }
        });


        seekbar_pre.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                // Thumb positions arrive as doubles and are truncated, e.g. 24.9 becomes 24, and
                // both ends are rewritten on every move.
                indexSort.setMaxAge((int) progressHigh);
                indexSort.setMinAge((int) progressLow);

                tv_age.setText((int) progressLow + "-" + (int) progressHigh + "周岁");
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.index_base_filter_pop;
    }

    /**
     * Returns true when the restricted filters may be used: male users need VIP, all others need
     * real-person verification. On refusal it shows the matching prompt and dismisses this popup
     * before returning false.
     */
    public boolean isVipClick(int index) {
        if ("Male".equals(userInfo.getSex())) {
            if (!userInfo.isVip()) {

                // Any fragment already tagged "dialog" is removed in the same transaction that
                // shows the pay dialog, so only one stays on screen; the back stack entry lets
                // Back undo the show.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Create and show the pay dialog.
                DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", index)
                        .withString("PrivilegeScene", "Filter")
                        .navigation();
                // The route's result is cast to DialogFragment, so it must resolve to one; it
                // carries the caller's index and the "Filter" scene as extras.
                dialogFragment.show(ft, "dialog");
                dismiss();
                return false;
            } else {
                return true;
            }
        } else {
            if (userInfo.isRealMan()) {
                return true;
            } else {
                UserStatusPopUtil.showOnlyRealMan(mContext, "完成真人认证后可进行筛选", "去认证");
                dismiss();
                return false;
            }
        }
    }
}
