/*
 * Opens two pickers used while writing a post: the album photo picker and a bottom sheet of
 * post-setting switches. Each one reports through its listener only on completion; a failed pick,
 * or a sheet closed without confirming, reports nothing.
 */
package com.elravo.base.utils;

import android.widget.CompoundButton;

import android.app.Activity;

import com.elravo.base.R;
import com.elravo.base.imagepick.ImgPickUtil;
import com.elravo.base.widget.pop.OnChooseListListener;
import com.elravo.base.widget.pop.OnChooseStatusClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;

import java.util.ArrayList;
import java.util.List;

public class PopUtils {

    /**
     * Picks photos from the album, keeping the ones already picked; the listener gets them all.
     */
    public static void showPhotoPicker(Activity activity, List<ImageItem> picked, OnChooseListListener listener) {
        ImgPickUtil.getPhoto(activity, picked, new ImgPickUtil.OnPickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                listener.onComplete(items);
            }

            // A failed pick is ignored, and the listener is not called.
            @Override
            public void onPickFailed(PickerError error) {
            }
        });
    }

    /**
     * The settings of a post: not shareable, comments off, hidden from the same sex. The listener
     * gets the choice when the sheet is confirmed.
     */
    public static void showReleaseSet(Activity activity, boolean isHideSameSex, boolean isComment, boolean isShare,
                                      OnChooseStatusClickListener listener) {
        new XPopup.Builder(activity).asCustom(new BottomPopupView(activity) {
            @Override
            protected int getImplLayoutId() {
                // This layout must contain sw_share, sw_comment, sw_hide_same_sex and tv_confirm,
                // which onCreate looks up.
                return R.layout.base_pop_release_set;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                CompoundButton share = findViewById(R.id.sw_share);
                CompoundButton comment = findViewById(R.id.sw_comment);
                CompoundButton hideSameSex = findViewById(R.id.sw_hide_same_sex);
                // The switches start from the arguments, so the sheet shows the post's current
                // settings.
                share.setChecked(isShare);
                comment.setChecked(isComment);
                hideSameSex.setChecked(isHideSameSex);
                findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    // The listener gets share, comment, then hide-same-sex, which is the reverse
                    // of this method's parameter order. The switch states are read at confirm
                    // time, so toggles made in the sheet count.
                    listener.onComplete(share.isChecked(), comment.isChecked(), hideSameSex.isChecked());
                    dismiss();
                });
            }
        }).show();
    }
}
