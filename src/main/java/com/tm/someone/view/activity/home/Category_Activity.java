/*
 * Shows the rows of an OfferBean passed in the "rows" extra, split into two 4-column grids. Rows
 * of type 1 go to the online list, and every other type goes to the offline list. Picking an item
 * returns it to the caller with result code 120 and closes the screen, but offline items are
 * returned only when the stored "is_member" preference is "1". Otherwise a VIP popup is shown, and
 * its option 1 opens VIPActivity.
 */
package com.tm.someone.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.bean.home.OfferBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.user.VIPActivity;
import com.tm.someone.view.adapter.Category_Adapter;
import com.tm.someone.view.popwindows.OpenVipPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class Category_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.online_rv)
    RecyclerView online_rv;
    @BindView(R.id.offline_rv)
    RecyclerView offline_rv;
    @BindView(R.id.online_tv)
    TextView online_tv;
    @BindView(R.id.offline_tv)
    TextView offline_tv;
    @BindView(R.id.cate_layout)
    LinearLayout cate_layout;
    OfferBean offerBean;
    Category_Adapter onlineAdapter;
    Category_Adapter offlineAdapter;
    /**
     * Both lists stay null when the "rows" extra is absent, and the click listeners below index
     * into them by adapter position.
     */
    private List<OfferBean.RowsBean> onlineRows;
    private List<OfferBean.RowsBean> offlineRows;

    @Override
    public int addContentView() {
        return R.layout.activity_category;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("品类");

        if (getIntent().hasExtra("rows")) {
            offerBean = (OfferBean) getIntent().getSerializableExtra("rows");
            onlineRows = new ArrayList<>();
            offlineRows = new ArrayList<>();

            //分类
            for (int x = 0; x < offerBean.getRows().size(); x++) {
                // Any type other than 1, including 0 or an unknown value, goes to the offline
                // list.
                if (offerBean.getRows().get(x).getType() == 1) {
                    onlineRows.add(offerBean.getRows().get(x));
                } else {
                    offlineRows.add(offerBean.getRows().get(x));
                }
            }

        }

        online_rv.setLayoutManager(new GridLayoutManager(this, 4));

        onlineAdapter = new Category_Adapter();
        online_rv.setAdapter(onlineAdapter);
        // A missing extra hides the section header; an extra with no rows of this type still shows
        // the header over an empty grid.
        if (onlineRows != null) {
            onlineAdapter.setRows(onlineRows);
        } else {
            online_tv.setVisibility(View.GONE);
        }
        onlineAdapter.setListener(new Category_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("RowsBean", (Serializable) onlineRows.get(position));
                // The caller reads the chosen row from the "RowsBean" extra under result code 120.
                setResult(120, intent);
                finish();
            }
        });

        offline_rv.setLayoutManager(new GridLayoutManager(this, 4));

        offlineAdapter = new Category_Adapter();
        offline_rv.setAdapter(offlineAdapter);
        if (offlineRows != null) {
            offlineAdapter.setRows(offlineRows);
        } else {
            offline_tv.setVisibility(View.GONE);
        }
        offlineAdapter.setListener(new Category_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 判断是否VIP
                if (CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "is_member")) ||
                        !CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1")) {
                    OpenVipPopup vipPopup = new OpenVipPopup(Category_Activity.this, cate_layout, 1);
                    vipPopup.setListener(new OpenVipPopup.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            // Only option 1 opens the VIP screen; this screen stays open, and no
                            // result is set.
                            if (position == 1) {
                                startActivity(new Intent(Category_Activity.this, VIPActivity.class));
                            }
                        }
                    });

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("RowsBean", (Serializable) offlineRows.get(position));
                    setResult(120, intent);
                    finish();
                }

            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

        }
    }
}
