/*
 * Gson model nesting data, then list, then entries whose only field is s_name. Any missing level
 * comes back null, so callers must check each step.
 */
package com.nortetia.jy.bean;

import java.util.List;

/**
 * Course resource list.
 */
public class CourseResoureBean {
    private DateBean data;

    public DateBean getData() {
        return data;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String s_name;

            public String getS_name() {
                return s_name;
            }
        }
    }
}
