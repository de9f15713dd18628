/*
 * Lets the user pick a skill from three lists filled by one POST to URLs.SKILL. The user's own
 * skills appear in a horizontal row, and game and fun skills appear in two five-column grids from
 * which skills the user already has are removed. The intent decides the mode. With an id extra,
 * choosing a skill returns its id and name with result code 11112 and closes the screen. Without
 * one, choosing a skill whose isAdd flag is set opens Add_Detail_Acticity for that skill id. All
 * three adapters share the same selection handling.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.Qualification_Self_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Add_Qualifications_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Add_Qualifications_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.classify_rv)
    RecyclerView classifyRv;
    @BindView(R.id.classifytwo_rv)
    RecyclerView classifytwoRv;
    @BindView(R.id.qualification_rv)
    RecyclerView qualification_rv;
    @BindView(R.id.had_one_layout)
    LinearLayout hadOneLayout;
    @BindView(R.id.had_two_layout)
    LinearLayout hadTwoLayout;
    @BindView(R.id.had_layout)
    LinearLayout hadLayout;

    @BindView(R.id.had_one_tv)
    TextView hadOneTv;
    @BindView(R.id.had_two_tv)
    TextView hadTwoTv;

    Add_Qualifications_Adapter classifyAdapter;  //线上连麦
    Add_Qualifications_Adapter classifyTwoAdapter;  //线下约玩
    Add_Qualifications_Adapter mySkillsAdapter;  //我的技能
    /**
     * A value of -1 means add mode; any other value switches every list to return-a-result mode.
     * An id extra that is itself -1, or not an int, leaves add mode in place, while the title
     * still changes because that branch tests only hasExtra.
     */
    private int selectedId = -1;

    @Override
    public int addContentView() {
        return R.layout.activity_add_qualifications;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        if (getIntent().hasExtra("id")) {
            selectedId = getIntent().getIntExtra("id",-1);
            activityTitleIncludeCenterTv.setText("服务技能");
        } else {
            activityTitleIncludeCenterTv.setText("添加资质");
        }

        classifyRv.setLayoutManager(new GridLayoutManager(this, 5));
        // Turning off nested scrolling lets this grid scroll with its parent container instead of
        // on its own; the second grid keeps the default.
        classifyRv.setNestedScrollingEnabled(false);
        classifyAdapter = new Add_Qualifications_Adapter();
        classifyRv.setAdapter(classifyAdapter);

        classifytwoRv.setLayoutManager(new GridLayoutManager(this, 5));
        classifyTwoAdapter = new Add_Qualifications_Adapter();
        classifytwoRv.setAdapter(classifyTwoAdapter);

        qualification_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mySkillsAdapter = new Add_Qualifications_Adapter();
        qualification_rv.setAdapter(mySkillsAdapter);
        mySkillsAdapter.setListener(new Add_Qualifications_Adapter.OnQualificationClickListener() {
            @Override
            public void onQualificationSelected(String id, String skill_name, boolean isAdd) {
                // In picker mode the chosen id and name go back to the caller through the result
                // intent, whether or not isAdd is set.
                if (selectedId != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", skill_name);
                    setResult(11112,intent);
                    finish();
                } else {
                    // Add mode ignores selections whose isAdd flag is false, so nothing happens
                    // for them.
                    if (isAdd) {
                        startActivity(new Intent(Add_Qualifications_Activity.this, Add_Detail_Acticity.class).putExtra("id", id));
                    }
                }
            }
        });
        classifyAdapter.setListener(new Add_Qualifications_Adapter.OnQualificationClickListener() {

            @Override
            public void onQualificationSelected(String id, String skill_name, boolean isAdd) {
                if (selectedId != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", skill_name);
                    setResult(11112,intent);
                    finish();
                } else {
                    if (isAdd) {
                        startActivity(new Intent(Add_Qualifications_Activity.this, Add_Detail_Acticity.class).putExtra("id", id));
                    }
                }
            }
        });
        classifyTwoAdapter.setListener(new Add_Qualifications_Adapter.OnQualificationClickListener() {
            @Override
            public void onQualificationSelected(String id, String skill_name, boolean isAdd) {
                if (selectedId != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", skill_name);
                    setResult(11112,intent);
                    finish();
                } else {
                    if (isAdd) {
                        startActivity(new Intent(Add_Qualifications_Activity.this, Add_Detail_Acticity.class).putExtra("id", id));
                    }
                }
            }
        });
        // Runs after all adapters and listeners exist, so the response can fill them as soon as it
        // arrives.
        loadSkills();
    }

    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * The request carries empty params. The loading dialog opened in onStart is closed in both
     * onSuccess and onError, so it does not stay up after a failed request.
     */
    private void loadSkills() {
        ((PostRequest) OkGo.<String>post(URLs.SKILL).params(new HttpParams())).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                // The TypeToken keeps the generic BaseBean<Qualification_Self_Bean> type at
                // runtime, which Gson needs to build the nested data object instead of a plain
                // map.
                Type type = new TypeToken<BaseBean<Qualification_Self_Bean>>() {
                }.getType();
                BaseBean<Qualification_Self_Bean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    // The user's own skills are shown unfiltered; the game and fun lists are then
                    // filtered against them.
                    mySkillsAdapter.setMyItems(baseBean.getData().getMy());
                    List<Qualification_Self_Bean.GameBean> gameBeans = new ArrayList<>();
                    List<Qualification_Self_Bean.FunBean> funBeans = new ArrayList<>();
                    // only offer skills the user does not have yet
                    for (int i = 0; i < baseBean.getData().getGame().size(); i++) {
                        // The flag starts true and turns false on any matching id; the inner loop
                        // does not stop at the match, which only costs extra comparisons. For
                        // example, with own skill ids 3 and 7 and game ids 1, 3 and 5, only 1 and
                        // 5 are kept.
                        Boolean bl = true;
                        for (int j = 0; j < baseBean.getData().getMy().size(); j++) {
                            if (baseBean.getData().getMy().get(j).getSkill_id() == baseBean.getData().getGame().get(i).getSkill_id()) {
                                bl = false;
                            }
                        }
                        if (bl) {
                            gameBeans.add(baseBean.getData().getGame().get(i));
                        }
                    }
                    // Fun skills are filtered the same way, and an empty own-skill list keeps
                    // every entry.
                    for (int i = 0; i < baseBean.getData().getFun().size(); i++) {
                        Boolean bl = true;
                        for (int j = 0; j < baseBean.getData().getMy().size(); j++) {
                            if (baseBean.getData().getMy().get(j).getSkill_id() == baseBean.getData().getFun().get(i).getSkill_id()) {
                                bl = false;
                            }
                        }
                        if (bl) {
                            funBeans.add(baseBean.getData().getFun().get(i));
                        }
                    }

                    classifyAdapter.setGameItems(gameBeans);
                    // The two section headers get their text only after a successful load, so they
                    // keep whatever text they had until then or on failure.
                    hadOneTv.setText("线上连麦");
                    hadTwoTv.setText("线下约玩");
                    classifyTwoAdapter.setFunItems(funBeans);
                } else {
                    // A response marked unsuccessful leaves all three lists as they were and shows
                    // the server's message.
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Add_Qualifications_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();

            }
        });
    }

}
