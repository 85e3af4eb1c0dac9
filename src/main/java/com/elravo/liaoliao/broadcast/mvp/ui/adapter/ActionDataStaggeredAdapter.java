/*
 * Binds feed posts into a staggered grid of cards, each showing the post text, the author's avatar
 * and nickname, one media preview and a like count. convert fills the text and like views and
 * hands the media area to initGridView. initGridView sizes that area through getImageParams from
 * the first media item's width-to-height ratio, then shows either an inline looping video player
 * or a rounded image. Tapping the video opens GraphicVideoDynamicActivity, which receives the
 * whole adapter list through DySingleton plus the post id and the sex and tag values set
 * beforehand. Like, avatar and some image taps are registered as child clicks for the hosting
 * screen.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZDataSource;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.elravo.base.entity.CityBean;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.utils.DistanceUtil;
import com.elravo.base.utils.DoubleUtil;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.base.widget.GlideRoundTransform;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.GraphicVideoDynamicActivity;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.JZMediaExo;
import com.elravo.liaoliao.broadcast.widget.VolumeJzvd;

public class ActionDataStaggeredAdapter extends BaseQuickAdapter<BroadCastDataBean, BaseViewHolder> {

    /**
     * Passed unchanged to the detail screen as the "Sex" extra, and is null unless setSex was
     * called before a video is tapped.
     */
    private String sex;;
    /**
     * Index into colors for the next image placeholder. It advances once per bound post whose
     * first media item has non-zero dimensions and wraps from 5 back to 0, so it follows bind
     * order rather than adapter position.
     */
    int colorIndex;
    int[] colors = new int[]{R.color.color_FFFADF, R.color.color_FFE0E0, R.color.color_D6F6FF,
            R.color.color_F1E4FF, R.color.color_DEEBFF, R.color.color_FFE8E0};
    /**
     * Passed unchanged to the detail screen as the "Tag" extra.
     */
    private String tag;

    public void setTag(String tag){
        this.tag = tag;
    }

    /**
     * The layout must contain every view id used in convert and initGridView, including iv_avatar,
     * video1 as a VolumeJzvd, tv_type, iv_muti_map and the like views.
     */
    public ActionDataStaggeredAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BroadCastDataBean value) {
        // With BaseViewHolder.setGone, true means visible, so the text view shows only for
        // non-empty content. The post bean itself must be non-null, or these calls throw.
        holder.setGone(R.id.tv_info, !TextUtils.isEmpty(value.getUserNewsesBean().getContent()));
        holder.setText(R.id.tv_info, value.getUserNewsesBean().getContent());
        ((TextView) holder.getView(R.id.tv_info)).getPaint().setFakeBoldText(true);
        // The avatar is loaded as a circle through the app's image loader, and it and the nickname
        // are set only when author data is present.
        if (value.getSlimUsersBean() != null){
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(value.getSlimUsersBean().getIcon()).isCircle(true).imageView(holder.getView(R.id.iv_head_icon)).build());
        }

        if (value.getSlimUsersBean() != null){
            holder.setText(R.id.tv_nick, Tools.getNickName(value.getSlimUsersBean().getNick()));
        }

        // Must run before the tv_type check below, because getImageParams writes that label for
        // this post.
        initGridView(holder, value);

        // The liked state drives both the heart icon and the colour of the count.
        if (value.getUserNewsesBean().isLiked()){
            holder.setImageResource(R.id.iv_play_like, R.mipmap.base_ic_zan_action);
        } else {
            holder.setImageResource(R.id.iv_play_like, R.mipmap.base_ic_zan_nonal);
        }
        holder.setTextColor(R.id.tv_play_like_num, value.getUserNewsesBean().isLiked() ? mContext.getResources().getColor(R.color.color_E35050): mContext.getResources().getColor(R.color.color_CBC5D9));
        // A zero count shows no number rather than "0".
        if (value.getUserNewsesBean().getLikeNum() == 0){
            holder.setText(R.id.tv_play_like_num, "");
        } else {
            holder.setText(R.id.tv_play_like_num, value.getUserNewsesBean().getLikeNum() + "");
        }
        // These register child clicks, so the listener set on the adapter receives them with the
        // view id, and the hosting screen handles like, avatar and video taps.
        holder.addOnClickListener(R.id.iv_play_like);
        holder.addOnClickListener(R.id.tv_play_like_num);
        holder.addOnClickListener(R.id.iv_head_icon);
        holder.addOnClickListener(R.id.video1);

        TextView tv_type = holder.getView(R.id.tv_type);
        // Image taps are forwarded only when getImageParams labelled the image as very wide (横图)
        // or very tall (长图).
        if (tv_type.getText().toString().equals("横图") || tv_type.getText().toString().equals("长图")){
            holder.addOnClickListener(R.id.iv_avatar);
        }
    }

    private void initTime(@NonNull BaseViewHolder holder, BroadCastDataBean value) {
        String locationTime;
        if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(value.getUserNewsesBean().getCreateTime(), "yyyy-MM-dd HH:mm:ss")) < 1){
            holder.setGone(R.id.tv_location_time, true);
            locationTime = TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(value.getUserNewsesBean().getCreateTime(), "yyyy-MM-dd HH:mm:ss")) + "发布";
            holder.setText(R.id.tv_location_time, locationTime);
        } else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 7){
            if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 10){
                holder.setText(R.id.tv_location_time, "在线");
            } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 30){
                holder.setText(R.id.tv_location_time, "刚刚在线");
            } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 24*60){
                locationTime = TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) + "在线";
                holder.setText(R.id.tv_location_time, locationTime);
            } else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 3){
                holder.setText(R.id.tv_location_time, "最近活跃");
            } else if ((TimeUtil.getOnlineDay(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 7)){
                holder.setText(R.id.tv_location_time, "本周活跃");
            }
            holder.setGone(R.id.tv_location_time, !value.getSlimUsersBean().isHideLastActive());
        } else {
            if (value.getSlimUsersBean().isOnline()){
                holder.setText(R.id.tv_location_time, "在线");
                holder.setGone(R.id.tv_location_time, !value.getSlimUsersBean().isHideLastActive());
            }else {
                holder.setGone(R.id.tv_location_time, false);
            }
        }
        LocationService locationService = ((LocationService) ARouter.getInstance().build("/index/locationManager").navigation());
        CityBean cityBean = locationService.getGeo();
        if (cityBean == null){
            cityBean = CityBean.getDefaultCity();
        }

        String distance = "";
        if (value.getUserNewsesBean().getGeo().getLon() != 0 && value.getUserNewsesBean().getGeo().getLat() != 0){
            distance = DistanceUtil.getDistanceFormat(value.getUserNewsesBean().getGeo().getLon(), value.getUserNewsesBean().getGeo().getLat(), cityBean.getLon(), cityBean.getLat());
        }
        if (TextUtils.isEmpty(distance)){
            holder.setGone(R.id.tv_location_distance, false);
        } else {
            holder.setGone(R.id.tv_location_distance, true);
            holder.setText(R.id.tv_location_distance, "距你" + distance);
        }
        holder.setGone(R.id.iv_status, false);
        if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 10){
            holder.setGone(R.id.iv_status, true).setBackgroundRes(R.id.iv_status, R.drawable.base_shape_circle_00e428);
            holder.setGone(R.id.iv_status, !value.getSlimUsersBean().isHideLastActive());
        } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(value.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 30){
            holder.setGone(R.id.iv_status, true).setBackgroundRes(R.id.iv_status, R.drawable.base_shape_circle_00e428);
            holder.setGone(R.id.iv_status, !value.getSlimUsersBean().isHideLastActive());
        }
        if (value.getSlimUsersBean().isOnline()){
            holder.setGone(R.id.iv_status, true).setBackgroundRes(R.id.iv_status, R.drawable.base_shape_circle_00e428);
            holder.setGone(R.id.iv_status, !value.getSlimUsersBean().isHideLastActive());
        }
    }

    /**
     * Binds only the first media item. A post with no media leaves both media views as they were
     * and does not advance colorIndex.
     */
    private void initGridView(@NonNull BaseViewHolder holder, BroadCastDataBean value) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        VolumeJzvd video = holder.getView(R.id.video1);
        if (value.getUserNewsesBean().getMediaUrls() != null && value.getUserNewsesBean().getMediaUrls().size() > 0){
            ConstraintLayout.LayoutParams params = getImageParams(holder, value.getUserNewsesBean().getMediaUrls().get(0));
            if (params == null){
                return;
            }
            // Category "Vdo" selects the inline player, and any other category, including null, is
            // treated as an image.
            if ("Vdo".equals(value.getUserNewsesBean().getMediaUrls().get(0).getCate())){
                // The multi-image badge is hidden on video cards.
                holder.setGone(R.id.iv_muti_map, false);
                video.setVisibility(View.VISIBLE);
                video.setFullThumb(true);
                JZDataSource jzDataSource = new JZDataSource(value.getUserNewsesBean().getMediaUrls().get(0).getUrl(), "");
                // Looping makes the preview replay continuously once started.
                jzDataSource.looping = true;
                video.setUp(jzDataSource, 0, JZMediaExo.class);
                // The height comes from getImageParams, and the width fills the parent column.
                video.setLayoutParams(params);
                imageView.setVisibility(View.GONE);
                video.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The playing surface and the poster image open the detail screen with identical
                // extras.
                video.textureViewContainer.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, GraphicVideoDynamicActivity.class);
                    // Always true in this branch, since the category was checked as "Vdo" above.
                    intent.putExtra("video", value.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
                    // The entire current list is serialised to JSON and stored under "data" in
                    // DySingleton rather than in the intent, and the intent carries this post's id
                    // alongside it.
                    DySingleton.getInstance().put("data", GsonUtils.toJson(getData()));
                    intent.putExtra("dynamicId", value.getUserNewsesBean().getId());
                    intent.putExtra("Sex", sex);
                    intent.putExtra("Tag", tag);
                    mContext.startActivity(intent);
                });
                video.posterImageView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, GraphicVideoDynamicActivity.class);
                    intent.putExtra("video", value.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
                    DySingleton.getInstance().put("data", GsonUtils.toJson(getData()));
                    intent.putExtra("dynamicId", value.getUserNewsesBean().getId());
                    intent.putExtra("Sex", sex);
                    intent.putExtra("Tag", tag);
                    mContext.startActivity(intent);
                });
                // thumbnail(0.1f) first shows a tenth-size version of the thumbnail URL, then the
                // full-size one.
                Glide.with(mContext).load(value.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail()).thumbnail(0.1f).into(video.posterImageView);
            } else {
                // The multi-image badge shows only when the post has more than one media item.
                holder.setGone(R.id.iv_muti_map, value.getUserNewsesBean().getMediaUrls().size() > 1);
                imageView.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);
                holder.getView(R.id.iv_avatar).setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder is the pastel colour picked by colorIndex, with 4-pixel rounded
                // corners.
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(value.getUserNewsesBean().getMediaUrls().get(0).getUrl()).transformation(new GlideRoundTransform(4)).imageView(holder.getView(R.id.iv_avatar)).placeholder(colors[colorIndex]).build());
            }
            // Advances for videos as well as images, even though only images use the placeholder
            // colour. After six such cards it is back at 0.
            colorIndex++;
            if (colorIndex == colors.length) {
                colorIndex = 0;
            }
        }

    }

    /**
     * Computes a full-width, fixed-height layout for the media view and, as side effects, sets the
     * tv_type label and the iv_avatar scale type.
     */
    private ConstraintLayout.LayoutParams getImageParams(@NonNull BaseViewHolder holder, UserNewsResultBean.MediaUrl media) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        // Zero dimensions return null before tv_type is touched, so the caller leaves the card's
        // media views unchanged.
        if (media.getW() == 0 || media.getH() == 0){
            return null;
        }
        // Column width is half the screen minus 7dp. For example, a 1080px screen where 7dp is
        // 21px gives 540 - 21 = 519px.
        float maxW = (DeviceUtils.getScreenWidth(mContext) / 2f) - ArmsUtils.dip2px(mContext, 7);
        float ratio = getRatio(media);
        // Ratios are clamped between these two bounds, which are parsed from DoubleUtil.getPrice
        // strings. A string that Float.parseFloat cannot read throws NumberFormatException here.
        float maxRatio = Float.parseFloat(DoubleUtil.getPrice(4, 3));
        float minRatio = Float.parseFloat(DoubleUtil.getPrice(9, 13));
        int realH = 0;
        // The label starts hidden, so that a recycled card does not keep it, and only the extreme
        // cases below show it.
        holder.setGone(R.id.tv_type, false);
        // Wider than maxRatio, the height is fixed at maxW / maxRatio. A non-video image wider
        // than 2:1 also gets the 横图 label.
        if (ratio > maxRatio) {
            realH = (int) (maxW / maxRatio);
            if (!"Vdo".equals(media.getCate()) && ratio > 2) {
                holder.setGone(R.id.tv_type, true);
                holder.setText(R.id.tv_type, "横图");
            } else {
                holder.setGone(R.id.tv_type, false);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else if (ratio < minRatio) {
            realH = (int) (maxW / minRatio);
            if (!"Vdo".equals(media.getCate()) && ratio < 0.50){
                holder.setGone(R.id.tv_type, true);
                holder.setText(R.id.tv_type, "长图");
            } else {
                holder.setGone(R.id.tv_type, false);
            }
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        } else if (ratio <= maxRatio && ratio >= minRatio) {
            // Within the bounds the card keeps the media's proportions. For example, 800x1000
            // gives ratio 0.8, and with maxW 519, realH = (int)(519 / 0.8) = 648, provided 0.8
            // lies within the bounds.
            realH = (int) (maxW / ratio);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            LogUtils.debugInfo("设置的时候为高度0");
        }

        // The width always matches the parent, and only the height varies per post.
        return new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, realH);
    }

    private float getRatio(UserNewsResultBean.MediaUrl media) {
        // Multiplying by 1f forces float division, so integer sizes 800 and 1000 give 0.8 rather
        // than 0.
        return media.getW() * 1f / media.getH();
    }

    /**
     * Must be set before a video is tapped for the detail screen to receive it.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}
