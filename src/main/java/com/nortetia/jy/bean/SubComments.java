/*
 * Read-only wrapper around a private copy of one question's reply list. It exposes only size and
 * indexed get.
 */
package com.nortetia.jy.bean;

import com.nortetia.jy.bean.mine.QuestListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers (floors) under one question, handed to view.FloorView. The list is copied, so later
 * changes to the caller's list do not show here. A null list gives an empty one.
 */
public class SubComments {
    private final List<QuestListBean.DataBean.QuesBean.RepsBean> comments;

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> comments) {
        this.comments = comments == null ? new ArrayList<QuestListBean.DataBean.QuesBean.RepsBean>()
                : new ArrayList<>(comments);
    }

    public int size() {
        return comments.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size()-1, for example index 3 on a list of 3.
     */
    public QuestListBean.DataBean.QuesBean.RepsBean get(int index) {
        return comments.get(index);
    }
}
