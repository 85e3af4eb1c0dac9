/*
 * Models a named, selectable group of cities for a picker, and each SecCityBean entry carries a
 * name, code, province details and flags. Both classes define value equality over their fields,
 * check flags included. Toggling a selection therefore changes equals and hashCode, so a bean must
 * not be changed while it sits in a hashed collection.
 */
package com.elravo.liaoliao.broadcast.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class CityListDataBean implements Serializable {
    private boolean isCheck;
    private String name;
    private ArrayList<SecCityBean> citys;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SecCityBean> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<SecCityBean> citys) {
        this.citys = citys;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityListDataBean that = (CityListDataBean) o;
        // citys is compared with Objects.equals, so a null list equals only null. Two lists are
        // equal when they hold equal SecCityBean entries in the same order.
        return isCheck == that.isCheck &&
                name.equals(that.name) &&
                Objects.equals(citys, that.citys);
    }

    @Override
    public int hashCode() {

        // Hashes the same three fields equals compares, which keeps the two consistent.
        return Objects.hash(isCheck, name, citys);
    }

    public static class SecCityBean implements Serializable {
        private String provinceName;
        private String name;
        private String code;
        private boolean isCheck;
        private boolean isProvince;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public boolean isProvince() {
            return isProvince;
        }

        public void setProvince(boolean province) {
            isProvince = province;
        }

        public SecCityBean() {

        }

        /**
         * Leaves provinceName null and isProvince false, and the caller sets them afterwards when
         * needed.
         */
        public SecCityBean(String name, String code, boolean isCheck, boolean isMore) {
            this.name = name;
            this.code = code;
            this.isCheck = isCheck;
            this.isMore = isMore;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        private boolean isMore;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SecCityBean that = (SecCityBean) o;
            // provinceName and isProvince are left out, so two entries that differ only in
            // province details still compare equal.
            return isCheck == that.isCheck &&
                    isMore == that.isMore &&
                    name.equals(that.name) &&
                    code.equals(that.code);
        }

        @Override
        public int hashCode() {

            // Uses the same four fields as equals, so equal entries hash alike.
            return Objects.hash(name, code, isCheck, isMore);
        }
    }
}
