/*
 * Holds a reply listing DataBean orders. Each order has an int id, a number string, an int state,
 * an int at field and a list of OrderCertiListBean sub-entries. All classes only store and return
 * values. The one-to-many link from an order to its sub-entries exists solely through
 * sub_order_list.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

public class YOrderListBean {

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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int at;
        private int order_id;
        /**
         * order_num is a String while order_id is an int. They are separate values, and neither is
         * derived from the other here.
         */
        private String order_num;
        /**
         * state is a raw int; this class defines no constants or checks for it.
         */
        private int state;
        /**
         * The field name sub_order_list differs from the element type name OrderCertiListBean. The
         * list is stored by reference and may be null.
         */
        private List<OrderCertiListBean> sub_order_list;

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<OrderCertiListBean> getSub_order_list() {
            return sub_order_list;
        }

        public void setSub_order_list(List<OrderCertiListBean> sub_order_list) {
            this.sub_order_list = sub_order_list;
        }

        /**
         * Sub-entry of an order, carrying class and project ids and names plus a price. Every
         * field is set independently.
         */
        public static class OrderCertiListBean {
            private int class_id;
            private String class_name;
            private int id;
            /**
             * price is an int, so it holds whole numbers only. Summing many prices in an int
             * overflows once the total passes 2147483647.
             */
            private int price;
            private int project_id;
            private String project_name;
            /**
             * real_class_id is a separate field from class_id; nothing here keeps the two equal or
             * related.
             */
            private int real_class_id;

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getProject_id() {
                return project_id;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public int getReal_class_id() {
                return real_class_id;
            }

            public void setReal_class_id(int real_class_id) {
                this.real_class_id = real_class_id;
            }
        }
    }
}
