/*
 * Serializable model of one handout group: a name and a list of file entries that hold only a
 * filename. The fixed serialVersionUID lets a serialized copy still deserialize after compatible
 * changes to the class.
 */
package com.nortetia.jy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One handout group with its files; passed whole through an Intent extra, so it and its entries are
 * Serializable.
 */
public class JiangYiBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<DetailBean> detailBeans;

    public String getName() {
        return name;
    }

    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String filename;

        public String getFilename() {
            return filename;
        }
    }
}
