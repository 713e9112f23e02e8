/*
 * Holds the type, tq_id, t_dotype and s_type values needed to resume an unfinished exercise.
 */
package com.nortetia.jy.bean.topic;

/**
 * The unfinished exercise to continue; s_type holds the chosen question types.
 */
public class CountinueBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private int tq_id;
        private int t_dotype;
        /**
         * Filled from a JSON number array. It is null when the key is missing and empty when the
         * array is [].
         */
        private int[] s_type;

        public int getType() {
            return type;
        }

        public int getTq_id() {
            return tq_id;
        }

        public int getT_dotype() {
            return t_dotype;
        }

        public int[] getS_type() {
            // Returns the array itself, so writes through it change this bean.
            return s_type;
        }
    }
}
