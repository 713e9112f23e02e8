/*
 * Gson model of the question type reply: a code and a list of types, each with an id, a name and
 * an order number. A missing list stays null, so any size check must handle null first.
 */
package com.nortetia.jy.bean;

import java.util.List;

/**
 * Question type list; its size also drives the red dot on the Mine tab.
 */
public class RedStatusBean {
    private int code;
    private List<TypesBean> data;

    public int getCode() {
        return code;
    }

    public List<TypesBean> getData() {
        return data;
    }

    public static class TypesBean {
        private int id;
        private String name;
        private int order;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }
    }
}
