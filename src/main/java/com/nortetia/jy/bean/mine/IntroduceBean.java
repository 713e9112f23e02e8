/*
 * Describes an exam paper before it starts: the allowed time and how many questions of each type
 * it holds.
 */
package com.nortetia.jy.bean.mine;

import java.util.List;

/**
 * Paper introduction: do_at is the exam length in minutes, tq_Type_list the question types with
 * their counts.
 */
public class IntroduceBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * In minutes, so 120 means a two-hour exam; 0 if the key is missing.
         */
        private int do_at;
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public static class TqTypeListBean {
            private String name;
            /**
             * The number of questions of this type. Summing num over the list gives the paper's
             * total; for example, 20 + 10 = 30.
             */
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
