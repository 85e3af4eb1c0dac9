package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.content.Context;

import com.elravo.base.entity.ActionAdvertResultBean;

import java.util.List;

/**
 * The feed's advert banner: the home list's advert pages.
 */
public class ActionAdvertAdapter extends com.elravo.index.mvp.ui.adapter.ActionAdvertAdapter {

    public ActionAdvertAdapter(Context context, List<ActionAdvertResultBean.DataBean> data) {
        super(context, data);
    }
}
