/*
 * Full-screen dialog that shows a pager of privilege cards and a list of price options, lets the
 * user pick one option, and starts an order through PayUtils on one of two channels. initData sets
 * up the list adapter, asks the presenter for the price config, fills the banner with nine header
 * entries and installs a back-key handler. The presenter then calls upConsumeData, which
 * preselects tagged options, refreshes the list and updates the values shown on cards 0 and 3.
 * When PrivilegeScene is non-empty, visit, intent, failure and exit records are posted on the
 * EventBus "behavior" tag. Payment results arrive through @Subscriber methods that post follow-up
 * events, navigate or dismiss.
 */
package com.elravo.index.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.base.AppBaseDialogFragment;
import com.elravo.base.entity.BehaviorBean.BehaviorRecordBean;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.PayUtils;
import com.elravo.index.R;
import com.elravo.index.R2;
import com.elravo.index.di.component.DaggerPayComponent;
import com.elravo.index.mvp.contract.PayContract;
import com.elravo.index.mvp.entity.PayHeaderBean;
import com.elravo.index.mvp.presenter.PayPresenter;
import com.elravo.index.mvp.ui.adapter.PayAapter;
import com.elravo.index.mvp.ui.adapter.PayheaderAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayFragment extends AppBaseDialogFragment<PayPresenter> implements PayContract.View {

    /**
     * Scene key read from the arguments. When it is empty, the VisitIn, ConversionIntent,
     * ConversionFail and VisitOut records are not posted. The close button without a listener
     * posts RETURN_INDEX_2 only when this is "Goddess" or "NewComer".
     */
    String PrivilegeScene;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.bannerView)
    BannerViewPager bannerView;
    @BindView(R2.id.indicator_view)
    IndicatorView mIndicatorView;
    @BindView(R2.id.view_card)
    CardView cardView;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    /**
     * Banner page shown first, passed to setCurrentItem once the nine entries are loaded. It is
     * read with getInt, so it is 0 when the argument is missing.
     */
    int index;
    String targetUserId;
    /**
     * Last order id received on user_order_success. The success record takes its trade number from
     * the event argument, not from this field.
     */
    protected String outTradeNo;
    /**
     * Optional close hook set through setPopupListener. When present, it is called instead of
     * posting RETURN_INDEX_2 on back or close, and it is also called before each order is created.
     */
    PopupListener popupListener;
    private int fetchWeixin;

    /**
     * Defaults shown in the texts of cards 3 and 0, replaced by upConsumeData. A card already on
     * screen keeps its old text until its page is selected again.
     */
    private int barPersist = 6;
    private int openDialog = 10;
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection sets mPresenter, which initData uses to request the price config.
        DaggerPayComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments bundle was set, so callers must pass one. The
        // two string arguments may still be null.
        index = requireArguments().getInt("index");
        PrivilegeScene = requireArguments().getString("PrivilegeScene");
        targetUserId = requireArguments().getString("targetUserId");
        // setStyle must run before the dialog is created, so it belongs in onCreate rather than in
        // initData.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.index_frament_pay, container, false);
    }

    /**
     * Holds the selectable price options. Each item's pick flag marks the choice that getMap and
     * getSelectConsume look up.
     */
    private PayAapter baseQuickAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        baseQuickAdapter = new PayAapter();
        recyclerView.setAdapter(baseQuickAdapter);
        // The list is filled when the presenter calls upConsumeData. Until then getMap finds no
        // picked item and both pay buttons return early.
        mPresenter.syncPriceConfig();
        // Records a VisitIn for the scene. onDestroy posts the matching VisitOut under the same
        // condition.
        if(!StringUtils.isEmpty(PrivilegeScene)){
            BehaviorRecordBean behaviorRecordBean = new BehaviorRecordBean();
            if(!StringUtils.isEmpty(targetUserId)){
                behaviorRecordBean.setTargetUserId(targetUserId);
            }
            behaviorRecordBean.setBehavior("VisitIn");
            behaviorRecordBean.setScene(PrivilegeScene);
            behaviorRecordBean.setVisitPageName("会员弹窗");
            EventBus.getDefault().post(behaviorRecordBean, "behavior");
        }
        // Single-choice selection. Tapping the already picked item does nothing; otherwise every
        // flag is cleared and only the tapped one is set. upConsumeData may pick several tagged
        // items, and the first tap on an unpicked one reduces them to one. For example, with A and
        // C picked, tapping B leaves only B picked.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ConfigsPrice.Consume> data = baseQuickAdapter.getData();
            if (data.get(position).isPick()) return;
            for (ConfigsPrice.Consume datum : data) {
                datum.setPick(false);
            }
            data.get(position).setPick(true);
            // All rows are redrawn because any of them may have lost its flag.
            baseQuickAdapter.notifyDataSetChanged();
        });
        initHorizontalBanner();
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        List<PayHeaderBean> payHeaderBeans = new ArrayList<>();
        // Builds nine entries with types 0 to 8, matching the nine cases in onPageSelected. All of
        // them carry the same user image.
        for (int i = 0; i < 9; i++) {
            PayHeaderBean payHeaderBean = new PayHeaderBean();
            payHeaderBean.setType(i);
            // Uses the thumbnail, or the full icon when the thumbnail is empty.
            payHeaderBean.setUrl(TextUtils.isEmpty(userService.getUserDetail().getIconThumbnail())
                    ?userService.getUserDetail().getIcon():userService.getUserDetail().getIconThumbnail());
            payHeaderBeans.add(payHeaderBean);
        }
        bannerView.refreshData(payHeaderBeans);
        // Applied after refreshData has loaded the nine pages. An index outside 0 to 8 has no
        // matching card case.
        bannerView.setCurrentItem(index);
        // Handles only the ACTION_DOWN of the back key, so the close runs once per press. It
        // notifies the listener or posts RETURN_INDEX_2, then dismisses and returns true to
        // consume the key. Other keys return false and keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //这里写处理回退事件的方法
                    if(popupListener!=null){
                        popupListener.onClose(PayFragment.this);
                    }else{
                        EventBus.getDefault().post("index", "RETURN_INDEX_2");
                    }

                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Configures the banner and its indicator and builds it with create(), which runs before
     * initData loads the pages. Each selected page recolors the card and sets its title and text.
     * Cases 0 and 3 build their text from openDialog and barPersist when the page is selected.
     */
    private void initHorizontalBanner() {
        bannerView.setScrollDuration(600)
                .setOffScreenPageLimit(2)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setInterval(3000)
                .setIndicatorGravity(4)
                .setIndicatorSliderRadius(ArmsUtils.dip2px(mContext, 3))
                .disallowParentInterceptDownEvent(true)
                .setIndicatorView(mIndicatorView)
                .setIndicatorSliderColor(getResources().getColor(R.color.color_4dffffff), getResources().getColor(R.color.white)).setAdapter(new PayheaderAdapter()).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions 0 to 8 match the nine header entries. Any other position leaves the
                // card unchanged.
                switch (position) {
                    case 0:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_FE779B));
                        tvName.setText("女神畅聊");
                        // Reads openDialog at selection time. With the default of 10 the text
                        // becomes "10次/天主动私聊女神" until upConsumeData stores the configured count.
                        tvContent.setText(openDialog+"次/天主动私聊女神");

                        break;
                    case 1:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_6FD6D0));
                        tvName.setText("添加女神");
                        tvContent.setText("随时添加女神");

                        break;
                    case 2:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_F35FA5));
                        tvName.setText("定制筛选");
                        tvContent.setText("只看新人、女神用户");

                        break;
                    case 3:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_FA9246));
                        tvName.setText("延长阅焚");
                        // With the default barPersist of 6 the text ends in "6s".
                        tvContent.setText("阅后即焚时长达"+barPersist+"s");

                        break;
                    case 4:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_518EE5));
                        tvName.setText("颜遇无限");
                        tvContent.setText("无限次数查看女士主页和相册");

                        break;
                    case 5:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_9580FF));
                        tvName.setText("查看访客");
                        tvContent.setText("解锁女神来访痕迹");

                        break;
                    case 6:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_32C7FF));
                        tvName.setText("发布动态");
                        tvContent.setText("发布动态、活动、评论");

                        break;
                    case 7:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_FDCE5E));
                        tvName.setText("特别推荐");
                        tvContent.setText("获得更多女神青睐");

                        break;
                    case 8:
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.color_9580FF));
                        tvName.setText("位置漫游");
                        tvContent.setText("任意切换位置定位");

                        break;
                }
            }
        })

                .create();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After the superclass handling, the dialog object passed in is dismissed as well.
        dialog.dismiss();
    }
    /**
     * The annotation uses R2 ids while the body compares R ids. Both name the same four views.
     */
    @OnClick({R2.id.iv_close, R2.id.tv_tip, R2.id.btnSubmit,R2.id.btnCancel})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // With a listener, the close is left to it and the method returns without dismissing.
            // Without one, RETURN_INDEX_2 is posted only for the Goddess and NewComer scenes, then
            // the dialog is dismissed.
            if(popupListener!=null){
                popupListener.onClose(this);
                return;
            }else {
                if ("Goddess".equals(PrivilegeScene)) {
                    EventBus.getDefault().post("index", "RETURN_INDEX_2");
                } else if ("NewComer".equals(PrivilegeScene)) {
                    EventBus.getDefault().post("index", "RETURN_INDEX_2");
                }
            }
            dismiss();
        } else if(view.getId()==R.id.tv_tip){
            // Opens the service agreement page in the web route, with a title.
            ARouter.getInstance().build("/login/base_web").withString("url","https://h5.vendor.example/agreement/added-service.html").withString("title","增值服务协议").navigation();
        }else if(view.getId() == R.id.btnSubmit){
            // getMap returns null when nothing is picked, so a tap before the list loads does
            // nothing.
            Map<String, Object> paramsAliPay = getMap();
            if (paramsAliPay == null) return;
            if(popupListener!=null){
                popupListener.onClose(this);
            }

            // Copies body, the option name, into subject. Only this channel's request gets it.
            paramsAliPay.put("subject", paramsAliPay.get("body"));
            paramsAliPay.put("appId", "ALIPAY_APP_ID");

            // On this channel the order is created before the intent record is posted; the other
            // channel posts the record first.
            PayUtils.createOrder(mContext, paramsAliPay, PayUtils.ALIPAY);

            //支付行为记录
            if(!StringUtils.isEmpty(PrivilegeScene)){
                BehaviorRecordBean behaviorRecordBean = new BehaviorRecordBean();
                if(!StringUtils.isEmpty(targetUserId)){
                    behaviorRecordBean.setTargetUserId(targetUserId);
                }
                behaviorRecordBean.setBehavior("ConversionIntent");
                behaviorRecordBean.setScene(PrivilegeScene);
                behaviorRecordBean.setPaymentType("Alipay");
                behaviorRecordBean.setVisitPageName("会员弹窗");
                EventBus.getDefault().post(behaviorRecordBean, "behavior");
            }

        } else  if(view.getId()==R.id.btnCancel){//微信支付
            Map<String, Object> paramsWxPay = getMap();
            if (paramsWxPay == null) return;
            if(popupListener!=null){
                popupListener.onClose(this);
            }
            paramsWxPay.put("appId", "WECHAT_APP_ID");
            //支付行为记录
            if(!StringUtils.isEmpty(PrivilegeScene)){
                BehaviorRecordBean behaviorRecordBean = new BehaviorRecordBean();
                if(!StringUtils.isEmpty(targetUserId)){
                    behaviorRecordBean.setTargetUserId(targetUserId);
                }
                behaviorRecordBean.setBehavior("ConversionIntent");
                behaviorRecordBean.setScene(PrivilegeScene);
                behaviorRecordBean.setPaymentType("WxPay");
                behaviorRecordBean.setVisitPageName("会员弹窗");
                EventBus.getDefault().post(behaviorRecordBean, "behavior");
            }
            PayUtils.createOrder(mContext, paramsWxPay, PayUtils.WXPAY);
        }
    }




    /**
     * Stores the received message as the payment type of a ConversionFail record. It runs only
     * with a non-empty scene, and then also posts RETURN_INDEX_2.
     */
    @Subscriber(tag = "user_recharge_fail")
    public void payFail(String msg) {
        if (!TextUtils.isEmpty(PrivilegeScene)) {
            BehaviorRecordBean behaviorRecordBean = new BehaviorRecordBean();
            if (!TextUtils.isEmpty(targetUserId)) {
                behaviorRecordBean.setTargetUserId(targetUserId);
            }
            behaviorRecordBean.setBehavior("ConversionFail");
            behaviorRecordBean.setScene(PrivilegeScene);
            behaviorRecordBean.setVisitPageName("会员中心");
            behaviorRecordBean.setPaymentType(msg);
            EventBus.getDefault().post(behaviorRecordBean, "behavior");
            EventBus.getDefault().post("index", "RETURN_INDEX_2");
        }
    }

    /**
     * Pairs with the VisitIn posted in initData and is sent before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (!StringUtils.isEmpty(PrivilegeScene)) {
            BehaviorRecordBean behaviorRecordBean = new BehaviorRecordBean();
            if (!StringUtils.isEmpty(targetUserId)) {
                behaviorRecordBean.setTargetUserId(targetUserId);
            }
            behaviorRecordBean.setBehavior("VisitOut");
            behaviorRecordBean.setScene(PrivilegeScene);
            behaviorRecordBean.setVisitPageName("会员弹窗");
            EventBus.getDefault().post(behaviorRecordBean, "behavior");
        }
        super.onDestroy();
    }

    /**
     * Builds order parameters from the first picked option: getPriceFen as feeFen, the scene
     * category, the name as body, and the scene id. Returns null when no option is picked. Callers
     * add appId and, for one channel, subject.
     */
    @Nullable
    private Map<String, Object> getMap() {
        ConfigsPrice.Consume consume = null;
        for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
            if (baseQuickAdapter.getData().get(i).isPick()) {
                consume = baseQuickAdapter.getItem(i);
                break;
            }
        }
        if (consume == null) return null;
        Map<String, Object> params = new HashMap<>();
        params.put("feeFen", consume.getPriceFen());
        params.put("scene", consume.getSceneCate());
        params.put("body", consume.getName());
        params.put("sceneId", consume.getSceneId());
        return params;
    }

    /**
     * Uses the same first-picked lookup as getMap and returns the option itself, or null when none
     * is picked.
     */
    @Nullable
    private ConfigsPrice.Consume getSelectConsume() {
        ConfigsPrice.Consume consume = null;
        for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
            if (baseQuickAdapter.getData().get(i).isPick()) {
                consume = baseQuickAdapter.getItem(i);
                break;
            }
        }
        return consume;
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscriber(tag = "user_order_success")
    public void orderSuccess(String id) {
        // Keeps the order id. Nothing else in this class reads it.
        outTradeNo = id;

    }

    /**
     * Posts true on user_to_be_vip, then opens the success screen with the currently picked
     * option, which is null if none is picked. The dialog stays open here.
     */
    @Subscriber(tag = "user_recharge_success")
    public void paySuccess(String msg) {
        EventBus.getDefault().post(true, "user_to_be_vip");
        ARouter.getInstance().build("/mine/PaySuccessActivity").withSerializable("consume", getSelectConsume()).navigation();

    }

    /**
     * Posts ConversionSuccess even when PrivilegeScene is empty, unlike the other records, then
     * dismisses the dialog.
     */
    @Subscriber(tag = "user_recharge_success_behavior")
    public void putPaySuccessBehavior(String outTradeNo1) {
        BehaviorRecordBean behaviorRecordBean = new BehaviorRecordBean();
        if (!TextUtils.isEmpty(targetUserId)) {
            behaviorRecordBean.setTargetUserId(targetUserId);
        }
        behaviorRecordBean.setBehavior("ConversionSuccess");
        behaviorRecordBean.setScene(PrivilegeScene);
        behaviorRecordBean.setOutTradeNo(outTradeNo1);
        behaviorRecordBean.setVisitPageName("会员弹窗");
        EventBus.getDefault().post(behaviorRecordBean, "behavior");
        dismiss();
    }

    /**
     * Stores the card values, then marks every option whose show tag is set as picked, so a
     * default choice exists before any tap. If several options are tagged, getMap and
     * getSelectConsume use the first one.
     */
    @Override
    public void upConsumeData(ConfigsPrice configsPrice) {
        barPersist = configsPrice.getBarPersist();
        openDialog = configsPrice.getOpenDialog();
        List<ConfigsPrice.Consume> list = configsPrice.getPrices();
        for (int i = 0; i < list.size(); i++) {
            ConfigsPrice.Consume consume = list.get(i);
            if(consume.getShowTag()){
                consume.setPick(true);
            }
        }
        baseQuickAdapter.setNewData(configsPrice.getPrices());
        // Scrolls the list 100 pixels horizontally after the new data is set.
        recyclerView.scrollBy(100, 0);
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the fragment.
     */
    public PayFragment setPopupListener(PopupListener popupListener){
        this.popupListener = popupListener;
        return this;
    }


    /**
     * Close callback. PayFragment calls it on back, on the close button, and before creating an
     * order.
     */
    public interface PopupListener{
        void onClose(PayFragment payFragment);
    }
}
