/*
 * Binds each suggested topic as a single text row.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.TopicBean;

/**
 * Topic suggestions of the composer.
 */
public class RecommondTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public RecommondTopicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // The hash is added on every bind; for example, a topic 旅行 shows as #旅行.
        helper.setText(R.id.tv_name, "#" + item.getTopic());
    }
}
