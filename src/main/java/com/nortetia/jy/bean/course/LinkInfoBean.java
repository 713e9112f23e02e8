/*
 * Models the nested shape of comment data. Only SonBean has fields: the replier's name, the reply
 * text and the time.
 */
package com.nortetia.jy.bean.course;

/**
 * Comment data; SonBean is one reply row.
 */
public class LinkInfoBean {
    public static class CommentBean {
        public static class SonBean {
            private String user_name;
            private String comment_text;
            /**
             * A ready-made string as sent; it is not parsed into a date here.
             */
            private String comment_time;

            public String getUser_name() {
                return user_name;
            }

            public String getComment_text() {
                return comment_text;
            }

            public String getComment_time() {
                return comment_time;
            }
        }
    }
}
