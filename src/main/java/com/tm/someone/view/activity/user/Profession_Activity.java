/*
 * Lets the user pick an occupation from a two-level list. loadProfessions posts to the job list
 * URL and stores the parsed response in professionBean. The left list shows its categories and the
 * right list shows the items of the chosen category. Clicking a left row selects it and swaps the
 * right list to that category's items. Clicking a right row returns its name and id to the caller
 * with result code 111 and closes the screen, and a loading dialog covers the request.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.login.ProfessionBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Profession_Left_Adapter;
import com.tm.someone.view.adapter.activity.Profession_Right_Adapter;

import java.lang.reflect.Type;

public class Profession_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.profession_left_rv)
    RecyclerView professionLeftRv;
    @BindView(R.id.profession_right_rv)
    RecyclerView professionRightRv;

    Profession_Left_Adapter leftAdapter;
    Profession_Right_Adapter rightAdapter;
    /**
     * Last parsed response, shared between the request callback and the left-list click handler;
     * null until the request's onSuccess has run.
     */
    ProfessionBean professionBean;


    @Override
    public int addContentView() {
        return R.layout.activity_profession;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("选择职业");
        leftAdapter=new Profession_Left_Adapter();
        professionLeftRv.setLayoutManager(new LinearLayoutManager(this));
        professionLeftRv.setAdapter(leftAdapter);
        // The listener reads rightAdapter when a click arrives, and by then initData has assigned
        // it below. Before the response arrives professionBean is null, so a click only moves the
        // selection.
        leftAdapter.setOnItemClickListener(new Profession_Left_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                leftAdapter.setSelectedPosition(position);
                if (professionBean!=null){
                    // position indexes the same list the left adapter was given; for example,
                    // tapping row 2 shows getData().get(2).getItems().
                    rightAdapter.setData(professionBean.getData().get(position).getItems());
                }
            }
        });
        rightAdapter=new Profession_Right_Adapter();
        professionRightRv.setLayoutManager(new LinearLayoutManager(this));
        professionRightRv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new Profession_Right_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name,String id) {
                Intent intent=new Intent();
                intent.putExtra("classname",name);
                intent.putExtra("id",id);
                // The caller reads the picked entry from the "classname" and "id" extras when the
                // result code is 111.
                setResult(111,intent);
                finish();
            }
        });
        loadProfessions();
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    private void loadProfessions() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.JOB_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<ProfessionBean>() {
                        }.getType();
                        professionBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Only code 1 fills the lists. Any other code just closes the dialog,
                        // leaving both lists empty even though professionBean is set.
                        if (professionBean.getCode()==1){
                            leftAdapter.setData(professionBean.getData());
                            // The right list starts with category 0's items without a click; an
                            // empty category list leaves it untouched instead of reading index 0.
                            if (professionBean.getData().size()>0){
                                rightAdapter.setData(professionBean.getData().get(0).getItems());
                            }
                            UIhelper.stopLoadingDialog();
                        }else {
                            UIhelper.stopLoadingDialog();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Profession_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
