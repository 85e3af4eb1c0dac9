/*
 * Builds the two-level group/city lists used for city selection, and looks up codes and names in
 * them. Every city string is split on "#" into a code (part 0) and a name (part 1), so each must
 * contain at least one "#". getCityBean rebuilds its list from the JSON that SU.instance() returns
 * for "loadCities" on every call. getUsuallyVCityBean, cityName2CityCode and cityCode2CityName all
 * go through getCityBean, so they repeat the parse and see only city entries, never group-level
 * codes.
 */
package com.elravo.liaoliao.broadcast.help;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.router.provider.UserService;
import com.elravo.liaoliao.broadcast.entity.CitiesBean;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.entity.ConfigCitiesResult;

import java.util.ArrayList;
import java.util.List;

public class CityUtils {
    /**
     * Returns an empty list when the stored string is empty. Otherwise the parsed result must hold
     * at least one group, because the first group is marked checked with no size check.
     */
    public static List<CityListDataBean> getCityBean(){
        List<CityListDataBean> proCityList = new ArrayList<CityListDataBean>();

        if(!TextUtils.isEmpty(SU.instance().get("loadCities"))) {
            ConfigCitiesResult citiesData = GsonUtils.fromJson(SU.instance().get("loadCities"), ConfigCitiesResult.class);
            for (CitiesBean citiesBean : citiesData.getCities()) {
                CityListDataBean proCityBean = new CityListDataBean();
                proCityBean.setName(citiesBean.getN());
                ArrayList<CityListDataBean.SecCityBean> secCityBeans = new ArrayList<>();
                for (String city : citiesBean.getCities()) {
                    CityListDataBean.SecCityBean cityBean = new CityListDataBean.SecCityBean();
                    // Example: "c1#n1" yields code "c1" and name "n1". Text after a second "#" is
                    // dropped, because only parts 0 and 1 are read.
                    String[] codeName = city.split("#");
                    cityBean.setCode(codeName[0]);
                    cityBean.setName(codeName[1]);
                    secCityBeans.add(cityBean);
                }
                proCityBean.setCitys(secCityBeans);
                proCityList.add(proCityBean);
            }
            proCityList.get(0).setCheck(true);
        }
        return proCityList;
    }

    /**
     * With nation true, a synthetic group is inserted at index 0 of the caller's own list. The
     * argument grows by one per call, so calling twice with the same list adds two such groups.
     * The input must therefore be modifiable. In every case the resulting list must be non-empty,
     * because element 0 is marked checked.
     */
    public static List<CityListDataBean> transferCityBean(List<CitiesBean> citiesBeans,boolean nation){
        List<CityListDataBean> cityListDataBeans = new ArrayList<>();
        if(nation){
            CitiesBean nationBean = new CitiesBean();
            nationBean.setC("");
            nationBean.setN("全国");
            nationBean.setCities(new ArrayList<>());
            citiesBeans.add(0,nationBean);
            for (CitiesBean citiesBean : citiesBeans) {
                CityListDataBean transferBean = new CityListDataBean();
                transferBean.setName(citiesBean.getN());
                ArrayList<CityListDataBean.SecCityBean> secCityBeans = new ArrayList<>();
                // The synthetic group gets a single entry whose code is the empty string set
                // above. Its cities list is empty, so the loop below adds nothing more for it.
                if(transferBean.getName().equals("全国")){
                    //如果是全国
                    CityListDataBean.SecCityBean cityBean = new CityListDataBean.SecCityBean();
                    cityBean.setCode(citiesBean.getC());
                    cityBean.setName("全国");
                    secCityBeans.add( cityBean);
                }
                // The name test decides whether a leading province-wide entry is added. A group
                // named, say, "X省" with two city strings yields three entries: the first carries
                // the group code, provinceName and province=true. A name containing "市" yields
                // just its two cities.
                if (transferBean.getName().contains("市") || transferBean.getName().equals("台湾省") || transferBean.getName().contains("特别行政区")|| citiesBean.getN().equals("全国")) {
                    //直辖市、台湾省、特别行政区或全国：直接列出城市，不加“全省”项
                    for (String city : citiesBean.getCities()) {
                        CityListDataBean.SecCityBean cityBean = new CityListDataBean.SecCityBean();
                        String[] codeName = city.split("#");
                        cityBean.setCode(codeName[0]);
                        cityBean.setName(codeName[1]);
                        secCityBeans.add( cityBean);
                    }
                }
                else{
                    CityListDataBean.SecCityBean cityBean = new CityListDataBean.SecCityBean();
                    cityBean.setCode(citiesBean.getC());
                    cityBean.setName("全省");
                    cityBean.setProvinceName(transferBean.getName());
                    cityBean.setProvince(true);
                    secCityBeans.add( cityBean);
                    for (String city : citiesBean.getCities()) {
                        CityListDataBean.SecCityBean cityBean2 = new CityListDataBean.SecCityBean();
                        String[] codeName = city.split("#");
                        cityBean2.setCode(codeName[0]);
                        cityBean2.setName(codeName[1]);
                        secCityBeans.add( cityBean2);
                    }
                }
                transferBean.setCitys(secCityBeans);
                cityListDataBeans.add(transferBean);
            }
        }else{
            for (CitiesBean citiesBean : citiesBeans) {
                CityListDataBean transferBean = new CityListDataBean();
                transferBean.setName(citiesBean.getN());
                ArrayList<CityListDataBean.SecCityBean> secCityBeans = new ArrayList<>();
                for (String city : citiesBean.getCities()) {
                    CityListDataBean.SecCityBean cityBean = new CityListDataBean.SecCityBean();
                    String[] codeName = city.split("#");
                    cityBean.setCode(codeName[0]);
                    cityBean.setName(codeName[1]);
                    secCityBeans.add(cityBean);
                }
                transferBean.setCitys(secCityBeans);
                cityListDataBeans.add(transferBean);
            }
        }
        cityListDataBeans.get(0).setCheck(true);
        return cityListDataBeans;
    }

    /**
     * Flattens every city from getCityBean, then walks the user's own city names in their order
     * and adds the first city with an equal name. Names with no match are skipped, and a name
     * listed twice adds the same object twice. Returns an empty list when the user detail or its
     * cities is null.
     */
    public static List<CityListDataBean.SecCityBean> getUsuallyVCityBean(){
        List<CityListDataBean.SecCityBean> secCityBeans = new ArrayList<>();
        List<CityListDataBean.SecCityBean> totalCity = new ArrayList<>();
        for (CityListDataBean cityListDataBean : getCityBean()) {
            for (CityListDataBean.SecCityBean secCityBean : cityListDataBean.getCitys()){
                totalCity.add(secCityBean);
            }
        }
        UserService userService =   (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        if (userService.getUserDetail()!=null && userService.getUserDetail().getCities()!=null){
            for (String city:  userService.getUserDetail().getCities()){
                for (CityListDataBean.SecCityBean secCityBean : totalCity){
                    if(secCityBean.getName().equals(city)){
                        secCityBeans.add(secCityBean);
                        break;
                    }
                }
            }
        }
        return secCityBeans;
    }

    /**
     * Returns null for a null or empty name, and when no city entry matches. Otherwise it returns
     * the code of the first city with an equal name, searching groups in stored order.
     */
    public static String cityName2CityCode(String name){
        if (StringUtils.isEmpty(name))
            return null;
        for (CityListDataBean cityListDataBean : getCityBean()) {
            for (CityListDataBean.SecCityBean secCityBean : cityListDataBean.getCitys()){
                if (secCityBean.getName().equals(name)){
                    return secCityBean.getCode();
                }
            }
        }
        return null;
    }

    /**
     * Mirror of cityName2CityCode, keyed on code. A group code used by a province-wide entry from
     * transferCityBean is not found here unless a city entry carries the same code, because
     * getCityBean lists city entries only.
     */
    public static String cityCode2CityName(String code){
        if (StringUtils.isEmpty(code))
            return null;
        for (CityListDataBean cityListDataBean : getCityBean()) {
            for (CityListDataBean.SecCityBean secCityBean : cityListDataBean.getCitys()){
                if (secCityBean.getCode().equals(code)){
                    return secCityBean.getName();
                }
            }
        }
        return null;
    }
}
