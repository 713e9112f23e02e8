/*
 * Shows a swipeable pager over the strings passed in the list extra, starting at a chosen index,
 * with a position counter in the title. onCreate binds the views by id. initData then reads the
 * extras, builds the adapter from the list and the type extra, jumps to the start page and keeps
 * the counter in step with page changes.
 */
package com.nortetia.jy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.MyShowImageAdapter;
import com.nortetia.jy.adapter.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "PhotoViewActivity";
    private PhotoViewPager viewPager;
    private RelativeLayout backButton;
    private TextView titleView;
    /**
     * Comes from the list extra. If the extra is absent it is null, and the title is not set at
     * first.
     */
    private List<String> photoList;

    private int currentPosition;
    private MyShowImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        initViews();
        initData();
    }

    private void initViews() {
        viewPager = (PhotoViewPager) findViewById(R.id.view_pager_photo);
        backButton = (RelativeLayout) findViewById(R.id.im_back);
        titleView = (TextView) findViewById(R.id.toolbar_titles);
        backButton.setOnClickListener(this);

    }

    private void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        photoList = intent.getStringArrayListExtra("list");
        int type = intent.getIntExtra("type", 0);
        adapter = new MyShowImageAdapter(photoList, this, type);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the starting page with no scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        if (photoList != null) {
            // Positions start at zero, so a start of 2 in a list of 5 shows "3/5".
            titleView.setText((currentPosition + 1) + "/" + photoList.size());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // Runs on each page selection so the counter matches the page the user settles on;
                // position 0 of 5 shows "1/5".
                titleView.setText((currentPosition + 1) + "/" + photoList.size());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
