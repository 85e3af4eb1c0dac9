/*
 * Binds each broadcast post into a recycler row: an author header with avatar, badges and online
 * dot, the post text with topics, like and comment counters, up to two comment previews, and a
 * media area. The media area is a topic card, an image grid or a looping video. convert fills the
 * header and counters, then initMediaView chooses the media layout from the post type and the
 * first media entry's category. It sizes that area with imgHeight or videoHeight and lays out
 * grids with setManagerInfo. The context values held by the setters are read only when a media tap
 * opens GraphicVideoDynamicActivity, which also gets the whole data list serialized into
 * DySingleton.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.DoubleUtil;
import com.elravo.base.utils.EventUtil;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.base.widget.SpannedGridLayoutManager;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.help.TopicItemClickUtils;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.GraphicVideoDynamicActivity;
import com.elravo.liaoliao.broadcast.widget.BlurJzvd;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.ExpandableTextView;
import com.elravo.liaoliao.broadcast.widget.JZMediaExo;
import com.ypx.imagepicker.utils.ScreenUtils;

/**
 * Row adapter over BroadCastDataBean items; every row is inflated from the one layout given to the
 * constructor.
 */
public class ActionDataAdapter extends BaseQuickAdapter<BroadCastDataBean, BaseViewHolder> {
    /**
     * These context fields are sent as intent extras when a row's media is tapped. The click
     * lambdas read them at tap time, so a setter call made after binding still changes what an
     * already bound row sends.
     */
    private String sex;
    private String cityCode;
    private String topicId;
    private String tag;
    private int userId;

    private String pkgName;

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * layoutResId must contain every view id that convert and initMediaView address.
     */
    public ActionDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Runs on every bind of a possibly recycled row. Views whose state depends on the item, such
     * as the like icon, online dot and comment rows, are set on both branches so the previous
     * item's state never lingers.
     */
    @Override
    protected void convert(BaseViewHolder helper, BroadCastDataBean item) {
        // This block also reads the post bean for the release time and the author id, so
        // getUserNewsesBean() must be non-null whenever author data is present.
        if (item.getSlimUsersBean() != null) {
            helper.setText(R.id.nick_name, Tools.getNickName(item.getSlimUsersBean().getNick()))
                    .setText(R.id.time, item.getUserNewsesBean().getReleaseTime())
                    .setText(R.id.age, "· " + item.getSlimUsersBean().getAge());

            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                    ImageConfigImpl.builder()
                            .url(item.getSlimUsersBean().getIcon())
                            .isCircle(true)
                            .imageView(helper.getView(R.id.author_img))
                            .build());
            // With an empty sex string this block is skipped, so the badge, greet, age colour and
            // sex icon views keep whatever the row's previous bind set.
            if(!item.getSlimUsersBean().getSex().isEmpty()){
                // UserService is looked up through the ARouter path on every bind and supplies the
                // signed-in user's sex and id.
                UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                // female is an exact string match. It picks the VIP or goddess badge, the greet
                // label, the age colour and the sex icon, and any other value takes the non-female
                // branch.
                boolean female = "Famale".equals(item.getSlimUsersBean().getSex());
                // setGone(id, true) shows a view and false hides it. So VIP shows only for a
                // non-female VIP author and goddess only for a female goddess author. Greet shows
                // only when the signed-in user's sex differs from the author's and the post is not
                // the signed-in user's own.
                helper.setGone(R.id.vip, !female && item.getSlimUsersBean().isVip())
                        .setGone(R.id.goddess, female && item.getSlimUsersBean().isGoddess())
                        .setText(R.id.greet,
                                female ?  "打招呼\uD83D\uDE4B\u200D\u2642\uFE0F" : "打招呼\uD83D\uDE4B\u200D\u2640\uFE0F")
                        .setTextColor(R.id.age, ContextCompat.getColor(mContext, female ? R.color.color_E84E88 : R.color.color_4E95E8))
                        .setImageResource(R.id.sex, female ? R.mipmap.broadcast_icon_woman_list : R.mipmap.broadcast_icon_man_list)
                        .setGone(R.id.greet, !(userService.getUserInfo().getUser().getSex().equals(item.getSlimUsersBean().getSex())) && userService.getUserInfo().getUser().getId() != item.getUserNewsesBean().getUserId());
            }
        }

        if (item.getUserNewsesBean() != null) {
            // The title is built from the content with topic spans. For Play posts, initMediaView
            // later overwrites it with the play description, so initMediaView must stay after this
            // step.
            ExpandableTextView tv = helper.getView(R.id.title);
            tv.setText(TopicItemClickUtils.setTextView(item.getUserNewsesBean().getContent(), tv.getContentTextView(), item.getUserNewsesBean().getTopics(), true, topicId));

            // Counters render as empty text at zero; for example, likeNum 0 shows nothing and 12
            // shows "12". The title is shown only for non-empty content and the address only for a
            // non-empty geo address. Each registered id is reported to the adapter's child-click
            // listener, with no handling in this class.
            helper.setText(R.id.tv_play_like_num,
                            item.getUserNewsesBean().getLikeNum() == 0 ? "" : String.valueOf(item.getUserNewsesBean().getLikeNum()))
                    .setTextColor(R.id.tv_play_like_num, mContext.getResources().getColor(item.getUserNewsesBean().isLiked() ? R.color.color_E35050 : R.color.color_1C1C1E))
                    .setText(R.id.tv_comment_num,
                            item.getUserNewsesBean().getCommentNum() == 0 ? "" : String.valueOf(item.getUserNewsesBean().getCommentNum()))

                    .setText(R.id.address, !StringUtils.isEmpty(item.getUserNewsesBean().getGeoAddress()) ? item.getUserNewsesBean().getGeoAddress() : "")

                    .setGone(R.id.title, !item.getUserNewsesBean().getContent().isEmpty())
                    .setGone(R.id.address, !StringUtils.isEmpty(item.getUserNewsesBean().getGeoAddress()))

                    .addOnClickListener(R.id.iv_play_like)
                    .addOnClickListener(R.id.tv_play_like_num)
                    .addOnClickListener(R.id.more)
                    .addOnClickListener(R.id.author_img)
                    .addOnClickListener(R.id.comment_layout)
                    .addOnClickListener(R.id.address)
                    .addOnClickListener(R.id.greet);
            // Both branches set the icon so a recycled row never keeps the other like state.
            if (item.getUserNewsesBean().isLiked()) {
                helper.setImageResource(R.id.iv_play_like, R.mipmap.base_ic_zan_action);
            } else {
                helper.setImageResource(R.id.iv_play_like, R.mipmap.base_ic_zan_action_nonal);
            }

            initMediaView(helper, item);

            // Only the first two comments are previewed. A list of 1 fills comment_one; a list of
            // 5 fills comment_one and comment_two and shows the space between them. An empty or
            // null list hides the whole comment block.
            if (item.getUserNewsesBean().getNews2Comments() != null) {
                // 共有几条数据
                helper.setGone(R.id.comment_layout, item.getUserNewsesBean().getNews2Comments().size() > 0)
                        .setGone(R.id.comment_two, item.getUserNewsesBean().getNews2Comments().size() > 1)
                        .setGone(R.id.space,item.getUserNewsesBean().getNews2Comments().size() > 1);
                if (item.getUserNewsesBean().getNews2Comments().size() == 1) {
                    setCommentContent(helper, item, 1);
                }
                if (item.getUserNewsesBean().getNews2Comments().size() > 1) {
                    setCommentContent(helper, item, 2);
                }
            } else {
                helper.setGone(R.id.comment_layout, false);
            }

            // The dot is hidden first because the row may be recycled. It is then shown if the
            // author does not hide last activity and either the last-active time is under 30
            // minutes old or isOnline is true.
            helper.setVisible(R.id.online, false);
            if (item.getSlimUsersBean() != null && !item.getSlimUsersBean().isHideLastActive()) {
                // Last activity is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, and both
                // thresholds set the same background. For example, 5 or 25 minutes shows the dot,
                // while 45 minutes shows it only when isOnline is true.
                if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 10) {
                    helper.setVisible(R.id.online, true).setBackgroundRes(R.id.online, R.drawable.base_shape_circle_00e428);
                } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 30) {
                    helper.setVisible(R.id.online, true).setBackgroundRes(R.id.online, R.drawable.base_shape_circle_00e428);
                }
                if (item.getSlimUsersBean().isOnline()) {
                    helper.setVisible(R.id.online, true).setBackgroundRes(R.id.online, R.drawable.base_shape_circle_00e428);
                }
            }
        }
    }

    /**
     * Renders the first count comments as "nick: content", with the nick part in grey and the
     * content in dark text. Index 0 goes to comment_one and later ones to comment_two, so callers
     * pass 1 or 2.
     */
    public void setCommentContent(BaseViewHolder helper, BroadCastDataBean item, int count) {
        // The comment list must hold at least count entries; convert passes 1 or 2 only after
        // checking the list size.
        for (int i = 0; i < count; i++) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // A missing comment user gives the literal text "null" as the nick, followed by ": ".
            String nick = ((item.getUserNewsesBean().getNews2Comments().get(i).getCommentUser() != null ?
                    item.getUserNewsesBean().getNews2Comments().get(i).getCommentUser().getNick() : "null")
                    + ": ");
            String content = item.getUserNewsesBean().getNews2Comments().get(i).getContent();
            spannableStringBuilder.append(nick).append(content);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#959598"));
            // The spans split at nick.length(). For nick "Ann: " and content "hi", the first
            // colour covers 0 to 5 and the second 5 to 7. Content must be non-null, since its
            // length bounds the second span.
            spannableStringBuilder.setSpan(span, 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#1C1C1E"));
            spannableStringBuilder.setSpan(span1, nick.length(), nick.length() + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(i == 0 ? R.id.comment_one : R.id.comment_two, spannableStringBuilder);
        }
    }

    /**
     * Visibility is keyed on post type "Play" or "Normal" and on the first media's category "Img"
     * or "Vdo". Binding below needs getMediaUrls() non-null; with an empty list, only the
     * visibilities and the comment click ids are set.
     */
    private void initMediaView(BaseViewHolder helper, BroadCastDataBean item) {
        helper.setGone(R.id.topic_layout, "Play".equals(item.getUserNewsesBean().getNewsType()))
                .setGone(R.id.pyq, "Normal".equals(item.getUserNewsesBean().getNewsType()) && item.getUserNewsesBean().getMediaUrls().size() != 0 && item.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Img"))
                .setGone(R.id.blur_video, "Normal".equals(item.getUserNewsesBean().getNewsType()) && item.getUserNewsesBean().getMediaUrls().size() != 0 && item.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
        // Comment icon, count and layout clicks are registered here only for Play posts or posts
        // without media.
        if (("Play".equals(item.getUserNewsesBean().getNewsType()) || item.getUserNewsesBean().getMediaUrls().size() == 0)) {
            helper.addOnClickListener(R.id.iv_comment_num)
                    .addOnClickListener(R.id.tv_comment_num)
                    .addOnClickListener(R.id.comment_layout);

        }
        if (item.getUserNewsesBean().getMediaUrls().size() > 0) {
            if ("Play".equals(item.getUserNewsesBean().getNewsType())) {
                // Full-width commas in the content become line breaks on the topic card title.
                helper.setText(R.id.topic_title, item.getUserNewsesBean().getContent().replace("，", "\n"))
                        .addOnClickListener(R.id.topic_layout);

                // The play description replaces the topic-formatted title set in convert.
                ExpandableTextView tv = helper.getView(R.id.title);
                tv.setText(item.getUserNewsesBean().getPlayDesc());
                // The first media's thumbnail fills the topic image with corners rounded by 8 dp
                // converted to pixels.
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                        ImageConfigImpl.builder()
                                .imageRadius(ArmsUtils.dip2px(mContext, 8))
                                .url(item.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail())
                                .imageView(helper.getView(R.id.topic_image))
                                .build());
            } else if (item.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Img")) {
                // Grid height depends on the image count and, for a single image, on the first
                // image's w and h.
                int imgCount = item.getUserNewsesBean().getMediaUrls().size();
                RecyclerView pyq = helper.getView(R.id.pyq);

                ViewGroup.LayoutParams layoutParams = pyq.getLayoutParams();
                layoutParams.height = imgHeight(imgCount,item.getUserNewsesBean().getMediaUrls().get(0).getW(),item.getUserNewsesBean().getMediaUrls().get(0).getH());
                pyq.setLayoutParams(layoutParams);
                // A new image adapter and layout manager are created on each bind, replacing those
                // left on the recycled RecyclerView.
                PyqGridImgAdapter gridImgAdapter = new PyqGridImgAdapter(item.getUserNewsesBean().getMediaUrls());
                RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);
                // One image uses a vertical LinearLayoutManager. Two to nine images use
                // setManagerInfo, which returns null for any other count.
                pyq.setLayoutManager(imgCount == 1 ? manager : setManagerInfo(imgCount));
                pyq.setAdapter(gridImgAdapter);
                // position is the tapped image's index within the grid and travels as the "Pos"
                // extra.
                gridImgAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(mContext, GraphicVideoDynamicActivity.class);
                    // The whole current data list is serialized to JSON and stored in DySingleton
                    // under "data" rather than in the intent. dynamicId marks which post was
                    // tapped.
                    DySingleton.getInstance().put("data", GsonUtils.toJson(getData()));
                    intent.putExtra("dynamicId", item.getUserNewsesBean().getId());
                    intent.putExtra("Sex", sex);
                    intent.putExtra("Pos", position);
                    intent.putExtra("userId", userId);
                    intent.putExtra("TopicId", topicId);
                    intent.putExtra("Pkg", pkgName);
                    intent.putExtra("Tag", tag);
                    intent.putExtra("CityCode", cityCode);
                    mContext.startActivity(intent);
                });
            } else if (item.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo")) {
                BlurJzvd jzVideo = helper.getView(R.id.blur_video);
                // The first media URL is played with looping enabled through the JZMediaExo
                // engine.
                JZDataSource source = new JZDataSource(item.getUserNewsesBean().getMediaUrls().get(0).getUrl(), "");
                source.looping = true;
                jzVideo.setUp(source, 0, JZMediaExo.class);

                ViewGroup.LayoutParams layoutParams = jzVideo.getLayoutParams();
                // Player height comes from the first media's w and h through videoHeight.
                layoutParams.height = videoHeight(item.getUserNewsesBean().getMediaUrls().get(0).getW(),item.getUserNewsesBean().getMediaUrls().get(0).getH());
                jzVideo.setLayoutParams(layoutParams);

                // Both the poster and the texture container open the detail screen, and
                // EventUtil's double-click check drops a repeated tap. The "video" extra is true
                // here because this branch only runs for "Vdo".
                jzVideo.posterImageView.setOnClickListener(v -> {
                     if (EventUtil.getInstance().isDoubleClick()) return;
                    Intent intent = new Intent(mContext, GraphicVideoDynamicActivity.class);
                    intent.putExtra("video", item.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
                    DySingleton.getInstance().put("data", GsonUtils.toJson(getData()));
                    intent.putExtra("dynamicId", item.getUserNewsesBean().getId());
                    intent.putExtra("Sex", sex);
                    intent.putExtra("userId", userId);
                    intent.putExtra("TopicId", topicId);
                    intent.putExtra("Pkg", pkgName);
                    intent.putExtra("Tag", tag);
                    intent.putExtra("CityCode", cityCode);
                    mContext.startActivity(intent);
                });
                jzVideo.textureViewContainer.setOnClickListener(v -> {
                    if (EventUtil.getInstance().isDoubleClick()) return;
                    // All playback is released before leaving, but only when a topic id has been
                    // set.
                    if (topicId != null) {
                        Jzvd.releaseAllVideos();
                    }
                    Intent intent = new Intent(mContext, GraphicVideoDynamicActivity.class);
                    intent.putExtra("video", item.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
                    DySingleton.getInstance().put("data", GsonUtils.toJson(getData()));
                    intent.putExtra("dynamicId", item.getUserNewsesBean().getId());
                    intent.putExtra("Sex", sex);
                    intent.putExtra("userId", userId);
                    intent.putExtra("TopicId", topicId);
                    intent.putExtra("Pkg", pkgName);
                    intent.putExtra("Tag", tag);
                    intent.putExtra("CityCode", cityCode);
                    mContext.startActivity(intent);
                });

                // The blurred first-media thumbnail fills blurBg behind the player.
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                        ImageConfigImpl.builder()
                                .url(item.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail())
                                .blurValue(60)
                                .imageView(jzVideo.blurBg)
                                .build());
            }
        }
    }

    /**
     * Maps a media size to a player height in pixels. The value parsed from
     * DoubleUtil.getPrice(width, height) is compared with those parsed from (3, 4) and (16, 9). At
     * or below the first gives 450 dp, at or above the second gives 200 dp, and anything between
     * divides the screen width by the value.
     */
    public int videoHeight(int width, int height) {
        float normal1 = Float.parseFloat(DoubleUtil.getPrice(3, 4));
        float normal2 = Float.parseFloat(DoubleUtil.getPrice(16, 9));
        float normal = Float.parseFloat(DoubleUtil.getPrice(width, height));

        int jzHeight;
        if (normal <= normal1) {
            jzHeight = ArmsUtils.dip2px(mContext, 450);
        } else if (normal >= normal2) {
            jzHeight = ArmsUtils.dip2px(mContext,200);
        } else if (normal >= normal1 && normal <= normal2) {
            // For example, a 1080 px wide screen and a parsed value of 1.2 give 1080 / 1.2 = 900
            // px.
            jzHeight = (int) (ScreenUtils.getScreenWidth(mContext) / normal);
        } else {
            jzHeight = 0;
        }
        return jzHeight;
    }

    /**
     * 1 - 9图
     * MediaUrl  w = 图片宽 h = 高
     */

    public int imgHeight(int imgCount, int mw, int mh) {
        // Counts outside 1 to 9 match no case and return 0.
        int shapeHeight = 0;
        switch (imgCount) {
            // A single image's value is clamped to the (3, 4) and (16, 9) bounds before dividing
            // the screen width, so very tall or very wide images get a bound's height. For
            // example, a value of 1.0 on a 1080 px screen gives 1080 px.
            case 1: {
                float normal1 = Float.parseFloat(DoubleUtil.getPrice(3, 4));
                float normal2 = Float.parseFloat(DoubleUtil.getPrice(16, 9));
                float normal = Float.parseFloat(DoubleUtil.getPrice(mw, mh));
                if (normal >= normal2) {
                    shapeHeight = (int) (ScreenUtils.getScreenWidth(mContext) / normal2);
                } else if (normal <= normal1) {
                    shapeHeight = (int) (ScreenUtils.getScreenWidth(mContext) / normal1);
                } else if (normal > normal1 && normal < normal2) {
                    shapeHeight = (int) (ScreenUtils.getScreenWidth(mContext) / normal);
                }
                break;
            }
            // Counts 2 to 9 use fixed dp heights converted to pixels by ConvertUtils; 7, 8 and 9
            // share one height.
            case 2:
                shapeHeight = ConvertUtils.dp2px(201);
                break;
            case 3:
                shapeHeight = ConvertUtils.dp2px(266);
                break;
            case 4:
                shapeHeight = ConvertUtils.dp2px(396);
                break;
            case 5:
                shapeHeight = ConvertUtils.dp2px(334);
                break;
            case 6:
                shapeHeight = ConvertUtils.dp2px(268);
                break;
            case 7:
            case 8:
            case 9:
                shapeHeight = ConvertUtils.dp2px(398);
                break;
        }
        return shapeHeight;
    }

    /**
     * Each lambda maps an adapter position to a SpanInfo, and the columnSpan and rowSpan assigned
     * inside it override the constructor values. initMediaView sends single images to a
     * LinearLayoutManager, so only counts 2 to 9 reach this from there.
     */
    public SpannedGridLayoutManager setManagerInfo(int dataNum) {
        SpannedGridLayoutManager spannedGridLayoutManager = null;
        switch (dataNum) {
            case 1:
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> SpannedGridLayoutManager.SpanInfo.SINGLE_CELL,
                        1,
                        1f);
                break;
            case 2:
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> new SpannedGridLayoutManager.SpanInfo(1, 1),
                        2,
                        1);
                break;
            case 3:
                // With three images, position 0 spans 2 columns by 2 rows and positions 1 and 2
                // span 1 by 1, with 3 passed as the second constructor argument.
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo =
                                    new SpannedGridLayoutManager.SpanInfo(3, 2);
                            if (position == 0) {
                                spanInfo.columnSpan = 2;
                                spanInfo.rowSpan = 2;
                            } else {
                                spanInfo.columnSpan = 1;
                                spanInfo.rowSpan = 1;
                            }
                            return spanInfo;
                        },
                        3,
                        1);
                break;
            case 4:
                // With four images, every cell is 1 by 1, with 2 passed as the second argument.
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo =
                                    new SpannedGridLayoutManager.SpanInfo(2, 2);
                            spanInfo.columnSpan = 1;
                            spanInfo.rowSpan = 1;
                            return spanInfo;
                        },
                        2,
                        1);
                break;
            case 5:
                // With five images, positions 0 and 1 span 3 by 3 and positions 2 to 4 span 2 by
                // 2, with 6 passed as the second argument.
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo =
                                    new SpannedGridLayoutManager.SpanInfo(6, 5);
                            if (position == 0 || position == 1) {
                                spanInfo.columnSpan = 3;
                                spanInfo.rowSpan = 3;
                            } else {
                                spanInfo.columnSpan = 2;
                                spanInfo.rowSpan = 2;
                            }
                            return spanInfo;
                        },
                        6,
                        1);
                break;
            case 6:
                // With six images, every cell is 1 by 1, with 3 passed as the second argument.
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo =
                                    new SpannedGridLayoutManager.SpanInfo(3, 2);
                            spanInfo.columnSpan = 1;
                            spanInfo.rowSpan = 1;
                            return spanInfo;
                        },
                        3,
                        1);
                break;
            case 7:
            case 8:
            case 9:
                // Seven to nine images all use 1 by 1 cells, with 3 passed as the second argument.
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo =
                                    new SpannedGridLayoutManager.SpanInfo(3, 3);
                            spanInfo.columnSpan = 1;
                            spanInfo.rowSpan = 1;
                            return spanInfo;
                        },
                        3,
                        1);
                break;
        }
        // Null is returned when dataNum matched no case.
        return spannedGridLayoutManager;
    }
}
