/*
 * Holds the user's shipping addresses as the server returns them. Each entry has an id, a
 * recipient, a phone, province, city and area names, a street detail and a default flag.
 */
package com.nortetia.jy.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses. An entry goes through an Intent extra to the edit screen, so DataBean is
 * Serializable.
 */
public class YAddressListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * is_default 1 marks the default address.
     */
    public static class DataBean implements Serializable {
        /**
         * An explicit value stops Java serialization from computing a version from the class
         * shape, which would change whenever members change and could make an entry passed in an
         * Intent unreadable.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 0 if the key is missing.
         */
        private int id;
        private String name;
        private String phone;
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        /**
         * An int flag, not a boolean: compare it with 1. Any other value, including the 0 left
         * when the key is absent, means not default.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail() {
            return detail;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
