/*
 * Lists the children of one wrong-book group, each with an id, an exam id, a name and a
 * wrong-answer count. The three wrong-book menu beans store these lists in their data field.
 */
package com.nortetia.jy.bean.topic;

import java.util.List;

/**
 * Children of a wrong-book group (chapters or papers).
 */
public class WrongMenuChildBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private int exam_id;
        private String name;
        /**
         * 0 if the key is missing.
         */
        private int count;

        public int getId() {
            return id;
        }

        public int getExam_id() {
            return exam_id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
