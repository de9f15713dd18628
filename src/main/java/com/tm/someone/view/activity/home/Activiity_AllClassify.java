/*
 * Fetches two kinds of categories with two POST requests and shows them in two five-column grids.
 * A tap either opens the child list or, when the screen was started with a "request" extra,
 * returns the chosen id and name as the result. Stored preferences can block a tap: WalkPopWindow
 * or OpenVipPopup is shown instead, and they lead to the pay or recharge screens. requestCode is
 * set once in initData. Both grid listeners and the header image handler read it to choose between
 * navigating and returning.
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

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.home.CateBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.adapter.activity.AllClassify_Child_Adapter;
import com.tm.someone.view.popwindows.OpenVipPopup;
import com.tm.someone.view.popwindows.WalkPopWindow;

import java.lang.reflect.Type;

public class Activiity_AllClassify extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.classify_image)
    RoundImageView classifyImage;
    @BindView(R.id.classify_child_rv)
    RecyclerView classifyChildRv;
    @BindView(R.id.class_name_tv)
    TextView classNameTv;
    //分类列表的适配器
    AllClassify_Child_Adapter classifyChildAdapter;
    @BindView(R.id.recreation_layout)
    LinearLayout recreation_layout;
    @BindView(R.id.game_layout)
    LinearLayout game_layout;
    @BindView(R.id.all_allclas_layout)
    LinearLayout all_allclas_layout;

    /**
     * Null when the "request" extra is absent, and then taps navigate. When set, it must parse as
     * an integer because Integer.valueOf turns it into the result code. For example, "5" gives
     * result code 5.
     */
    private String requestCode;

    /**
     * Filled from the type "1" request. classifyChildAdapter gets type "2".
     */
    AllClassify_Child_Adapter gameAdapter;

    @BindView(R.id.game_rv)
    RecyclerView gameRv;

    @Override
    public int addContentView() {
        return R.layout.activiity_allclassify;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("全部分类");
        if (getIntent().hasExtra("request")) {
            requestCode = getIntent().getStringExtra("request");
        }
        // Five items per row. The game grid below uses the same count.
        classifyChildRv.setLayoutManager(new GridLayoutManager(Activiity_AllClassify.this, 5));
        classifyChildAdapter = new AllClassify_Child_Adapter();
        classifyChildRv.setAdapter(classifyChildAdapter);

        gameRv.setLayoutManager(new GridLayoutManager(Activiity_AllClassify.this, 5));
        gameAdapter = new AllClassify_Child_Adapter();
        gameRv.setAdapter(gameAdapter);


        // Both requests are sent at once and may answer in either order. Each response fills only
        // its own grid, so the order does not matter.
        loadCategories("1");
        loadCategories("2");
        classifyChildAdapter.setListener(new AllClassify_Child_Adapter.OnClassifyClickListener() {
            @Override
            public void onClassifySelected(String chiidClassId, String name, int type) {
                // With is_pay unset (default 0) and sex unset or 1, every tap shows WalkPopWindow,
                // whatever the category type. Only option 2 there opens Login_Pay_Activity.
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0 && CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 1) {
                    new WalkPopWindow(Activiity_AllClassify.this, all_allclas_layout).setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int pos) {
                            if (pos == 2) {
                                startActivity(new Intent(Activiity_AllClassify.this, Login_Pay_Activity.class));
                            }
                        }
                    });
                } else {
                    // && binds tighter than ||, so this passes when city_show and is_member are
                    // both "1", or sex is 2, or the item's type is not 2. For example, sex 1,
                    // city_show "0" and type 2 fail, and OpenVipPopup is shown.
                    if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "city_show")) && CommonUtils.getStringPref(AppContext.applicationContext, "city_show").equals("1") && CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1")
                            || CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 2 || type != 2) {
                        if (CommonUtils.isBlankString(requestCode)) {
                            // type goes out as text, so 3 becomes "3". The id is concatenated with
                            // "" the same way.
                            startActivity(new Intent(Activiity_AllClassify.this, Frist_Child_List_Activity.class).putExtra("id", chiidClassId + "").putExtra("type", type + ""));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("id", chiidClassId);
                            intent.putExtra("name", name);
                            // The caller gets back the code it passed in, with the chosen id and
                            // name, and the screen closes.
                            setResult(Integer.valueOf(requestCode), intent);
                            finish();
                        }
                    } else {
                        new OpenVipPopup(Activiity_AllClassify.this, all_allclas_layout, 1).setListener(new OpenVipPopup.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int option) {
                                // Only option 1 opens HeartBRechargeActivity. Any other option
                                // does nothing here.
                                if (option == 1) {
                                    startActivity(new Intent(Activiity_AllClassify.this, HeartBRechargeActivity.class));
                                }
                            }
                        });
                    }
                }
            }
        });

        gameAdapter.setListener(new AllClassify_Child_Adapter.OnClassifyClickListener() {
            @Override
            public void onClassifySelected(String chiidClassId, String name, int type) {
                // Unlike the first grid, this check ignores is_pay, sex and city_show. A tap
                // passes when is_member is "1" or the item's type is not 2. So is_member "0" with
                // type 2 shows OpenVipPopup.
                if ((!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "is_member")) && CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1")) || type != 2) {
                    if (CommonUtils.isBlankString(requestCode)) {
                        startActivity(new Intent(Activiity_AllClassify.this, Frist_Child_List_Activity.class).putExtra("id", chiidClassId + "").putExtra("type", type + ""));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("id", chiidClassId);
                        intent.putExtra("name", name);
                        setResult(Integer.valueOf(requestCode), intent);
                        finish();
                    }
                } else {
                    new OpenVipPopup(Activiity_AllClassify.this, all_allclas_layout, 1).setListener(new OpenVipPopup.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            if (option == 1) {
                                startActivity(new Intent(Activiity_AllClassify.this, HeartBRechargeActivity.class));
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.classify_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

            case R.id.classify_image:
                // The header image stands for all categories. It sends id "-1" with type "1", or,
                // when picking, returns id "-1" with a fixed name.
                if (CommonUtils.isBlankString(requestCode)) {
                    startActivity(new Intent(this, Frist_Child_List_Activity.class).putExtra("id", "-1").putExtra("type", "1"));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", "-1");
                    intent.putExtra("name", "全部");
                    setResult(Integer.valueOf(requestCode), intent);
                    finish();
                }
                break;

        }
    }

    /**
     * 加载分类
     */
    private void loadCategories(String type) {
        HttpParams params = new HttpParams();
        // The type argument is sent as the POST parameter and also chooses which grid the response
        // fills.
        params.put("type", type);
        OkGo.<String>post(URLs.CATE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Activiity_AllClassify.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type1 = new TypeToken<CateBean>() {
                        }.getType();
                        CateBean model = GsonHelper.gson.fromJson(response.body(), type1);
                        // Code 1 means success. Any other code shows the server's message, and
                        // neither grid changes.
                        if (model.getCode() == 1) {
                            // type is the method argument captured by this callback. "2" fills the
                            // first grid and hides recreation_layout if the list is empty. Any
                            // other value fills the game grid and hides game_layout if empty.
                            if (type.equals("2")) {
                                if (model.getData().size() <= 0) {
                                    recreation_layout.setVisibility(View.GONE);
                                }
                                classifyChildAdapter.setItems(model.getData());
                            } else {
                                if (model.getData().size() <= 0) {
                                    game_layout.setVisibility(View.GONE);
                                }
                                gameAdapter.setItems(model.getData());
                            }
                        } else {
                            UIhelper.ToastMessage(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request only the loading dialog is stopped. The grids keep
                        // their previous contents.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
