/*
 * Lists the forms of an offer and returns the one tapped to the calling screen. initData reads up
 * to three optional extras and fills the adapter from the "rowsBean" forms when present, otherwise
 * from the "bean" category detail. The adapter's click callback puts the chosen form under
 * "FormBean", sets a result code that tells which source and case applied, then finishes. The
 * title back arrow finishes without setting a result.
 */
package com.tm.someone.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.bean.home.CateDetailBean;
import com.tm.someone.bean.home.OfferBean;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.Offer_Style_Adapter;

/**
 * 形式界面
 */
public class Offer_Style_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.offer_rv)
    RecyclerView offerRv;
    Offer_Style_Adapter adapter;
    /**
     * Filled only when the starting Intent carries "rowsBean"; when non-null it decides which list
     * the adapter shows.
     */
    private OfferBean.RowsBean rowsBean;
    CateDetailBean cateDetail;
    /**
     * Stays -1 when the "id" extra is absent; any other value makes a tap answer from cateDetail
     * with code 1112.
     */
    private int selectedId=-1;

    @Override
    public int addContentView() {
        return R.layout.activity_offer_style;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("形式");
        // Each extra is optional and read only when present, so a missing extra leaves the field
        // at its default.
        if (getIntent().hasExtra("rowsBean")){
            rowsBean = (OfferBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
        }
        if (getIntent().hasExtra("bean")){
            cateDetail = (CateDetailBean) getIntent().getSerializableExtra("bean");
        }
        if (getIntent().hasExtra("id")){
            selectedId = getIntent().getIntExtra("id",-1);
        }
        offerRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Offer_Style_Adapter();
        offerRv.setAdapter(adapter);
        // rowsBean has priority, and cateDetail is read only when "rowsBean" was not passed.
        if (rowsBean != null){
            adapter.setRowForms(rowsBean.getForms());
        }else {
            adapter.setForms(cateDetail.getForm());
        }
        adapter.setOnFormClickListener(new Offer_Style_Adapter.OnFormClickListener() {
            @Override
            public void onFormClicked(int position) {
                Intent intent = new Intent();
                // The checks run in this order, so an "id" wins over "rowsBean". For example,
                // opened with "rowsBean" and no "id", tapping row 0 returns
                // rowsBean.getForms().get(0) with code 121.
                if (selectedId != -1){
                    intent.putExtra("FormBean",cateDetail.getForm().get(position));
                    setResult(1112,intent);
                }else if (rowsBean != null){
                    intent.putExtra("FormBean",rowsBean.getForms().get(position));
                    setResult(121,intent);
                }else {
                    intent.putExtra("FormBean",cateDetail.getForm().get(position));
                    setResult(122,intent);
                }
                // Finishing right after setResult hands the chosen form back to the caller at
                // once.
                finish();
            }
        });
    }

    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this method, and it closes the screen without a result.
        switch (view.getId()){
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
