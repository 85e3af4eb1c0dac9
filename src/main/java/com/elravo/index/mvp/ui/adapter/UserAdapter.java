/*
 * Binds one user row per UsersBean. It fills in the nick, the avatar and the age badge, and shows
 * tag icons chosen by the sex value. The body shows either a horizontal gallery of the user's
 * latest post media, or a one-line description. The state line joins an activity label, derived
 * from the lastActive time or the online flag, with a distance. That distance is measured from the
 * user's coordinates to either the filter manager's city or the device location, which comes from
 * the ARouter location service.
 */
package com.elravo.index.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.base.FilterManager;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.UsersBean;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.utils.DistanceUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.index.R;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<UsersBean, BaseViewHolder> {

    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    public UserAdapter(List<UsersBean> data) {
        this(R.layout.index_recycle_item, data);
    }

    public UserAdapter(int layoutResId, List<UsersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsersBean item) {


        // Bold is faked on the paint rather than set through a typeface, so it applies to whatever
        // font the layout gives.
        helper.setText(R.id.tv_name, Tools.getNickName(item.getNick()));

        TextView name = helper.getView(R.id.tv_name);
        name.getPaint().setFakeBoldText(true);
        // Registers iv_more as a child view, so taps on it reach the item-child-click listener set
        // on this adapter, not the row click.
        helper.addOnClickListener(R.id.iv_more);

        mAppComponent = ArmsUtils.obtainAppComponentFromContext(mContext);
        mImageLoader =  mAppComponent.imageLoader();
        // The avatar uses the thumbnail URL when one is present and falls back to the full icon
        // when the thumbnail is null or empty.
        mImageLoader.loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .isCircle(true)
                        .placeholder(R.mipmap.gallery_placeholder)
                        .url(TextUtils.isEmpty(item.getIconThumbnail())?item.getIcon():item.getIconThumbnail())
                        .imageView(helper.getView(R.id.iv_avatar))
                        .build());

        // setGone(id, true) makes the view VISIBLE and false makes it GONE. The age badge
        // therefore appears only when age info exists, with its background chosen by SexUtil.
        helper.setGone(R.id.tv_age, item.getAgeInfo()!=null);
        if (item.getAgeInfo()!=null){
            helper.setText(R.id.tv_age, item.getAgeInfo().getAge() + "岁");
            helper.setBackgroundRes(R.id.tv_age,SexUtil.isMale(item.getSex())? R.drawable.shape_8fbaff_a08dff:R.drawable.shape_ff98ca_ff80c0);
        }
        if ("Male".equals(item.getSex())) {
            helper.setGone(R.id.iv_tag_vip,item.isVip());
            helper.setGone(R.id.iv_tag_real_man,item.isRealMan());
            helper.setGone(R.id.iv_tag_goddess,false);
            // The has-vip tag shows only when isHisVip is true and isVip is false, so a user never
            // shows both VIP tags.
            helper.setGone(R.id.iv_tag_has_vip,item.isHisVip() && !item.isVip()); // 没有开贵族才显示
        }
        if ("Famale".equals(item.getSex())) {
            helper.setGone(R.id.iv_tag_vip,false);
            helper.setGone(R.id.iv_tag_has_vip,false);
            // The real-man tag is suppressed when the goddess tag is showing, so at most one of
            // the two appears.
            helper.setGone(R.id.iv_tag_real_man,item.isRealMan()&&!item.isGoddess());
            helper.setGone(R.id.iv_tag_goddess,item.isGoddess());
        }

        // Media in the latest post wins over the description. The text is then the post content,
        // or a pronoun prefix chosen by sex when the content is empty.
        if( item.getLastNews()!=null &&
                item.getLastNews().getMediaUrls()!=null
                && item.getLastNews().getMediaUrls().size()>0){
        helper.setGone(R.id.picView, true);
        helper.setText(R.id.tv_info,TextUtils.isEmpty(item.getLastNews().getContent())?
                (SexUtil.isFamale(item.getSex())?"她的最新动态："
                :"他的最新动态："):item.getLastNews().getContent());
            RecyclerView rvPictures = helper.getView(R.id.picView);
            // A new layout manager and GalleryAdapter are attached on every bind, because recycled
            // rows otherwise keep the previous user's pictures.
            rvPictures.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rvPictures.setNestedScrollingEnabled(false);
            rvPictures.setHasFixedSize(false);
            GalleryAdapter galleryAdapter = new GalleryAdapter(item.getLastNews().getMediaUrls());
            rvPictures.setAdapter(galleryAdapter);
        }else{
            helper.setGone(R.id.picView, false);
            String description = "";

            // With no signature the line is built from the astro sign, then " | <height>cm" when
            // the height is above 0, then " | <career>" when one is set. For example, a height of
            // 170 with career C gives "<astro> | 170cm | C".
            if(TextUtils.isEmpty(item.getDesc())){
                description = description + (item.getAgeInfo()!=null ? (item.getAgeInfo().getAstro()) : "");

                if (item.getHeight()>0){
                    description = description+" | "+item.getHeight() + "cm" ;
                }
                if (!TextUtils.isEmpty(item.getCareer())){
                    description = description+" | "+(item.getCareer());
                }
            }else {
                description = "签名："+item.getDesc();
            }

            helper.setText(R.id.tv_info,description);
        }


        // The status dot starts hidden and only the activity branches below turn it back on, so
        // recycled rows never keep a stale dot.
        helper.setGone(R.id.iv_status,false);

        if (item.isHideDist()  && item.isHideLastActive() ){
            // When both distance and activity are hidden, the view stays VISIBLE but its text is
            // empty.
            helper.setGone(R.id.tv_state,true).setText(R.id.tv_state,"");
         }else{
            String activeLabel = "";
            String distance = "";
            if(!item.isHideDist()){

                UsersBean.GeoBean yourLatLng = item.getGeo();
                LocationService locationService = (LocationService)ARouter.getInstance().build("/index/locationManager").navigation();
                CityBean geo = locationService.getGeo();
                if(geo==null){
                     geo = CityBean.getDefaultCity();
                }

                // A latitude or longitude of exactly 0 counts as having no coordinates, and
                // distance then stays empty.
                if((yourLatLng.getLat()!=0) &&(yourLatLng.getLon()!=0)){//有经纬度信息

                    CityBean roamCity = FilterManager.getInstance().getCityRoamingBean();
                    CityBean localCity = FilterManager.getInstance().getCityBean();

                    // When both a roaming city and a chosen city are set, the distance is measured
                    // from the chosen city. Otherwise it comes from the device location, or from
                    // the default city when that location is null.
                    if(roamCity!=null && localCity!=null){//漫游的时候 计算 计算的结果是用户设置城市，漫游后的城市 到 你的位置的距离
                        distance = DistanceUtil.getDistanceFormat(localCity.getLon(),localCity.getLat(),
                                yourLatLng.getLon(), yourLatLng.getLat());
                    }else{
                        distance = DistanceUtil.getDistanceFormat(geo.getLon(),geo.getLat(),
                                yourLatLng.getLon(), yourLatLng.getLat());
                    }

                }
            }

            if(item.isHideLastActive()){
                activeLabel = "";
            }else{
                // The minutes since lastActive pick the label: under 10 gives "在线", under 30 gives
                // "刚刚", and under 1440 (one day) gives a formatted time label with a different
                // dot. Past that, day counts take over: under 3 days, then under 7, and otherwise
                // empty with no dot. For example, 45 minutes gets the third branch, while 2 days
                // gives "最近活跃" and no dot.
                if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getLastActive(),
                        "yyyy-MM-dd HH:mm:ss")) < 10) {
                    helper.setGone(R.id.iv_status,true).setBackgroundRes(R.id.iv_status,R.drawable.base_shape_circle_00e428);
                    activeLabel = "在线";
                }else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getLastActive(),
                        "yyyy-MM-dd HH:mm:ss")) < 30) {
                    helper.setGone(R.id.iv_status,true).setBackgroundRes(R.id.iv_status,R.drawable.base_shape_circle_00e428);
                    activeLabel = "刚刚";
                }else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getLastActive(),
                        "yyyy-MM-dd HH:mm:ss"))<1440 ){
                    helper.setGone(R.id.iv_status,true).setBackgroundRes(R.id.iv_status,R.drawable.base_shape_circle_27ddff);
                    activeLabel = TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(item.getLastActive(),
                            "yyyy-MM-dd HH:mm:ss"));
                }else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getLastActive(),
                        "yyyy-MM-dd HH:mm:ss"))<3){
                    activeLabel = "最近活跃";
                }  else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getLastActive(),
                        "yyyy-MM-dd HH:mm:ss"))<7){
                    activeLabel = "本周活跃";
                } else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getLastActive(),
                        "yyyy-MM-dd HH:mm:ss"))>=15){
                    activeLabel = "";
                } else {
                    activeLabel = "";
                }
                // The online flag overrides whatever label and dot the lastActive time chose.
                if(item.isOnline()){
                    helper.setGone(R.id.iv_status,true).setBackgroundRes(R.id.iv_status,R.drawable.base_shape_circle_00e428);
                    activeLabel = "在线";
                }
            }

            helper.setGone(R.id.tv_state,true);
            // Both parts present are joined with " · ", a single part is shown alone, and when
            // both are empty the view is hidden.
            if (!TextUtils.isEmpty(distance) && !TextUtils.isEmpty(activeLabel)) {
                            helper.setText(R.id.tv_state,activeLabel + " · " + distance);
                            helper.setVisible(R.id.tv_state,true);
            } else if (TextUtils.isEmpty(activeLabel+distance)) {
                helper.setText(R.id.tv_state,"");
                helper.setVisible(R.id.tv_state,false);
            } else {
                helper.setText(R.id.tv_state,activeLabel + distance);
                helper.setVisible(R.id.tv_state,true);
            }
            LocationService locationService = (LocationService)ARouter.getInstance().build("/index/locationManager").navigation();
            CityBean deviceGeo = locationService.getGeo();
            // This fires when activity is hidden, the user is offline and the device has no
            // location. The distance computed above from the default city is then blanked instead
            // of shown.
            if (item.isHideLastActive() && !item.isHideDist() && deviceGeo==null && !item.isOnline()){
                helper.setGone(R.id.tv_state,true).setText(R.id.tv_state,"");
        }

         }

    }

}
