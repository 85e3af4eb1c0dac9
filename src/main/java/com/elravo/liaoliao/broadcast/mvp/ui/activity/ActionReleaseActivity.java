/*
 * Runs the screen where a user writes and publishes a post: free text with inline "#" topics, a
 * grid of picked images or a single video, a set of cities the post is visible in, an optional
 * location, and three privacy toggles. initData reads the intent extras, binds views and builds
 * the photo grid, the city strip and the topic-aware editor; editor and button events ask the
 * presenter for hot topics, and the results come back through loadMoreSuccess. Tapping release
 * goes to startUpdataService. With media, it writes upload rows to the database, stores the post
 * parameters in shared preferences, starts the upload service and finishes. Without media, it asks
 * the presenter to publish and handles the outcome in onPublishSuccess. The handlers share
 * content, isVideo, select and the photo adapter's list, so visibility checks and enable() depend
 * on those being kept current.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dbflow5.config.FlowManager;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.base.FilterManager;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.db.AppDataBase;
import com.elravo.base.db.ReleaseMediaModel;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.Geo;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.NewsMedia;
import com.elravo.base.imagepick.ImgPickUtil;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.uploadservice.model.PhotoUploadController;
import com.elravo.base.utils.ButtonDelayUtil;
import com.elravo.base.utils.PopUtils;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.StringHelper;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.pop.OnChooseListListener;
import com.elravo.base.widget.pop.OnChooseStatusClickListener;
import com.elravo.base.widget.preview.MojitoHelper;
import com.elravo.base.widget.preview.OtherMediaVideoLoad;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerActionReleaseComponent;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.entity.TopicBean;
import com.elravo.liaoliao.broadcast.help.CityUtils;
import com.elravo.liaoliao.broadcast.help.ReleaseUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionReleaseContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.ActionReleasePresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ChoosePhotoAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.RecommondTopicAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ReleaseUsuallyCityAdapter;
import com.elravo.liaoliao.broadcast.widget.TopicEditTextView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.RoundShape;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.MultiContentLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import org.simple.eventbus.EventBus;

/**
 * Serves as the contract's View, so the presenter can read getRelease and push results back, and
 * as the click listener for most of its views, dispatching on view id in onClick.
 */
public class ActionReleaseActivity extends AppBaseActivity<ActionReleasePresenter> implements ActionReleaseContract.View, View.OnClickListener {


    private TextView tvCancel;
    private TextView tvRelease;
    /**
     * Grid of the chosen media; handlers show it only while there is something to show and hide it
     * while topic suggestions are on screen.
     */
    RecyclerView photoRecycler;
    private RecyclerView usuallyRecycler;
    private RelativeLayout rlCity;
    private TextView tvLocation;
    private TopicEditTextView etInput;
    private TextView tvCityAll;
    private TextView tvTipHint;


    /**
     * True means "visible in all cities", i.e. no city in canSeeCitys is checked; recomputed from
     * isCityChoose after each toggle and after the city picker returns.
     */
    private boolean isCityAll = true;

    /**
     * Its list holds the picked images, or the picked video, and in image mode a trailing "add"
     * tile while the grid is not full, so image-mode "has photos" checks use size > 1 rather than
     * > 0.
     */
    ChoosePhotoAdapter adapter;
    private RelativeLayout rlSet;

    private View tvDesc;
    private RecyclerView ryHotTopic;

    private ReleaseUsuallyCityAdapter canSeeCityAdapter;
    /**
     * Starts with the usual cities from CityUtils; initData may insert the located city at index
     * 0, initUsuallyCityRecycler appends a "more" entry, and the city picker result replaces the
     * whole list.
     */
    private List<CityListDataBean.SecCityBean> canSeeCitys;

    /**
     * 是否不可分享，true-不可分享
     */
    private boolean isShare;

    /**
     * 是否禁止评论，true-禁止评论
     */
    private boolean isComment;

    /**
     * 是否不给同性可见
     */
    private boolean isHideSameSex;

    private RelativeLayout action_release;
    private View ivSet, ivImg, ivVideo, ivTopic, tvPush, llCreateTopic;
    private TextView tvCreateTopic;

    /**
     * Intent extras: a topic to pre-insert, and a JSON list of MediasBean that pre-fills the photo
     * grid.
     */
    String mTopicName, medias;
    /**
     * True while the grid holds or is about to hold a single video; the image and video pickers
     * flip it, and deleting the video clears it.
     */
    private boolean isVideo;
    private View llTopic, llReleaseRole, llB;
    /**
     * Filled from LocationService in initData (city takes the geo's address, geoAddress its city)
     * and overwritten by the location screen's result, except city, which only initData sets.
     */
    private String cityCode, city, geoAddress, lat, lon;


    /**
     * Request codes matched in onActivityResult: REQUEST_CITY for the city picker,
     * REQUEST_LOCATION for ActionLocationActivity.
     */
    private int REQUEST_CITY = 996;
    public static int REQUEST_LOCATION = 997;
    /**
     * Trimmed editor text, refreshed on every topic change; enable() and MyTextWatcher read this
     * field, not the live editor text.
     */
    private String content = "";
    /**
     * Mirrors whether content is empty; while true, the space/newline filter below rejects those
     * inputs.
     */
    private boolean isFilter = true;
    /**
     * Written by the global layout listener on each layout pass with the latest keyboard guess.
     */
    private boolean isKeyBoardOpen = false;
    String msg;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component plus this activity as the
        // contract view, then injects this activity.
        DaggerActionReleaseComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Only supplies the layout resource; views are looked up later, in initData through
     * initFindId.
     */
    @Override
    public int initView(Bundle savedInstanceState) {


        return R.layout.activity_action_release_new;

    }

    /**
     * Guesses whether the soft keyboard is up from the share of the decor view that is still
     * visible, and hides the location label while it is. Example: decor height 2000 and visible
     * frame 1200 gives 0.60, below 0.80, so the keyboard counts as open; a visible frame of 1900
     * gives 0.95 and counts as closed. The label is only toggled once city is known; without a
     * city it keeps whatever visibility initData gave it.
     */
    private void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            final Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // 进行一个比例%的计算
            final double rateVisible = (double) (rect.bottom - rect.top) / (double) decorView.getHeight();

            //检测判断的条件，也就是键盘弹起还是关闭的判断标准
            final boolean isKeyboardVisible = rateVisible < 0.80;

            // Recorded before the empty-city early return, so it stays current even when the label
            // is not touched.
            isKeyBoardOpen = isKeyboardVisible;

            if (StringUtils.isEmpty(city)) {
                return;
            }
            if (isKeyboardVisible) {
                tvLocation.setVisibility(View.GONE);


            } else {

                tvLocation.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Cleared when a suggested topic is tapped so the resulting onTopicChange does not search for
     * the topic just inserted; the delayed block in onTopicChange sets it back to true.
     */
    boolean isSearch = true;

    /**
     * While the editor's text can scroll, tells the parent not to intercept the gesture so the
     * drag scrolls the text rather than the surrounding layout; the hold is released on ACTION_UP.
     * Returning false leaves the touch to the EditText itself, so cursor placement and selection
     * still work.
     */
    private void setEdtTouch() {

        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.et_input) {

                    if (canVerticalScroll(etInput)) {

                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }

                }
                return false;

            }
        });

    }

    /**
     * Strips every newline from inserted text, e.g. a pasted "a\nb" becomes "ab".
     */
    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return source.toString().replace("\n", "");
        }
    };

    /**
     * Returns true when the text is taller than the editor's content area and is not pinned at
     * both ends. Example: height 300 with compound paddings 20 and 20 leaves 260; a 500-pixel text
     * layout gives scrollRange 240, so scrollY 0 returns true because 0 < 239. When the text fits
     * exactly the range is 0 and the answer is false; when it is shorter the range is negative and
     * both tests fail.
     */
    private boolean canVerticalScroll(EditText editText) {
        int contentHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        int scrollY = editText.getScrollY();
        int textHeight = editText.getLayout().getHeight();
        final int scrollRange = textHeight - contentHeight;

        if (scrollRange == 0) {
            return false;
        }

        return scrollY > 0 || scrollY < scrollRange - 1;

    }

    /**
     * Call order matters: initFindId binds the fields every later step uses, canSeeCitys is filled
     * before initUsuallyCityRecycler appends its "more" entry, and the photo adapter exists before
     * initInputEdit installs callbacks that read it. The preset msg is written only after the
     * topic listener is in place.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTopicName = getIntent().getStringExtra("mTopicName");
        medias = getIntent().getStringExtra("medias");
        msg = getIntent().getStringExtra("msg");
        initFindId();
        canSeeCitys = new ArrayList<>();
        canSeeCitys.addAll(CityUtils.getUsuallyVCityBean());

        addOnSoftKeyBoardVisibleListener();
        initPhotoRecyclerView();
        initUsuallyCityRecycler();
        initInputEdit();
        if (!TextUtils.isEmpty(msg)) {
            etInput.setText(msg);
        }
        setEdtTouch();
        // Resolved through the ARouter path; it supplies the saved geo used below.
        LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        topicAdapter = new RecommondTopicAdapter(R.layout.item_recommond_topic);
        ryHotTopic.setAdapter(topicAdapter);
        // Inserts a tapped suggestion as a topic unless the editor already has it, then restores
        // the grid and hides the suggestion list and create-topic row.
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                isSearch = false;
                TopicBean data = (TopicBean) adapter.getData().get(position);
                // Topics compare after trimming, against "#" plus the suggestion name. The shared
                // topicExists flag is cleared before returning, so the next tap starts clean.
                for (int i = 0; i < etInput.getTopics().size(); i++) {
                    if (etInput.getTopics().get(i).trim().equals("#" + data.getTopic().trim())) {
                        ToastUtils.showShort("该话题已存在");
                        topicExists = true;
                        etInput.requestFocus();
                    }
                }
                if (!topicExists) {
                    etInput.insertTopic(data.getTopic());
                }

                if (topicExists) {
                    topicExists = false;
                    return;
                }
                // Video mode counts the picked list; image mode counts adapter items beyond the
                // trailing add tile. Example: one image plus the add tile is size 2, so the grid
                // is shown.
                boolean isHasPhoto;

                if (isVideo) {

                    if (select.size() > 0) {
                        isHasPhoto = true;
                    } else {
                        isHasPhoto = false;
                    }
                } else {
                    if (ActionReleaseActivity.this.adapter.getData().size() > 1) {
                        isHasPhoto = true;
                    } else {
                        isHasPhoto = false;
                    }
                }

                if (isHasPhoto) {


                    photoRecycler.setVisibility(View.VISIBLE);
                } else {
                    photoRecycler.setVisibility(View.GONE);
                }
                ryHotTopic.setVisibility(View.GONE);
                llCreateTopic.setVisibility(View.GONE);
            }
        });
        // Shows the one-time publishing guide overlay, gated inside showCurtain by a stored key.
        showCurtain("");

        // With location services off, the saved geo and the filter's city are cleared and the
        // location label keeps its layout state.
        if (!DeviceUtils.checkLocationEnabled(this)) {
            service.saveGeo(null);

            FilterManager.getInstance().setCityBean(null);


        } else {

            // No saved geo: hide the label and return early, which skips inserting the located
            // city into the visible-city list.
            if (service.getGeo() == null) {
                tvLocation.setVisibility(View.GONE);
                return;
            }
            tvLocation.setVisibility(View.VISIBLE);
            cityCode = service.getGeo().getCode();
            city = service.getGeo().getAddress();
            geoAddress = service.getGeo().getCity();
            lat = service.getGeo().getLat() + "";
            lon = service.getGeo().getLon() + "";


            // Puts the located city at the front of the visible-city strip unless a city with the
            // same name is already listed; the new entry starts unchecked.
            if (!TextUtils.isEmpty(service.getGeo().getCity()) && isCityNotListed(service.getGeo().getCity())) {
                CityListDataBean.SecCityBean secCityBean = new CityListDataBean.SecCityBean();
                secCityBean.setCode(service.getGeo().getCode());
                secCityBean.setName(service.getGeo().getCity());
                canSeeCitys.add(0, secCityBean);
                canSeeCityAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(geoAddress)) {
                tvLocation.setText(geoAddress);
            }
        }
    }

    /**
     * Focuses the editor now and asks the input method to show the keyboard 300 ms later on a
     * Handler bound to the calling thread's looper.
     */
    private void showKeyBored() {
        etInput.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInput, 0);
            }
        }, 300);
    }


    /**
     * Runs on every resume, including after returning from the pickers, the city screen and the
     * location screen, so the keyboard comes back each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showKeyBored();
    }

    /**
     * Compares by name only; true when no entry in canSeeCitys has exactly this name.
     */
    private boolean isCityNotListed(String cityName) {
        for (CityListDataBean.SecCityBean bean : canSeeCitys) {
            if (cityName.equals(bean.getName())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Asks the presenter for system config only when the logged-in user's sex string equals the
     * literal compared here; loadSuccess shows text in tvTipHint.
     */
    private void initContentView() {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        if (userService.getUserInfo().getUser().getSex().equals("Famale")) {
            mPresenter.loadSystemConfig();
        }
    }

    private RecommondTopicAdapter topicAdapter;


    /**
     * Binds every view and registers this activity as the click listener. The release button
     * starts unclickable and is enabled later by enable() or a preset topic. The image, video,
     * settings, tips and topic icons also get touch listeners that act on ACTION_DOWN and return
     * true, consuming the touch.
     */
    private void initFindId() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvRelease = findViewById(R.id.tv_release);
        photoRecycler = findViewById(R.id.rlv_photo);
        usuallyRecycler = findViewById(R.id.rlv_usually);
        rlCity = findViewById(R.id.rl_city_see);
        rlSet = findViewById(R.id.rl_release_set);
        tvLocation = findViewById(R.id.tv_location);
        etInput = findViewById(R.id.et_input);
        tvCityAll = findViewById(R.id.tv_all_city);
        tvTipHint = findViewById(R.id.tv_tip_sex);


        tvDesc = findViewById(R.id.tvDesc);

        ryHotTopic = findViewById(R.id.ryHotTopic);

        action_release = findViewById(R.id.action_release);
        ivSet = findViewById(R.id.ivSet);
        ivImg = findViewById(R.id.ivImg);
        ivVideo = findViewById(R.id.ivVideo);
        ivTopic = findViewById(R.id.ivTopic);
        tvPush = findViewById(R.id.tvPush);
        llCreateTopic = findViewById(R.id.llCreateTopic);
        tvCreateTopic = findViewById(R.id.tvCreateTopic);
        tvTopicName = findViewById(R.id.tvTopicName);
        llTopic = findViewById(R.id.llTopic);
        llReleaseRole = findViewById(R.id.ll_release_role);
        llB = findViewById(R.id.llB);
        tvCityAll.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        tvRelease.setClickable(false);

        llReleaseRole.setOnClickListener(this);
        llTopic.setOnClickListener(this);
        tvCreateTopic.setOnClickListener(this);
        tvPush.setOnClickListener(this);
        ivTopic.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        ivImg.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        // Switching to images is refused while a single video is picked, with a toast; otherwise
        // the screen leaves video mode and opens the image picker.
        ivImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (isVideo) {

                        if (select.size() == 1) {
                            ToastUtils.showShort("请先删除视频再选择图片");
                            return false;
                        }
                    }

                    isVideo = false;
                    takePhoto();
                }
                return true;
            }
        });
        // Switching to video is refused while images are in the grid and the screen is not already
        // in video mode; otherwise the picked list is cleared before the video picker opens.
        ivVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {


                    if (adapter.getData().size() > 1) {
                        if (!isVideo) {
                            ToastUtils.showShort("请先删除图片再选择视频");
                            return false;
                        }
                    }
                    select.clear();
                    isVideo = true;
                    takePhoto();
                }


                return true;
            }
        });


        // Opens the settings popup seeded with the three current flags; its callback writes the
        // chosen values back into this activity's fields.
        ivSet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    PopUtils.showReleaseSet(ActionReleaseActivity.this, isHideSameSex, isComment, isShare, new OnChooseStatusClickListener() {

                        @Override
                        public void onComplete(boolean isShare, boolean isComment, boolean isHideSameSex) {
                            ActionReleaseActivity.this.isShare = isShare;
                            ActionReleaseActivity.this.isComment = isComment;
                            ActionReleaseActivity.this.isHideSameSex = isHideSameSex;
                        }
                    });
                }
                return true;
            }
        });
        // Opens the publishing-tips web page in the in-app browser route, without its bottom bar.
        tvPush.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ARouter.getInstance().build("/login/base_web")
                            .withString("url", "https://h5.host.example/agreement/app/news-skill.html")
                            .withString("title", "动态发布技巧")
                            .withBoolean("hasBottom", false)
                            .navigation();
                }
                return true;
            }
        });
        // Inserts "#" at the cursor, shows the keyboard and asks for hot topics with an empty
        // keyword; loadMoreSuccess shows the result.
        ivTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int i = etInput.getSelectionStart();
                    Editable editable = etInput.getText();
                    etInput.requestFocus();
                    if (etInput.getTopics().size() > 0) {
                        editable.insert(i, "#");
                    } else {
                        editable.insert(i, "#");
                    }

                    showKeyBored();
                    mPresenter.loadHotTopic("", false, false);
                }
                return true;
            }
        });


        // The bottom bar container is disabled and not clickable; its child icons keep their own
        // listeners.
        llB.setEnabled(false);
        llB.setClickable(false);
        photoRecycler.setNestedScrollingEnabled(false);
        etInput.requestFocus();
    }

    private TextView tvTopicName;

    /**
     * Drives the topic-suggestion UI from the shared content field, not from the Editable it
     * receives. When content starts or ends with "#", its first character is dropped, so "#travel"
     * becomes the keyword "travel". Exactly "#" requests all hot topics, a keyword over 20
     * characters hides suggestions instead of searching, and isCreate suppresses lookups. Empty
     * content hides suggestions and the create row and restores the grid by adapter size. Every
     * change ends in enable().
     */
    class MyTextWatcher implements TextWatcher {


        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {


            editStart = etInput.getSelectionStart();
            editEnd = etInput.getSelectionEnd();
            Log.i("onTextChanged", "editStart==" + editStart + "  editEnd==" + editEnd);


            if (!TextUtils.isEmpty(content)) {

                String str = content;
                if (content.endsWith("#") || str.startsWith("#")) {
                    str = content.substring(1, content.length());
                }

                Log.i("str", "str==" + str);


                if (!TextUtils.isEmpty(content)) {

                    if (!isCreate) {
                        if ("#".equals(content)) {
                            mPresenter.loadHotTopic("", false, false);
                        } else {
                            if (str.length() > 20) {
                                ryHotTopic.setVisibility(View.GONE);
                            } else {
                                mPresenter.loadHotTopic(str, false, false);
                            }
                        }
                    }

                } else {

                    ryHotTopic.setVisibility(View.GONE);
                }


            } else {
                ryHotTopic.setVisibility(View.GONE);
                llCreateTopic.setVisibility(View.GONE);
                if (adapter.getData().size() > 1) {
                    photoRecycler.setVisibility(View.VISIBLE);
                } else {
                    photoRecycler.setVisibility(View.GONE);
                }


            }
            enable();

        }
    }

    MyTextWatcher watcher;

    /**
     * While isFilter is true (content empty), an inserted single space or single newline is
     * replaced by nothing; returning null keeps any other input as typed. Example: pressing space
     * in an empty editor has no effect.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (isFilter) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else {
                    return null;
                }
            }

            return null;
        }
    };

    /**
     * Set when the user taps the create-topic row; while true, MyTextWatcher skips its hot-topic
     * lookups.
     */
    boolean isCreate;


    private int lenth = -1;
    private int selectIndex = 0;
    SpanWatcher spanWatcher = new SpanWatcher() {
        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {

        }

        @Override
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {

        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {


        }
    };

    /**
     * Pre-inserts the topic passed in the intent, which also makes the release button active
     * immediately. It then installs the topic-change callback that drives the description text,
     * create-topic row, suggestion list and photo grid.
     */
    private void initInputEdit() {

        if (!TextUtils.isEmpty(mTopicName)) {
            etInput.insertTopic(mTopicName);
            tvDesc.setVisibility(View.GONE);
            tvRelease.setBackgroundResource(R.drawable.release_sure_complete_bg);
            tvRelease.setClickable(true);
        }

        etInput.setOnTopicChange(new TopicEditTextView.IOnTopicChange() {
            @Override
            public void onTopicChange(boolean isChange, String topicText, String first) {
                // content is updated at once, but the UI decisions below run 100 ms later and read
                // content at that time, so they see the latest text if more changes arrive
                // quickly.
                content = etInput.getText().toString().trim();
                Log.i("sfsf", "content==" + content + "===topicText===" + topicText + "===first==" + first);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Empty editor: the description placeholder returns, topic UI hides, and
                        // the grid shows if media exist (picked list in video mode, more than the
                        // add tile in image mode).
                        if (TextUtils.isEmpty(content)) {


                            tvDesc.setVisibility(View.VISIBLE);
                            llCreateTopic.setVisibility(View.GONE);


                            ryHotTopic.setVisibility(View.GONE);
                            boolean hasPhoto;
                            if (isVideo) {
                                if (select.size() > 0) {
                                    hasPhoto = true;
                                } else {
                                    hasPhoto = false;
                                }
                            } else {
                                if (adapter.getData().size() > 1) {
                                    hasPhoto = true;
                                } else {
                                    hasPhoto = false;
                                }
                            }
                            if (hasPhoto) {
                                photoRecycler.setVisibility(View.VISIBLE);
                            } else {
                                photoRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setVisibility(View.GONE);
                            // Only topic texts of 1 to 21 characters are offered in the create
                            // row; longer or empty ones blank the label and are never searched.
                            if (topicText.length() > 0 && topicText.length() <= 21) {
                                tvTopicName.setText("#" + topicText);
                            } else {
                                tvTopicName.setText("");
                            }
                            // Searches for the topic being typed only when the callback reports a
                            // change and the text was not just inserted from a suggestion.
                            if (isChange && topicText.length() > 0 && topicText.length() <= 21 && isSearch) {
                                mPresenter.loadHotTopic(topicText, false, false);
                            }
                            if ("#".equals(first)) {
                                mPresenter.loadHotTopic("", false, false);
                            } else {


                                // Each of the three alternatives requires first to end with "#",
                                // so the test comes down to a non-empty first ending in "#".
                                if (!TextUtils.isEmpty(first) && ((!first.startsWith("#") && first.endsWith("#")) || (first.startsWith("#") && first.endsWith("#")) || first.endsWith("#"))) {
                                    int i = etInput.getSelectionStart();
                                    Editable editable = etInput.getText();
                                    etInput.requestFocus();
                                    if (TextUtils.isEmpty(editable.toString())) {
                                        mPresenter.loadHotTopic("", false, false);
                                    } else {


                                        // Looks at the character just before the cursor. Example:
                                        // text "hi #" with the cursor at 4 reads substring(3, 4) =
                                        // "#" and loads all hot topics. With the cursor at 0 or 1
                                        // the else branch hides the topic UI.
                                        if (i > 1) {
                                            String value = editable.toString().substring(i - 1, i);
                                            if ("#".equals(value)) {
                                                mPresenter.loadHotTopic("", false, false);
                                            } else {
                                                llCreateTopic.setVisibility(View.GONE);
                                                ryHotTopic.setVisibility(View.GONE);
                                                boolean hasPhoto;
                                                if (isVideo) {
                                                    if (select.size() > 0) {
                                                        hasPhoto = true;
                                                    } else {
                                                        hasPhoto = false;
                                                    }
                                                } else {
                                                    if (adapter.getData().size() > 1) {
                                                        hasPhoto = true;
                                                    } else {
                                                        hasPhoto = false;
                                                    }
                                                }
                                                if (hasPhoto) {
                                                    photoRecycler.setVisibility(View.VISIBLE);
                                                } else {
                                                    photoRecycler.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {

                                            llCreateTopic.setVisibility(View.GONE);
                                            ryHotTopic.setVisibility(View.GONE);
                                            boolean hasPhoto;
                                            if (isVideo) {
                                                if (select.size() > 0) {
                                                    hasPhoto = true;
                                                } else {
                                                    hasPhoto = false;
                                                }
                                            } else {
                                                if (adapter.getData().size() > 1) {
                                                    hasPhoto = true;
                                                } else {
                                                    hasPhoto = false;
                                                }
                                            }
                                            if (hasPhoto) {
                                                photoRecycler.setVisibility(View.VISIBLE);
                                            } else {
                                                photoRecycler.setVisibility(View.GONE);
                                            }
                                        }
                                    }


                                } else {
                                    llCreateTopic.setVisibility(View.GONE);
                                    ryHotTopic.setVisibility(View.GONE);
                                    boolean hasPhoto;
                                    if (isVideo) {
                                        if (select.size() > 0) {
                                            hasPhoto = true;
                                        } else {
                                            hasPhoto = false;
                                        }
                                    } else {
                                        if (adapter.getData().size() > 1) {
                                            hasPhoto = true;
                                        } else {
                                            hasPhoto = false;
                                        }
                                    }

                                    if (hasPhoto) {
                                        photoRecycler.setVisibility(View.VISIBLE);
                                    } else {
                                        photoRecycler.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                        // Restores searching after the one change that followed a suggestion tap.
                        if (!isSearch) {
                            isSearch = true;
                        }
                    }
                }, 100);
                // Runs immediately with the new content, before the delayed UI block, so the
                // release button state never waits for the 100 ms delay.
                enable();
            }
        });
    }

    /**
     * Set by the suggestion tap handler when the tapped topic is already in the editor, and
     * cleared again before that handler returns.
     */
    boolean topicExists;


    /**
     * Called after every text or media change. The release button becomes active when there is
     * real media or non-empty text, and isFilter tracks whether the text is empty. Example: no
     * media and empty content gives the grey, unclickable style; one picked image with empty text
     * enables it.
     */
    public void enable() {

        if (TextUtils.isEmpty(content)) {
            isFilter = true;
        } else {
            isFilter = false;
        }
        if (ReleaseUtil.getRealPhotoData(adapter.getData()).size() == 0 && TextUtils.isEmpty(content)) {
            tvRelease.setBackgroundResource(R.drawable.release_sure_bg);
            tvRelease.setClickable(false);
        } else {
            tvRelease.setBackgroundResource(R.drawable.release_sure_complete_bg);
            tvRelease.setClickable(true);
        }
    }

    /**
     * Appends the "more" entry last, so it must run after canSeeCitys holds the usual and located
     * cities. Tapping "more" opens the city picker. Tapping a city flips its check and recomputes
     * isCityAll: unchecking the last checked city flips back to "all cities".
     */
    private void initUsuallyCityRecycler() {
        CityListDataBean.SecCityBean secCityBean = new CityListDataBean.SecCityBean();
        secCityBean.setMore(true);
        canSeeCitys.add(secCityBean);
        usuallyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        canSeeCityAdapter = new ReleaseUsuallyCityAdapter(R.layout.item_usually_city, canSeeCitys);
        usuallyRecycler.setAdapter(canSeeCityAdapter);

        canSeeCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CityListDataBean.SecCityBean secCityBean = canSeeCitys.get(position);
                if (secCityBean.isMore()) {

                    jump2CityChoose();
                    return;
                }
                secCityBean.setCheck(!secCityBean.isCheck());
                adapter.notifyItemChanged(position);
                isCityAll = !isCityChoose();

                changeCityAllState();
            }
        });
    }

    /**
     * True when at least one entry, including any "more" entry, is checked.
     */
    private boolean isCityChoose() {
        for (CityListDataBean.SecCityBean bean : canSeeCitys) {
            if (bean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picked media: in video mode the video picker's whole result list; in image mode only the
     * items with a non-empty path.
     */
    ArrayList<ImageItem> select;

    /**
     * Three-column grid. It is pre-filled from the medias JSON, taking at most
     * ImgPickUtil.MAX_PHOTOS entries as images whose path is the given URL, then an add tile is
     * appended unless the grid is already full. Example: four MediasBean entries become four
     * images plus the add tile, five items in all.
     */
    private void initPhotoRecyclerView() {
        select = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoRecycler.setLayoutManager(layoutManager);

        List<ImageItem> imageItemList = new ArrayList<>();
        imageItemList.clear();
        if (!TextUtils.isEmpty(medias)) {
            List<MediasBean> mediasBeans = GsonUtils.fromJson(medias, new TypeToken<List<MediasBean>>() {
            }.getType());
            if (mediasBeans != null && mediasBeans.size() > 0) {
                for (int i = 0; i < mediasBeans.size(); i++) {
                    if (i < ImgPickUtil.MAX_PHOTOS) {
                        MediasBean bean = mediasBeans.get(i);
                        ImageItem imageItem = new ImageItem();
                        imageItem.width = bean.getW();
                        imageItem.height = bean.getH();
                        imageItem.setVideo(false);
                        imageItem.setPath(bean.getUrl());
                        imageItemList.add(imageItem);
                    }
                }
            }

        }
        if (imageItemList.size() != ImgPickUtil.MAX_PHOTOS) {
            ImageItem item = new ImageItem();
            item.setAdd(true);
            imageItemList.add(item);
        }
        adapter = new ChoosePhotoAdapter(R.layout.item_choose_photo, imageItemList);
        // The add tile opens the image picker, refused while a video is picked. Any other item
        // opens a full-screen preview of all non-add items, using each item's uri path when
        // present and its plain path otherwise. The loader is chosen by whether the tapped item is
        // a video.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击添加项选择图片，否则查看大图
                if (((ImageItem) adapter.getData().get(position)).isAdd()) {

                    if (isVideo) {

                        if (select.size() == 1) {
                            ToastUtils.showShort("请先删除视频再选择图片");
                            return;
                        }
                    }

                    isVideo = false;
                    takePhoto();
                } else {
                    ArrayList<String> items = new ArrayList<>();
                    ArrayList<String> urls = new ArrayList<>();
                    List<ImageItem> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {

                        ImageItem imageItem = data.get(i);
                        if (imageItem.isAdd()) {
                            continue;
                        }
                        if (TextUtils.isEmpty(imageItem.getUriPath())) {
                            items.add(imageItem.getPath());
                            urls.add(imageItem.getPath());
                        } else {
                            urls.add(imageItem.getUriPath());
                            items.add(imageItem.getUriPath());
                        }
                    }

                    MojitoHelper.startRv(ActionReleaseActivity.this, urls, items, photoRecycler, R.id.img_photo, position, new MultiContentLoader() {

                        @Override
                        public ImageViewLoadFactory providerLoader(int index) {
                            if (((ImageItem) adapter.getData().get(position)).isVideo()) {
                                return new OtherMediaVideoLoad(ActionReleaseActivity.this);
                            }
                            return new SketchImageLoadFactory();
                        }

                        @Override
                        public boolean providerEnableTargetLoad(int index) {
                            return false;
                        }
                    }, null, null);
                }

            }
        });
        // Deleting in video mode hides the grid, leaves video mode and empties the picked list. In
        // image mode the entry at the same position is dropped from the picked list, if it has any
        // entries.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击删除按钮，实现删除功能


                if (view.getId() == R.id.iv_delete) {

                    if (isVideo) {
                        photoRecycler.setVisibility(View.GONE);
                    }
                    if (isVideo) {

                        isVideo = false;
                        select.clear();
                    } else {
                        if (select.size() > 0) {
                            select.remove(position);
                        }
                    }


                    // Ordinary case. When the last item is not an add tile (the grid was full),
                    // the tapped item is removed and an add tile appended. Otherwise the tapped
                    // item is simply removed. Example: three images plus the add tile, delete
                    // position 1, leaves two images plus the add tile.
                    if (position != 8 && !(adapter.getData().size() == 1 && position == 0)) {

                        ImageItem item = (ImageItem) adapter.getItem(adapter.getData().size() - 1);
                        if (!item.isAdd()) {
                            // A full grid: the tapped photo goes and an add tile takes the freed
                            // ninth slot.
                            adapter.remove(position);
                            item = new ImageItem();
                            item.setAdd(true);
                            adapter.addData(Collections.singletonList(item));
                        } else {

                            adapter.remove(position);
                        }
                        adapter.notifyItemChanged(adapter.getData().size() - 1);
                    } else {
                        // Position 8 is handled in place: the last item is turned into the add
                        // tile rather than removed.
                        if (position == 8) {

                            ImageItem item = (ImageItem) adapter.getItem(adapter.getData().size() - 1);
                            item.setAdd(true);
                            adapter.notifyItemChanged(adapter.getData().size() - 1);
                        } else {
                            adapter.remove(position);

                        }

                    }


                    // Recomputes the release button, then hides the grid in image mode once only
                    // the add tile is left.
                    enable();
                    if (!isVideo) {
                        if (adapter.getData().size() == 1) {
                            photoRecycler.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
        // Fades a dragged tile's background from white to light grey when dragging starts and back
        // when it ends, each over 300 ms. ValueAnimator.ofArgb needs API 21, so older devices get
        // no colour change.
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                int startColor = Color.WHITE;//icon的背景色
                int endColor = Color.rgb(245, 245, 245);//拖拽中的背景色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator va = ValueAnimator.ofArgb(startColor, endColor);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            holder.itemView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    va.setDuration(300);
                    va.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int pos, RecyclerView.ViewHolder viewHolder1, int pos1) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator va = ValueAnimator.ofArgb(startColor, endColor);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            holder.itemView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    va.setDuration(300);
                    va.start();
                }
            }
        };

        // Attaches drag-to-reorder to the grid through the adapter's callback; drags are tied to
        // the child view with id root.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(photoRecycler);
        adapter.enableDragItem(itemTouchHelper, R.id.root, true);
        adapter.setOnItemDragListener(onItemDragListener);

        photoRecycler.setAdapter(adapter);
    }


    /**
     * Everything runs only after the camera permission is granted; a refusal shows a toast and
     * picks nothing. Both pickers replace select and the whole adapter list with their result and
     * show the grid only when something came back. A video result goes in as is, while an image
     * list goes through ReleaseUtil.getShowPhotoData first. Pick failures leave every field
     * untouched.
     */
    private void takePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.CAMERA").subscribe(granted -> {
            if (granted) {

                if (isVideo) {
                    ImgPickUtil.getVideoSinglePhoto(this,
                            new ImgPickUtil.OnPickCompleteListener() {
                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    select.clear();
                                    select = items;
                                    adapter.setNewData(null);
                                    if (items != null && items.size() > 0) {

                                        if (items.get(0).isVideo()) {
                                            adapter.addData(items);
                                        } else {
                                            adapter.addData(ReleaseUtil.getShowPhotoData(items));
                                        }

                                        photoRecycler.setVisibility(View.VISIBLE);
                                    } else {
                                        photoRecycler.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    enable();
                                }

                                @Override
                                public void onPickFailed(PickerError error) {

                                }
                            });
                } else {
                    // The image picker is seeded with the images already in the grid, so its
                    // result is the complete new selection rather than an addition.
                    ImgPickUtil.getPhoto(this,
                            ReleaseUtil.getRealPhotoData(adapter.getData()),
                            new ImgPickUtil.OnPickCompleteListener() {

                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    select.clear();
                                    for (int i = 0; i < items.size(); i++) {
                                        if (!TextUtils.isEmpty(items.get(i).getPath())) {
                                            select.add(items.get(i));
                                        }
                                    }
                                    adapter.setNewData(null);
                                    if (items != null && items.size() > 0) {


                                        if (items.get(0).isVideo()) {
                                            adapter.addData(items);
                                        } else {
                                            adapter.addData(ReleaseUtil.getShowPhotoData(items));
                                        }

                                        photoRecycler.setVisibility(View.VISIBLE);
                                    } else {
                                        photoRecycler.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    enable();
                                }

                                @Override
                                public void onPickFailed(PickerError error) {

                                }
                            });
                }


            } else {
                ToastUtils.showShort("请开启相关权限");
            }
        });


    }

    /**
     * Same replace-all behaviour as the pickers in takePhoto, through the photo popup, but it does
     * not update select.
     */
    private void openAlbum() {
        PopUtils.showPhotoPicker(this, ReleaseUtil.getRealPhotoData(adapter.getData()), new OnChooseListListener() {
            @Override
            public void onComplete(ArrayList<ImageItem> items) {
                adapter.setNewData(null);
                if (items != null && items.size() > 0) {


                    if (items.get(0).isVideo()) {
                        adapter.addData(items);
                    } else {
                        adapter.addData(ReleaseUtil.getShowPhotoData(items));
                    }

                    photoRecycler.setVisibility(View.VISIBLE);
                } else {
                    photoRecycler.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                enable();
            }
        });
    }

    /**
     * Dispatches by view id. The location row opens ActionLocationActivity with the current city.
     * Cancel finishes without saving. Release proceeds only when ButtonDelayUtil.isFastClick()
     * returns true. The city row, settings row and all-cities tag update visibility state; the
     * rules row opens a web page.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_location) {
            Intent intent = new Intent(this, ActionLocationActivity.class);
            intent.putExtra("type", "action");
            intent.putExtra("city", city);
            startActivityForResult(intent, REQUEST_LOCATION);
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_release) {

            if (ButtonDelayUtil.isFastClick()) {
                releaseNews2Ali();
            }
        } else if (v.getId() == R.id.rl_city_see) {
            jump2CityChoose();
        } else if (v.getId() == R.id.rl_release_set) {

            PopUtils.showReleaseSet(this, isHideSameSex, isComment, isShare, new OnChooseStatusClickListener() {

                @Override
                public void onComplete(boolean isShare, boolean isComment, boolean isHideSameSex) {
                    ActionReleaseActivity.this.isShare = isShare;
                    ActionReleaseActivity.this.isComment = isComment;
                    ActionReleaseActivity.this.isHideSameSex = isHideSameSex;
                }
            });
        } else if (v.getId() == R.id.tv_all_city) {
            isCityAll = !isCityAll;
            changeCityAllState();
        } else if (v.getId() == R.id.ll_release_role) {
            ARouter.getInstance().build("/login/base_web")
                    .withString("url", "https://h5.host.example/agreement/app/news-publish-standard.html")
                    .withString("title", "动态发布规则")
                    .withBoolean("hasBottom", false)
                    .navigation();


        } else if (v.getId() == R.id.llTopic) {

            // Same as the topic icon: a "#" at the cursor, the keyboard, and a hot-topic lookup
            // with no keyword.
            int i = etInput.getSelectionStart();
            Editable editable = etInput.getText();
            etInput.requestFocus();
            if (etInput.getTopics().size() > 0) {
                editable.insert(i, "#");
            } else {
                editable.insert(i, "#");
            }

            showKeyBored();
            mPresenter.loadHotTopic("", false, false);
        } else if (v.getId() == R.id.tvCreateTopic) {
            // Stops MyTextWatcher lookups, then inserts the create row's label as a topic only
            // when the cursor is at the very end of the text; otherwise the row is closed and its
            // label cleared.
            isCreate = true;
            int i = etInput.getSelectionStart();
            Editable editable = etInput.getText();
            etInput.requestFocus();
            if (i != editable.toString().length()) {
                llCreateTopic.setVisibility(View.GONE);
                tvTopicName.setText("");
            } else {

                etInput.insertTopic(tvTopicName.getText().toString());
            }


            showKeyBored();
            // Only the picked list is checked here to bring the grid back, so with an empty select
            // the grid keeps its current visibility.
            if (select.size() > 0) {
                ryHotTopic.setVisibility(View.GONE);
                photoRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In the "all" state every city is unchecked and the tag gets the selected look. Otherwise
     * only the tag is restyled and the existing checks stay as they are.
     */
    private void changeCityAllState() {
        if (isCityAll) {
            for (CityListDataBean.SecCityBean bean : canSeeCitys) {
                bean.setCheck(false);
            }
            canSeeCityAdapter.notifyDataSetChanged();
            tvCityAll.setBackgroundResource(R.drawable.play_location_city_bg);
            tvCityAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.location_city_pick), null, null, null);
            tvCityAll.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvCityAll.setBackgroundResource(R.drawable.play_location_city_none_bg);
            tvCityAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.location_city_pick_none), null, null, null);
            tvCityAll.setTextColor(getResources().getColor(R.color.color_0F0F0F));
        }
    }

    /**
     * 跳转到城市选择界面
     */
    private void jump2CityChoose() {
        // Sends only the checked cities as JSON; the picker's answer arrives in onActivityResult
        // under REQUEST_CITY.
        ARouter.getInstance().build("/trend/cityChoose")
                .withString("type", "action")
                .withString("canSeeCitys", GsonUtils.toJson(getShowCanSeeCitys()))
                .navigation(this, REQUEST_CITY);
    }

    /**
     * 获取展示的可见城市
     */
    private ArrayList<CityListDataBean.SecCityBean> getShowCanSeeCitys() {
        ArrayList<CityListDataBean.SecCityBean> list = new ArrayList<>();
        for (CityListDataBean.SecCityBean secCityBean : canSeeCitys) {
            if (secCityBean.isCheck()) {
                list.add(secCityBean);
            }
        }
        return list;

    }

    private void releaseNews2Ali() {
        // The only publishing path from the release button; its result is either handed to the
        // upload service or reported in onPublishSuccess.
        startUpdataService();

    }

    /**
     * 发布参数
     */
    @Override
    public Map<String, Object> getRelease() {
        Map<String, Object> map = new HashMap<>();


        // Topic names lose one leading "#": "#travel" is sent as "travel".
        List<String> topics = new ArrayList<>();
        for (int i = 0; i < etInput.getTopics().size(); i++) {
            String str = etInput.getTopics().get(i);
            if (str.startsWith("#")) {
                str = str.substring(1, str.length());

            }

            topics.add(str);
        }
        // Text is cleaned with cleanEdit, then filterMultiEnter, then addSpace, in that order.
        String filter = StringHelper.filterMultiEnter(StringHelper.cleanEdit(etInput.getText().toString()));
        filter = StringHelper.addSpace(filter);

        map.put("cityCode", cityCode);
        map.put("content", filter);
        map.put("funType", "News");
        map.put("geo", new Geo(lat, lon));
        map.put("geoAddress", geoAddress);
        map.put("visibleCityCodes", ReleaseUtil.getCanSeeCodeReleaseList(canSeeCitys));
        // isShare means "not shareable", so the flag is inverted: isShare = true sends shareAble =
        // false.
        map.put("shareAble", !isShare);
        map.put("commentForbidden", isComment);
        map.put("hideToSameSex", isHideSameSex);
        map.put("topicNames", topics);
        //分类
        map.put("newCategory", "Custom");
        return map;
    }

    @Override
    public void loadSuccess(String msg) {
        tvTipHint.setVisibility(View.VISIBLE);
        tvTipHint.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent skips both branches, so the city list and location stay as they were.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CITY) {
            // The returned JSON replaces canSeeCitys entirely after ReleaseUtil.getShowCityList,
            // and the adapter is handed the new list because the click handler reads canSeeCitys
            // directly.
            canSeeCitys = GsonUtils.fromJson(data.getStringExtra("canSeeCitys"), new TypeToken<List<CityListDataBean.SecCityBean>>() {
            }.getType());
            canSeeCitys = ReleaseUtil.getShowCityList(canSeeCitys);
            canSeeCityAdapter.setNewData(canSeeCitys);
            isCityAll = !isCityChoose();
            changeCityAllState();
        } else if (requestCode == REQUEST_LOCATION) {
            // Any empty geoAddress shows the "no location" text; lat, lon and cityCode take
            // whatever the location screen returned, including null.
            geoAddress = data.getStringExtra("geoAddress");
            lat = data.getStringExtra("lat");
            lon = data.getStringExtra("lon");
            cityCode = data.getStringExtra("cityCode");
            tvLocation.setText(StringUtils.isEmpty(geoAddress) ? "不显示位置" : geoAddress);

        }
    }

    /**
     * With media, each item becomes a ReleaseMediaModel row with upload set to false and no
     * release id, written before the upload controller is reset and the upload service started.
     * The post parameters and media list are also stored in shared preferences, the success event
     * is posted and the screen closes. Without media, the presenter publishes directly and the
     * outcome arrives in onPublishSuccess.
     */
    public void startUpdataService() {
        List<NewsMedia> mediaList = ReleaseUtil.getReleasePhotoData(adapter.getData());
        if (mediaList != null && mediaList.size() > 0) {

            for (NewsMedia media : mediaList) {
                ReleaseMediaModel model = new ReleaseMediaModel();
                model.setFunType("News");
                model.setCate(media.getCate());
                model.setAliRelativePath(media.getAliRelativePath());
                model.setH(media.getH());
                model.setW(media.getW());
                model.setLocalPath(media.getLocalPath());
                model.setUrl(media.getUrl());
                model.setSizeMB(media.getSizeMB());
                model.setUpload(false);
                model.setUrlThumbnail(media.getUrlThumbnail());
                model.save(FlowManager.getDatabase(AppDataBase.class));
            }
            PhotoUploadController.getFromContext().clearUpload();
            PhotoUploadController.getFromContext().initUpload();

            saveReleaseAction(mediaList);

            Intent intentService = new Intent("INTENT_SERVICE_UPLOAD_ALL");
            startService(PhotoUploadController.createExplicitFromImplicitIntent(this, intentService));

            EventBus.getDefault().post("", "release_action_success");
            finish();
        } else {
            mPresenter.releaseNews(ReleaseUtil.getReleasePhotoData(adapter.getData()));
        }

    }

    /**
     * 发布动态返回结果
     */
    @Override
    public void onPublishSuccess(ActionReleaseResultBean resultBean, List<NewsMedia> mediaList) {
        if (resultBean.isSucc()) {


            if (mediaList != null && mediaList.size() > 0) {

                for (NewsMedia media : mediaList) {
                    ReleaseMediaModel model = new ReleaseMediaModel();
                    model.setReleaseId(resultBean.getUserNews().getId());
                    model.setFunType("News");
                    model.setCate(media.getCate());
                    model.setAliRelativePath(media.getAliRelativePath());
                    model.setH(media.getH());
                    model.setW(media.getW());
                    model.setLocalPath(media.getLocalPath());
                    model.setUrl(media.getUrl());
                    model.setSizeMB(media.getSizeMB());
                    model.setUpload(false);
                    model.setUrlThumbnail(media.getUrlThumbnail());
                    model.save(FlowManager.getDatabase(AppDataBase.class));
                }
                PhotoUploadController.getFromContext().clearUpload();
                PhotoUploadController.getFromContext().initUpload();
                Intent intentService = new Intent("INTENT_SERVICE_UPLOAD_ALL");
                startService(PhotoUploadController.createExplicitFromImplicitIntent(ActionReleaseActivity.this, intentService));
            } else {
                showMessage(resultBean.getMsg());
            }
            EventBus.getDefault().post("", "release_action_success");
            finish();
        } else {

            if (NeedDoneState.Real.toString().equals(resultBean.getNeedDone())) {
                UserStatusPopUtil.showOnlyRealMan(ActionReleaseActivity.this, "只有完成真人认证才能发布动态", "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(resultBean.getNeedDone())) {
                // Removes any fragment already tagged "dialog" before showing the purchase dialog
                // under that tag, so only one is attached, and adds the transaction to the back
                // stack.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                DialogFragment newFragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 6)
                        .withString("PrivilegeScene", "PostNews")
                        .navigation();
                newFragment.show(ft, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(resultBean.getNeedDone())) {
                VipOrAuthPopup pop = (VipOrAuthPopup) new XPopup.Builder(ActionReleaseActivity.this)
                        .asCustom(new VipOrAuthPopup(ActionReleaseActivity.this));
                pop.setContent("真人认证或成为VIP后才可以发布动态")
                        .setConfirmAuthText("前往认证")
                        .setConfirmVipText("成为VIP")
                        .setConfirmTextColor(R.color.white)
                        .setConfirmBackgroundColor(R.drawable.broadcast_shape_9580ff)
                        .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                            @Override
                            public void confirmVip(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/mine/vipPageActivity").withString("PrivilegeScene", "PostNews").navigation();

                            }

                            @Override
                            public void confirmAuth(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                            }

                            @Override
                            public void cancel(VipOrAuthPopup popup) {
                                popup.dismiss();
                            }
                        }).show();
            } else {
                if ("Modal".equals(resultBean.getMsgStyle())) {
                    ((CustomPopup) new XPopup.Builder(this)
                            .asCustom(new CustomPopup(this)))
                            .setContent(resultBean.getMsg())
                            .setConfirmTextColor(R.color.white)
                            .setConfirmBackgroundColor(R.drawable.broadcast_shape_9580ff)
                            .setConfirmText("知道了")
                            .setCuListener(new CustomPopup.CuListener() {

                                @Override
                                public void confirm(CustomPopup popup) {
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();

                                }
                            }).show();


                } else {
                    showMessage(resultBean.getMsg());
                }
            }
        }
    }

    private void saveReleaseAction(List<NewsMedia> mediaList) {
        // Stores the same parameters getRelease builds, plus the media list, as one JSON string
        // under "release_action", replacing any earlier value.
        Map<String, Object> map = getRelease();
        map.put("userNewsMedia", mediaList);
        String json = GsonUtils.toJson(map);
        SharePreferenceUtils.save(Utils.getApp().getApplicationContext(), "release_action", json);

    }

    @Override
    public void loadMoreSuccess(List datas, boolean enableLoadMore) {
        if (datas != null && datas.size() > 0) {
            llCreateTopic.setVisibility(View.GONE);
            ryHotTopic.setVisibility(View.VISIBLE);
            photoRecycler.setVisibility(View.GONE);
            topicAdapter.getData().clear();
            topicAdapter.getData().addAll(datas);
            topicAdapter.notifyDataSetChanged();
        } else {
            if (select.size() > 0) {
                photoRecycler.setVisibility(View.VISIBLE);
            } else {
                photoRecycler.setVisibility(View.GONE);
            }

            ryHotTopic.setVisibility(View.GONE);
            llCreateTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list-screen callbacks from here on come from the contract; this screen leaves them
     * empty, returns null for getAdapter, and turns refresh and load-more off.
     */
    @Override
    public void showContentView() {

    }

    @Override
    public void refreshSuccess(List datas) {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void delete(Object data) {

    }

    @Override
    public int getReHeaderView() {
        return 0;
    }

    @Override
    public int getReFooterView() {
        return 0;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void refreshSuccess(List datas, boolean enableMore) {

    }


    @Override
    public void refreshFail() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableMore() {
        return false;
    }

    @Override
    public void onTopic(TopicBean topicBean) {

    }

    @Override
    public void showNetErrorView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Shows the publishing guide over the release area unless the stored key is already set; the
     * key is written right after show() is called, not on dismissal. Dismissing the guide through
     * its button or otherwise brings the keyboard back.
     */
    private void showCurtain(String msg) {


        String guideShown = SU.instance().get("action_push_guide");
        if (!TextUtils.isEmpty(guideShown)) {
            return;
        }

        new Curtain(this)
                .withShape(action_release, new RoundShape(0))
                .setTopView(R.layout.action_layout_push_guide)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(final IGuide iGuide) {
                        setTipsAnimation(iGuide, R.id.guide_img);
                        iGuide.findViewByIdInTopView(R.id.featured_but)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        iGuide.dismissGuide();

                                    }
                                });
                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {
                        showKeyBored();


                    }
                })
                .show();

        SU.instance().set("action_push_guide", "action_push_guide");
    }


}
