/*
 * Carries the parts that an address recognition service split out of free text: province, city,
 * area, town and detail, plus a contact name and phone.
 */
package com.nortetia.jy.bean.mine;

/**
 * Result of the address recognition service; code 200 means success.
 */
public class RecognizeAddressListBean {
    /**
     * Uses 200 for success rather than the 0 checked by other replies here, so a missing code,
     * which reads as 0, is not success.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String province;
        private String city;
        private String area;
        private String town;
        private String detail;
        private String name;
        /**
         * Kept as text so that leading zeros and separators survive.
         */
        private String phone;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getTown() {
            return town;
        }

        public String getDetail() {
            return detail;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
