/*
 * ARouter provider at /index/locationManager. It holds the last CityBean in memory and mirrors it
 * as JSON through SU under location_geo. init reads the JSON back, saveGeo updates both copies,
 * and getRoamingGeo only reads FilterManager's roaming city without keeping it.
 */
package com.elravo.index.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.FilterManager;
import com.elravo.base.entity.CityBean;
import com.elravo.base.router.provider.LocationService;

/**
 * The user's last location, kept across starts in SU; the roaming city is the one chosen on the
 * roaming map (FilterManager).
 */
@Route(path = "/index/locationManager")
public class LocationServiceImpl implements LocationService {
    private static final String GEO = "location_geo";
    private CityBean geo;

    @Override
    public void init(Context context) {
        // ARouter calls init when the provider is first created; before that, getGeo returns null.
        geo = GsonUtils.fromJson(SU.instance().get(GEO), CityBean.class);
    }

    @Override
    public CityBean getGeo() {
        return geo;
    }

    @Override
    public void saveGeo(CityBean cityBean) {
        geo = cityBean;
        // Saving null writes null under the key, so the next init restores no location.
        SU.instance().set(GEO, cityBean == null ? null : GsonUtils.toJson(cityBean));
    }

    @Override
    public CityBean getRoamingGeo() {
        return FilterManager.getInstance().getCityRoamingBean();
    }
}
