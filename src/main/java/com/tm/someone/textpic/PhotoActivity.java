/*
 * Full-screen pager preview of the chosen images, one black ImageView page per path. onCreate
 * copies ImagePicker.selectedPaths into imagePaths, builds a page for each path with addPage, and
 * opens at the "ID" extra (default 0). Delete removes the current path and page in step, but
 * deleting the only page clears the shared selection and closes. Enter hands imagePaths back to
 * ImagePicker.selectedPaths. Exit closes without writing the local list back.
 */
package com.tm.someone.textpic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tm.someone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
    private ViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    RelativeLayout rootLayout;
    private ArrayList<View> pageViews = null;
    /**
     * Edits land in this local copy and reach the shared selection only through the enter button.
     */
    public List<String> imagePaths = new ArrayList<String>();
    private int currentPosition;
    private RequestManager requestManager;
    /**
     * currentPosition follows the shown page so delete knows which path and view to remove.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
            currentPosition = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        requestManager = Glide.with(this);
        rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        rootLayout.setBackgroundColor(0x70000000);
        // Copying element by element gives a separate list, so deletes here leave
        // ImagePicker.selectedPaths untouched until enter.
        for (int i = 0; i < ImagePicker.selectedPaths.size(); i++) {
            imagePaths.add(ImagePicker.selectedPaths.get(i));
        }
        Button exit = (Button) findViewById(R.id.photo_bt_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoActivity.this.finish();
            }
        });

        Button del = (Button) findViewById(R.id.photo_bt_del);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One page left means the user is deleting the last picture, so the whole
                // selection is reset and the preview closes.
                if (pageViews.size() == 1) {
                    ImagePicker.selectedPaths.clear();
                    ImagePicker.currentIndex = 0;
                    ImageStorage.deleteRecursively((File) null);

                    PhotoActivity.this.finish();
                } else {
                    // Paths and views are removed at the same index to keep them aligned. With 3
                    // pages and page 1 shown, the paths become the old 0 and 2, and setViews plus
                    // notifyDataSetChanged make the pager show 2 pages.
                    imagePaths.remove(currentPosition);
                    viewPager.removeAllViews();
                    pageViews.remove(currentPosition);
                    pagerAdapter.setViews(pageViews);
                    pagerAdapter.notifyDataSetChanged();
                }

            }
        });

        Button enter = (Button) findViewById(R.id.photo_bt_enter);
        enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list itself is handed over, not a copy.
                ImagePicker.selectedPaths = imagePaths;
                PhotoActivity.this.finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // With no selected paths addPage never runs, pageViews stays null and the adapter reports
        // zero pages.
        for (int i = 0; i < imagePaths.size(); i++) {
            addPage(imagePaths.get(i));
        }

        pagerAdapter = new PhotoPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        int selectId = getIntent().getIntExtra("ID", 0);
        viewPager.setCurrentItem(selectId);
    }


    private void addPage(String uri) {
        if (pageViews == null)
            pageViews = new ArrayList<View>();
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        if (!ImageUrlUtils.isEmpty(uri)) {
            // Paths containing ".gif" are not loaded, so their page stays plain black.
            if (!uri.contains(".gif")) {
                requestManager.load(uri)
                        .into(imageView);
            }
        }
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews.add(imageView);
    }


    /**
     * Pager adapter over views built in advance. count is cached when the list is given, so after
     * the list changes setViews must run before notifyDataSetChanged.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;
        private int count;

        public PhotoPagerAdapter(ArrayList<View> views) {
            this.views = views;
            this.count = views == null ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            this.count = views == null ? 0 : views.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position % count));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Any exception from addView is ignored, and the view is still returned as the page
            // key.
            try {
                ((ViewPager) container).addView(views.get(position % count), 0);

            } catch (Exception e) {

            }
            return views.get(position % count);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the view itself, so a view matches only its own page.
            return arg0 == (arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as gone after notifyDataSetChanged, so the pager
            // re-creates all pages from the current list.
            return POSITION_NONE;
        }

    }

}
