/*
 * First step of sign-up: the user picks a sex before registering. On start the screen posts to the
 * example endpoint and keeps the parsed response in tagData. Tapping the male or female icon sets
 * selectedSex to 1 or 2, swaps the icons and calls refreshTags, which shows up to four example
 * tags for that choice. refreshTags does nothing until tagData has loaded. The login button opens
 * SexSelectPopupWindow with the current choice, and its listener starts Register_Activity.
 */
package com.tm.someone.view.activity.login;

import android.content.Intent;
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
import com.tm.someone.bean.activity.True_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.popwindows.SexSelectPopupWindow;

import java.lang.reflect.Type;

public class Change_Sex_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.man_iv)
    ImageView manIv;
    @BindView(R.id.girl_iv)
    ImageView girlIv;
    @BindView(R.id.sex_1_tv)
    TextView sex1Tv;
    @BindView(R.id.sex_2_tv)
    TextView sex2Tv;
    @BindView(R.id.sex_3_tv)
    TextView sex3Tv;
    @BindView(R.id.sex_4_tv)
    TextView sex4Tv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.sex_iv)
    ImageView sex_iv;
    @BindView(R.id.change_sex_layout)
    LinearLayout change_sex_layout;
    /**
     * Parsed example-tag response. It stays null until the request returns and is assigned even
     * when the server reports failure.
     */
    BaseBean<True_Bean> tagData;
    /**
     * 1 means the male icon and 2 the female icon. In refreshTags any value other than 1 shows the
     * girl tags. Until an icon is tapped, the boy tags are shown.
     */
    private int selectedSex = 1;

    @Override
    public int addContentView() {
        return R.layout.change_sex_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("你是...");
        // The request is asynchronous; tags appear only when its success callback calls
        // refreshTags.
        loadExamples();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.man_iv, R.id.girl_iv, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.man_iv:
                // Each icon tap swaps the two icons and the large image, then redraws the tags for
                // the new choice.
                selectedSex = 1;
                manIv.setImageResource(R.mipmap.nan_xz);
                girlIv.setImageResource(R.mipmap.nv_wxz);
                sex_iv.setImageResource(R.mipmap.nvshen_1);
                refreshTags();
                break;
            case R.id.girl_iv:
                selectedSex = 2;
                girlIv.setImageResource(R.mipmap.nv_xz);
                manIv.setImageResource(R.mipmap.nan_wxz);
                sex_iv.setImageResource(R.mipmap.nanshen_1);
                refreshTags();
                break;
            case R.id.login_tv:
                // The popup is anchored on the root layout and receives the current choice.
                SexSelectPopupWindow window = new SexSelectPopupWindow(Change_Sex_Activity.this, change_sex_layout,selectedSex);
                window.setListener(new SexSelectPopupWindow.OnSexSelectListener() {
                    @Override
                    public void onSelect(String sex) {
                        // The register screen receives selectedSex as an int "sex" extra. The
                        // string passed to onSelect is not used.
                        startActivity(new Intent(Change_Sex_Activity.this, Register_Activity.class)
                                .putExtra("sex", selectedSex));
                    }
                });
                break;
        }
    }
    //获取男女标签示例
    private void loadExamples() {
        // The request is sent with no parameters.
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GETEXAMPLE).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean<True_Bean>>() {
                }.getType();
                // The value is stored before isSuccess() is checked. After a failure tagData may
                // be non-null with null data, and the guard in refreshTags covers that case.
                tagData = GsonHelper.gson.fromJson(response.body(), jsonType);
                if (tagData.isSuccess()) {
                    refreshTags();
                } else {
                    UIhelper.ToastMessage(tagData.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Change_Sex_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    //按所选性别显示最多四个标签，缺少的隐藏
    void refreshTags(){
        // Tags are drawn only after a response with data has arrived; taps on an icon before that
        // only change the images.
        if(tagData == null || tagData.getData() == null) return;
        // All four tags are shown first, and then each check hides the one at its index and the
        // ones after it when the list is too short. For example, with two boy tags, slots one and
        // two get text, the third check hides slots three and four, and the fourth check hides
        // slot four again.
        sex1Tv.setVisibility(View.VISIBLE);
        sex2Tv.setVisibility(View.VISIBLE);
        sex3Tv.setVisibility(View.VISIBLE);
        sex4Tv.setVisibility(View.VISIBLE);
        if(selectedSex == 1){
            // An empty list hides all four slots here, and the later checks only hide them again.
            if (tagData.getData().getBoy_tags().size() > 0) {
                sex1Tv.setText((tagData.getData().getBoy_tags().get(0)));
            } else {
                sex1Tv.setVisibility(View.GONE);
                sex2Tv.setVisibility(View.GONE);
                sex3Tv.setVisibility(View.GONE);
                sex4Tv.setVisibility(View.GONE);
            }
            if (tagData.getData().getBoy_tags().size() > 1) {
                sex2Tv.setText((tagData.getData().getBoy_tags().get(1)));
            } else {
                sex2Tv.setVisibility(View.GONE);
                sex3Tv.setVisibility(View.GONE);
                sex4Tv.setVisibility(View.GONE);
            }
            if (tagData.getData().getBoy_tags().size() > 2) {
                sex3Tv.setText((tagData.getData().getBoy_tags().get(2)));
            } else {
                sex3Tv.setVisibility(View.GONE);
                sex4Tv.setVisibility(View.GONE);
            }
            if (tagData.getData().getBoy_tags().size() > 3) {
                sex4Tv.setText((tagData.getData().getBoy_tags().get(3)));
            } else {
                sex4Tv.setVisibility(View.GONE);
            }
        }else{
            // Any choice other than 1 uses the girl list, with the same cascade of checks.
            if (tagData.getData().getGirl_tags().size() > 0) {
                sex1Tv.setText((tagData.getData().getGirl_tags().get(0)));
            } else {
                sex1Tv.setVisibility(View.GONE);
                sex2Tv.setVisibility(View.GONE);
                sex3Tv.setVisibility(View.GONE);
                sex4Tv.setVisibility(View.GONE);
            }
            if (tagData.getData().getGirl_tags().size() > 1) {
                sex2Tv.setText((tagData.getData().getGirl_tags().get(1)));
            } else {
                sex2Tv.setVisibility(View.GONE);
                sex3Tv.setVisibility(View.GONE);
                sex4Tv.setVisibility(View.GONE);
            }
            if (tagData.getData().getGirl_tags().size() > 2) {
                sex3Tv.setText((tagData.getData().getGirl_tags().get(2)));
            } else {
                sex3Tv.setVisibility(View.GONE);
                sex4Tv.setVisibility(View.GONE);
            }
            if (tagData.getData().getGirl_tags().size() > 3) {
                sex4Tv.setText((tagData.getData().getGirl_tags().get(3)));
            } else {
                sex4Tv.setVisibility(View.GONE);
            }
        }
    }
}
