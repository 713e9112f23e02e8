/*
 * Keeps a MainActivity together with its own RxJavaDataImp, created in the constructor, and a page
 * size of 15.
 */
package com.nortetia.jy.presenter2;

import com.nortetia.jy.MainActivity;
import com.nortetia.jy.model.RxJavaDataImp;

public class MainPresenter {

    private MainActivity mainActivity;
    private RxJavaDataImp dataSource;
    private int pageSize = 15;


    public MainPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        dataSource = new RxJavaDataImp();
    }

    public void load() {
    }


}
