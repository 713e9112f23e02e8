/*
 * Each page is a new PhotoView made in instantiateItem, filled by Glide and added to the
 * container. The PhotoView itself is the page's key object: isViewFromObject compares against it
 * and destroyItem removes it.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * Pages of zoomable images for PhotoViewActivity. type 1: the entries are server image urls (a
 * url without a scheme gets "http://", as in the lists that open the viewer); any other type: local
 * file paths, loaded as they are.
 */
public class MyShowImageAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Context context;
    private int type;

    public MyShowImageAdapter(List<String> imageUrls, Context context, int type) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        String url = imageUrls.get(position);
        if (type == 1 && url != null && !url.contains("http")) {
            url = "http://" + url;
        }
        Glide.with(context).load(url).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
