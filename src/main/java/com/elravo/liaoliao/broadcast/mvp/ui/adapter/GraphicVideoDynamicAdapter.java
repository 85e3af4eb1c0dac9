/*
 * Binds feed rows of two kinds: type 1 is a picture post shown as a swipeable banner with a
 * segmented progress bar, and type 2 is a looping video of the first media URL. Both kinds share
 * the header, text, counters and buttons, and both sit in a gesture layout. In that layout a
 * double tap likes and plays a heart animation, zooming hides the bottom bar, and a single tap
 * pauses or resumes video. Clicks on the registered child views go to the host's child-click
 * listener. setImgPos sets the start page for the next picture row bound.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.help.TopicItemClickUtils;
import com.elravo.liaoliao.broadcast.widget.EventBanner;
import com.elravo.liaoliao.broadcast.widget.ExpandableTextView;
import com.elravo.liaoliao.broadcast.widget.GraphicVideoJzvd;
import com.elravo.liaoliao.broadcast.widget.JZMediaExo;
import com.elravo.liaoliao.broadcast.widget.segmentedprogressbar.SegmentedProgressBar;
import com.elravo.liaoliao.broadcast.widget.segmentedprogressbar.SegmentedProgressBarListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.ypx.imagepicker.utils.ScreenUtils;

import java.util.List;

public class GraphicVideoDynamicAdapter extends BaseMultiItemQuickAdapter<BroadCastDataBean, BaseViewHolder> {
    /**
     * Both services are looked up by router path once, when the adapter is built, and are read on
     * every bind for the current user's sex and favourites.
     */
    private final RefUsersService refUsersService = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
    private final UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
    /**
     * This value is read once per picture-row bind and then reset to 0, so a value from setImgPos
     * affects only the next picture row bound.
     */
    private int currentPosImg = 0;
    /**
     * Public and static, so one flag is shared by every banner of every adapter instance; in this
     * file it is only ever set to true, on a drag.
     */
    public static boolean manual = false;

    public GraphicVideoDynamicAdapter(List<BroadCastDataBean> data) {
        super(data);
        addItemType(1, R.layout.item_graphic_pic_layout);
        addItemType(2, R.layout.item_graphic_video_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadCastDataBean item) {

        // Picture rows are kept out of recycling and video rows may be reused.
        helper.setIsRecyclable(item.getItemType() == 2);
        int count = item.getUserNewsesBean().getMediaUrls().size();


        LottieAnimationView lav = helper.getView(R.id.lav);
        ConstraintLayout bottomBar = helper.getView(R.id.bottom_bar);
        NestedScrollView nsDes = helper.getView(R.id.ns_des);
        // In this holder, setGone shows the view when its flag is true and hides it otherwise: the
        // progress bar needs more than one media item, "hi" needs the poster's sex to differ from
        // the current user's, and click_like also needs the poster's id to be absent from my
        // favourites.
        helper.setText(R.id.name, item.getUserNewsesBean().getSlimUsersBean().getNick())
                .setText(R.id.time, item.getUserNewsesBean().getReleaseTime())
                .setGone(R.id.sp, count > 1)
                .setGone(R.id.ns_des, !StringUtils.isEmpty(item.getUserNewsesBean().getContent()))
                .setText(R.id.comment_num, String.valueOf(item.getUserNewsesBean().getCommentNum()))
                .setText(R.id.like_num, String.valueOf(item.getUserNewsesBean().getLikeNum()))
                .setGone(R.id.location_layout, !StringUtils.isEmpty(item.getUserNewsesBean().getGeoAddress()))
                .setText(R.id.location, StringUtils.isEmpty(item.getUserNewsesBean().getGeoAddress()) ? "" : item.getUserNewsesBean().getGeoAddress())
                .setGone(R.id.hi, !item.getUserNewsesBean().getSlimUsersBean().getSex().equals(userService.getUserDetail().getSex()))
                .setGone(R.id.click_like, !userService.getUserDetail().getSex().equals(item.getUserNewsesBean().getSlimUsersBean().getSex()) && !refUsersService.getMyFavs().contains(item.getUserNewsesBean().getSlimUsersBean().getId()))
                .addOnClickListener(R.id.message)
                .addOnClickListener(R.id.like)
                .addOnClickListener(R.id.hi)
                .addOnClickListener(R.id.header_Img)
                .addOnClickListener(R.id.click_like)
                .addOnClickListener(R.id.location_layout)
                .addOnClickListener(R.id.comment);
        // The 50dp right padding leaves room for the "hi" button, which is shown under the same
        // sex test.
        if(!item.getUserNewsesBean().getSlimUsersBean().getSex().equals(userService.getUserDetail().getSex()))
            nsDes.setPadding(0,0, ScreenUtils.dip2px(mContext,50),0);
        else nsDes.setPadding(0,0,0,0);
        //重置在线状态
        // Hidden first so a reused view does not keep a dot from the last row it showed.
        helper.setVisible(R.id.online, false);
        // The dot is shown when the last-active time is under 30 minutes old or the online flag is
        // set, unless the user hides last activity.
        if (!item.getSlimUsersBean().isHideLastActive()) {
            if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 10) {
                helper.setVisible(R.id.online, true)
                        .setBackgroundRes(R.id.online, R.drawable.base_shape_circle_00e428);
            } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 30) {
                helper.setVisible(R.id.online, true)
                        .setBackgroundRes(R.id.online, R.drawable.base_shape_circle_00e428);
            }
            //在线判断
            if (item.getSlimUsersBean().isOnline()) {
                helper.setVisible(R.id.online, true)
                        .setBackgroundRes(R.id.online, R.drawable.base_shape_circle_00e428);
            }
        }
        ExpandableTextView descView = helper.getView(R.id.des);
        descView.setText(TopicItemClickUtils.setTextView(item.getUserNewsesBean().getContent(), descView.getContentTextView(), item.getUserNewsesBean().getTopics(), true,""));
        descView.setTextColor(Color.parseColor("#E2E3EA"));
        descView.setGoneExpansion(true);
        // Once the text is expanded, the reserved padding and the "hi" button are removed so the
        // text can use the full width.
        descView.setExpand(expanded -> {
            if (expanded) {
                nsDes.setPadding(0,0,0,0);
                helper.setVisible(R.id.hi, false);
            }
        });
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext, ImageConfigImpl
                        .builder()
                        .placeholder(R.drawable.shape_loading)
                        .isCircle(true)
                        .url(item.getUserNewsesBean().getSlimUsersBean().getIcon())
                        .imageView(helper.getView(R.id.header_Img))
                        .build());
        LottieAnimationView likeImg = helper.getView(R.id.like);
        likeImg.setImageDrawable(ContextCompat.getDrawable(mContext,item.getUserNewsesBean().isLiked() ? R.mipmap.ic_dynamic_like_red: R.mipmap.ic_dynamic_like_white));
        if (item.getItemType() == 1) {
            EventBanner vp2 = helper.getView(R.id.vp2);
            vp2.setDelayTime(2000);
            // A new image adapter is made on each bind; its load callbacks show the background
            // image while a picture loads and hide it once loading succeeds.
            GraphicImgAdapter graphicImgAdapter = new GraphicImgAdapter(item.getUserNewsesBean().getMediaUrls());
            graphicImgAdapter.setImgLoadFin(new GraphicImgAdapter.ImgLoadFin() {
                @Override
                public void loadSucc() {
                    helper.setGone(R.id.dynamic_bg_img, false);
                }

                @Override
                public void loadStart() {
                    helper.setGone(R.id.dynamic_bg_img, true);
                }
            });
            vp2.setAdapter(graphicImgAdapter);
            // Maps the saved index to a banner item: with count 3, saved 0 gives item 1, saved 2
            // (the last) gives item 0, and saved 1 gives item 2.
            vp2.setCurrentItem(currentPosImg == 0 ? 1 : currentPosImg == count - 1 ? 0 : currentPosImg + 1, false);
            vp2.setDoubleClick(() -> {
                // Liking goes through a click on the like view, so it runs in the host's
                // child-click handler, and only when the post is not liked yet; the animation
                // plays either way.
                if (!item.getUserNewsesBean().isLiked()) {
                    helper.getView(R.id.like).performClick();
                }
                lav.setVisibility(View.VISIBLE);
                lav.playAnimation();
                // Old update listeners are cleared first, so repeated double taps do not stack
                // listeners that hide the animation.
                lav.removeAllUpdateListeners();
                lav.addAnimatorUpdateListener(animation -> {
                    if (animation.getAnimatedFraction() == 1.0f) {
                        lav.setVisibility(View.GONE);
                    }
                });
            });
            if (count > 1) {
                SegmentedProgressBar sp = helper.getView(R.id.sp);
                sp.setSegmentCount(count);
                sp.setPosition(currentPosImg);
                sp.setListener(new SegmentedProgressBarListener() {
                    @Override
                    public void onPage(int oldPageIndex, int newPageIndex) {

                    }

                    // Without a drag, the bar starts over when its last segment ends; after a drag
                    // it pauses at the end of each segment instead.
                    @Override
                    public void onFinished() {
                        if (!manual)
                            sp.reset();
                    }

                    @Override
                    public void onSegmentFinished(int index) {
                        if (manual)
                            sp.pause();
                    }
                });
                vp2.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // After a drag, autoplay stops on every page change, and returning to page
                        // 0 clears the bar before it is positioned.
                        if(manual) {
                            vp2.stop();
                            if (position == 0)
                                sp.reset();
                        }
                        sp.setPosition(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Any touch drag switches every banner to manual mode.
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            manual = true;
                        }
                    }
                });
            }
            // The saved start page is cleared after use.
            currentPosImg = 0;
        } else {
            GraphicVideoJzvd videoView = helper.getView(R.id.video);
            // Only the first media item is played, with looping on; its width, height and
            // thumbnail are passed to the player before setUp.
            JZDataSource jzDataSource = new JZDataSource(item.getUserNewsesBean().getMediaUrls().get(0).getUrl(), "volume");
            jzDataSource.looping = true;
            videoView.setVideoInfo(item.getUserNewsesBean().getMediaUrls().get(0).getW(),item.getUserNewsesBean().getMediaUrls().get(0).getH(),item.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail());
            videoView.setUp(jzDataSource, 0, JZMediaExo.class);
        }
        GestureFrameLayout gf = helper.getView(R.id.gf);
        gf.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {
            }

            @Override
            public void onUpOrCancel(MotionEvent event) {
                // Any zoom or pan is undone as soon as the finger lifts or the gesture is
                // cancelled.
                gf.getController().resetState();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {

                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (!item.getUserNewsesBean().isLiked()) {
                    helper.getView(R.id.like).performClick();
                }
                lav.setVisibility(View.VISIBLE);
                lav.playAnimation();
                lav.removeAllUpdateListeners();
                lav.addAnimatorUpdateListener(animation -> {
                    if (animation.getAnimatedFraction() == 1.0f) {
                        lav.setVisibility(View.GONE);
                    }
                });
                // Returning false leaves the event unconsumed, the same as the single-tap-up
                // handler.
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Only video rows react to a single tap. It acts on the global current player.
                // A playing one is paused through goOnPlayOnPause; any other state is resumed.
                if (helper.getItemViewType() == 2) {
                    // Without a current player, the tap does nothing.
                    if (Jzvd.CURRENT_JZVD != null) {
                        if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) {
                            Jzvd.goOnPlayOnPause();
                        } else {
                            Jzvd.goOnPlayOnResume();
                        }
                    }
                }
                return true;
            }
        });
        gf.getController().addOnStateChangeListener(new GestureController.OnStateChangeListener() {
            @Override
            public void onStateChanged(State state) {
                // Zoom above 1 hides the bottom bar and exactly 1 shows it again; any other zoom
                // value leaves the bar as it is.
                if (state.getZoom() > 1f) {
                    bottomBar.setVisibility(View.GONE);
                } else if (state.getZoom() == 1f) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateReset(State oldState, State newState) {

            }
        });
    }

    /**
     * Call this before the row is bound; binding a picture row uses the value and then resets it.
     */
    public void setImgPos(int pos) {
        this.currentPosImg = pos;
    }
}
