/*
 * Shows a full-screen, zoomable pager of the images passed in the "ImgsBean" intent extra, with a
 * "current/total" counter in the title bar. It builds one ZoomImageView per entry and loads it
 * with Glide, preferring the original image URL over the regular one. It opens on the entry marked
 * with bid 1, and the back icon closes the screen.
 */
package com.tm.someone.view.activity.home;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.utils.ZoomImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.BigViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Big_Image_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.big_pager)
    ViewPager viewPager;

    private List<View> viewList;
    /**
     * Image entries from the intent extra; every index in the pager maps to the same index here.
     */
    ArrayList<ImgsBean> imgList;

    @BindView(R.id.include_layout)
    RelativeLayout include_layout;

    /**
     * Start page. It stays 0 when no entry has bid 1, and the last matching entry wins because
     * later matches overwrite it.
     */
    private  int currentIndex = 0;
    @Override
    public int addContentView() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initData() {

        darkImmerseFontColor();

        include_layout.setBackgroundColor(Color.parseColor("#323232"));
        // The extra must hold an ArrayList of ImgsBean, since the loop below reads it without a
        // null check.
        imgList = (ArrayList<ImgsBean>) getIntent().getSerializableExtra("ImgsBean");
        activityTitleIncludeCenterTv.setText("图片");
        viewList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).getBid() == 1 ) {
                currentIndex = i;
            }
            ZoomImageView imageView = new ZoomImageView(Big_Image_Activity.this);
            // Falls back to the regular image URL only when the original URL is blank.
            if (!CommonUtils.isBlankString(imgList.get(i).getOriginal_img())) {
                Glide.with(Big_Image_Activity.this).load(imgList.get(i).getOriginal_img()).into(imageView);

            } else {
                Glide.with(Big_Image_Activity.this).load(imgList.get(i).getImg()).into(imageView);

            }
            viewList.add(imageView);
        }
        BigViewAdapter adapter = new BigViewAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Example: with five images and bid 1 at index 2, the pager opens on the third page and
        // the title reads "3/5".
        viewPager.setCurrentItem(currentIndex);
        activityTitleIncludeCenterTv.setText((currentIndex + 1) + "/" + imgList.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Updated while scrolling rather than on selection; position is the leftmost
                // visible page, so the counter can change before the swipe settles.
                activityTitleIncludeCenterTv.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }

    }
}
