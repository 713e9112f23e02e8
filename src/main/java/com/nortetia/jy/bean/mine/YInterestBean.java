/*
 * Holds project categories, each with its projects, for an interest picker. Categories and
 * projects come from the server. On the device, the setters then change num and ischecked on each
 * project, and setProject_list can replace a category's list.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

/**
 * Project categories to pick interests from. num and ischecked are filled on the device while the
 * user picks, not by the server.
 */
public class YInterestBean {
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

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Returned as the same list object, so toggling ischecked on an entry from getProject_list
         * changes this bean.
         */
        private List<ProIdNewListBean> project_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProIdNewListBean> getProject_list() {
            return project_list;
        }

        public void setProject_list(List<ProIdNewListBean> project_list) {
            this.project_list = project_list;
        }

        public static class ProIdNewListBean {
            private int id;
            private String name;
            /**
             * Stays 0 until setNum is called, unless the reply carries a num key.
             */
            private int num;
            /**
             * False by default, so every project starts unpicked after parsing unless the reply
             * sends ischecked.
             */
            private boolean ischecked;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public boolean isIschecked() {
                return ischecked;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }
        }
    }
}
