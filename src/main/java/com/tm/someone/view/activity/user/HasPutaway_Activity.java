/*
 * Shows the user's qualifications fetched from the server, lets each one be put on or taken off
 * the shelf, and opens a screen for adding new ones. Every onResume calls autoRefresh on the
 * SmartRefreshLayout, and its refresh listener runs loadQualifications. That response either fills
 * the adapter or, when the list is empty, swaps the RecyclerView for setting_layout. The adapter
 * reports shelf toggles through OnItemActionListener to updateQualificationState, which posts the
 * new is_use flag and, on success, calls autoRefresh again so the list is reloaded from the
 * server.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.QualificationBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.service.FloatingService;
import com.tm.someone.view.adapter.activity.Qualification_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HasPutaway_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.qualification_rv)
    RecyclerView qualificationRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.setting_layout)
    LinearLayout setting_layout;
    @BindView(R.id.add_qualifications_tv)
    TextView add_qualifications_tv;
    /**
     * Created in initData, where its OnItemActionListener is set to forward each row's shelf
     * toggle to updateQualificationState.
     */
    Qualification_Adapter qualificationAdapter;
    /**
     * Repointed rather than refilled on each successful load: afterwards it holds the reference
     * returned by getData(), and that reference is what setData receives.
     */
    private List<QualificationBean.DataBean> qualifications = new ArrayList<>();

    @Override
    public int addContentView() {
        return R.layout.activity_qualification;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        add_qualifications_tv.setVisibility(View.VISIBLE);
        activityTitleIncludeCenterTv.setText("资质设置");
        qualificationRv.setLayoutManager(new LinearLayoutManager(this));
        qualificationAdapter = new Qualification_Adapter();
        qualificationRv.setAdapter(qualificationAdapter);
        // The adapter supplies the target is_use value and the qualification id, and both are
        // passed unchanged to the server call.
        qualificationAdapter.setOnItemActionListener(new Qualification_Adapter.OnItemActionListener() {
            @Override
            public void onShelfChanged(int isUse, String id) {
                updateQualificationState(isUse,id);
            }
        });
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                loadQualifications();
                // The header closes after a fixed one-second delay instead of when the request
                // returns, so the indicator can stop before or after the list actually changes.
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // This screen has no paging: load-more just ends its indicator at once, and the
                // whole list comes from the single request in loadQualifications.
                refreshFind.finishLoadMore();


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a qualification added in Add_Qualifications_Activity
        // appear when the user returns; autoRefresh fires the refresh listener set in initData,
        // which sends the request.
        refreshFind.autoRefresh();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.add_qualifications_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.add_qualifications_tv:
                // When FloatingService.getShow() returns 2, a toast asks the user to close the
                // room first, and the return skips the startActivity below.
                if (FloatingService.getShow() == 2){
                    Toast.makeText(this,"先关闭房间，才能申请技能哦",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, Add_Qualifications_Activity.class));
                break;
        }
    }

    /**
     * Posts an empty parameter set to URLs.SKILL_SKILLS and parses the body into a
     * QualificationBean. A code of 1 counts as success. Any other code only toasts the server's
     * message and leaves the current list and view visibilities as they were.
     */
    private void loadQualifications() {
        HttpParams params = new HttpParams();
        PostRequest request = (PostRequest) OkGo.post(URLs.SKILL_SKILLS).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<QualificationBean>() {}.getType();
                QualificationBean resultBean = GsonHelper.gson.fromJson(response.body(), type);
                if (resultBean.getCode() == 1) {
                    qualifications.clear();
                    qualifications = resultBean.getData();
                    // An empty data list shows setting_layout and hides the RecyclerView; a
                    // non-empty one reverses that and hands the list to the adapter. For example,
                    // two items give size 2, so the RecyclerView is shown with two rows.
                    if (qualifications.size() <= 0){
                        setting_layout.setVisibility(View.VISIBLE);
                        qualificationRv.setVisibility(View.GONE);
                    }else {
                        setting_layout.setVisibility(View.GONE);
                        qualificationRv.setVisibility(View.VISIBLE);
                        qualificationAdapter.setData(qualifications);
                    }
                } else {
                    UIhelper.ToastMessage( resultBean.getMsg());
                }
            }

            // These two overrides only defer to StringCallback, so a failed request shows nothing
            // on this screen.
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sends the chosen is_use value and the qualification id to URLs.SKILL_SSHELF; the empty
     * boolean arrays fill the optional trailing varargs of HttpParams.put.
     */
    private void updateQualificationState(int is_use,String id) {
        HttpParams params = new HttpParams();
        params.put("is_use", is_use, new boolean[0]);
        params.put("id", id, new boolean[0]);
        PostRequest request = (PostRequest) OkGo.post(URLs.SKILL_SSHELF).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean>() {}.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // The server's message is toasted whether or not the change worked. Only
                // isSuccess() triggers autoRefresh, which reloads the list so the rows show the
                // state the server now holds.
                UIhelper.ToastMessage( baseBean.getMsg());
                if (baseBean.isSuccess()){
                    refreshFind.autoRefresh();
                }
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
