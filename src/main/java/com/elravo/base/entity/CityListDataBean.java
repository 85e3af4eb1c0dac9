package com.elravo.base.entity;

import java.io.Serializable;

/**
 * Only the city picked in the city chooser is read here (as JSON of the broadcast module's
 * CityListDataBean.SecCityBean, same keys).
 */
public class CityListDataBean implements Serializable {

    public static class SecCityBean implements Serializable {
        private String provinceName;
        private String name;
        private String code;
        private boolean isProvince;

        public String getProvinceName() {
            return provinceName;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public boolean isProvince() {
            return isProvince;
        }
    }
}
