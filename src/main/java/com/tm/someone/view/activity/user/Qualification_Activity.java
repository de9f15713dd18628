/*
 * Lists the user's qualifications from the skills endpoint and lets an item action post an is_use
 * value for that item. loadQualifications fills the adapter and shows setting_layout only when the
 * list comes back empty. updateSkillShelf posts the change and reloads the whole list when the
 * server reports success. Pull-to-refresh reloads as well, while load-more fetches nothing and
 * just closes its footer. The right title button opens HasPutaway_Activity.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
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
import com.tm.someone.view.adapter.activity.Qualification_Adapter;

import java.lang.reflect.Type;

public class Qualification_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.qualification_rv)
    RecyclerView qualificationRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.setting_layout)
    LinearLayout setting_layout;


    Qualification_Adapter qualificationAdapter;

    @Override
    public int addContentView() {
        return R.layout.activity_qualification;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("资质管理");
        activityTitleIncludeRightTv.setText("资质设置");

        qualificationRv.setLayoutManager(new LinearLayoutManager(this));
        qualificationAdapter = new Qualification_Adapter();
        qualificationRv.setAdapter(qualificationAdapter);

        // The adapter reports an int and an id; the int is passed unchanged as the is_use value in
        // updateSkillShelf.
        qualificationAdapter.setOnItemActionListener(new Qualification_Adapter.OnItemActionListener() {
            @Override
            public void onItemAction(int position, String id) {
                updateSkillShelf(position, id);
            }
        });
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求网络
                loadQualifications();
                // The header closes after 1000 ms whatever the request does, so it is not tied to
                // the response; the list itself changes only when onSuccess runs.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No next page is requested: the footer closes at once and no rows are added.
                refreshFind.finishLoadMore();
            }
        });
        loadQualifications();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // Opens HasPutaway_Activity on top without finishing this screen, so back returns
                // here.
                startActivity(new Intent(this, HasPutaway_Activity.class));
                break;
            default:
                break;
        }
    }

    private void loadQualifications() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.SKILL_SKILLS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before parsing, so it is dismissed both for a
                        // success code and for a server error message.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<QualificationBean>() {
                        }.getType();
                        QualificationBean qualificationBean  = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 1 is the only success; any other code toasts the server's message
                        // and leaves the previous list in the adapter.
                        if (qualificationBean .getCode() == 1) {
                            qualificationAdapter.setData(qualificationBean .getData());

                            // For example, 0 items shows setting_layout and 3 items hides it.
                            if (qualificationBean.getData().size()>0){
                                setting_layout.setVisibility(View.GONE);
                            }else {
                                setting_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            UIhelper.ToastMessage(qualificationBean .getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Qualification_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Posts is_use and id to the shelf endpoint. The server's message is toasted for every parsed
     * response, and on success the whole list is fetched again so the adapter shows the server's
     * state rather than a local edit.
     */
    private void updateSkillShelf(int is_user, String skill_id) {
        HttpParams params = new HttpParams();
        params.put("is_use", is_user);
        params.put("id", skill_id);
        OkGo.<String>post(URLs.SKILL_SSHELF)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        // The reload shows its own loading dialog through onStart, after this
                        // request's dialog was closed at the top of onSuccess.
                        if (baseBean.isSuccess()) {
                            loadQualifications();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Qualification_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
