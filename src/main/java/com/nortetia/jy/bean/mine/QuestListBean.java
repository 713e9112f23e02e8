/*
 * Holds the questions the student asked. Each one has a title, text, project and type names, a
 * timestamp, attached image URLs and an answer thread. The thread is a list of RepsBean rows kept
 * in the order of the JSON array.
 */
package com.nortetia.jy.bean.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's own questions with their answers.
 */
public class QuestListBean {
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
         * Null when the reply has no list key.
         */
        private List<QuesBean> list;

        public List<QuesBean> getList() {
            return list;
        }

        /**
         * image_urls is an ArrayList because it is handed to putStringArrayListExtra.
         */
        public static class QuesBean {
            private String title;
            private String content;
            private String project_name;
            private String type_name;
            /**
             * Seconds since the epoch.
             */
            private int at;
            private ArrayList<String> image_urls;
            /**
             * The answer thread. An absent key leaves it null rather than an empty list.
             */
            private List<RepsBean> qa_list;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getType_name() {
                return type_name;
            }

            public int getAt() {
                return at;
            }

            /**
             * Returns the field itself, so a caller that changes the list changes this bean.
             */
            public ArrayList<String> getImage_urls() {
                return image_urls;
            }

            public List<RepsBean> getQa_list() {
                return qa_list;
            }

            /**
             * One answer or follow-up (floor) under a question, read by view.SubFloorFactory and
             * view.FloorView. qa_id is the question it belongs to (sent back with a follow-up);
             * at is seconds since the epoch like QuesBean.at.
             */
            public static class RepsBean {
                private int qa_id;
                private String name;
                private String content;
                /**
                 * Convert it with 1000L for milliseconds, as with QuesBean.at, so the int product
                 * does not overflow.
                 */
                private int at;

                public int getQa_id() {
                    return qa_id;
                }

                public String getName() {
                    return name;
                }

                public String getContent() {
                    return content;
                }

                public int getAt() {
                    return at;
                }
            }
        }
    }
}
