package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elravo.base.entity.CityBean;

/**
 * The user's location (route /index/locationManager).
 */
public interface LocationService extends IProvider {

    /**
     * The last saved location, or null when none is known.
     */
    CityBean getGeo();

    void saveGeo(CityBean cityBean);

    /**
     * The city the user roams to, or null.
     */
    CityBean getRoamingGeo();
}
