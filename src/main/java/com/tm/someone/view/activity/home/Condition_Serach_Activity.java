/*
 * Collects search filters for category, sex, age range and city, then opens Search_Result_Activity
 * with them as the extras skill_id, sex, section and city. The age range comes from the server:
 * loadAgeBounds fetches a min,max pair into ageBounds, and the slider listener maps slider
 * positions onto that range, writing ageRangeParam and the age label. The category arrives from
 * Activiity_AllClassify through onActivityResult. Sex and city are chosen by taps in
 * onViewClicked, where the city option is gated by a stored location and by membership.
 */
package com.tm.someone.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.home.ExplainBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.rangseekbar.OnRangeChangedListener;
import com.tm.someone.common.widget.rangseekbar.RangeSeekBar;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.popwindows.OpenVipPopup;

import java.lang.reflect.Type;

public class Condition_Serach_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.class_name_tv)
    TextView classNameTv;
    @BindView(R.id.all_sex_tv)
    TextView all_sex_tv;
    @BindView(R.id.man_tv)
    TextView man_tv;
    @BindView(R.id.woman_tv)
    TextView woman_tv;
    @BindView(R.id.search_bar)
    RangeSeekBar searchBar;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.condition_layout)
    RelativeLayout condition_layout;
    @BindView(R.id.address_city_tv)
    TextView address_city_tv;
    @BindView(R.id.address_no_tv)
    TextView address_no_tv;
    @BindView(R.id.min_age_tv)
    TextView min_age_tv;
    @BindView(R.id.max_age_tv)
    TextView max_age_tv;


    /**
     * Filter values sent with the search. skillId stays empty until a category is picked, sexParam
     * starts at 1 like the man option, and cityParam stays null until an address option is tapped.
     */
    private String skillId = "";
    private String sexParam = "1";
    /**
     * Sent as is until loadAgeBounds succeeds; after that it holds either the full server range or
     * min,upper from the slider.
     */
    private String ageRangeParam = "18";
    private String cityParam;

    @Override
    public int addContentView() {
        return R.layout.activity_condition_serach;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("条件查找");
        searchBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Slider moves before the bounds arrive, or after their request failed, change
                // nothing.
                if (ageBounds == null) {
                    return;
                }
                // The slider is treated as 0 to 100, so step is years per slider unit. With bounds
                // 18,60, step is 0.42, and a left value of 50 gives 18 + 21 = 39, so ageRangeParam
                // becomes 18,39. Both bounds must be integer text for Integer.valueOf.
                double step = (Double.valueOf(ageBounds[1]) - Double.valueOf(ageBounds[0])) / 100;
                // Only the left thumb sets the upper age; the lower end is always the server
                // minimum.
                ageRangeParam = ageBounds[0] + "," + (Integer.valueOf(ageBounds[0]) + (int) (leftValue * step));
                // The label is chosen separately from ageRangeParam. Thumbs meeting at 100 show
                // the full range, thumbs meeting elsewhere show the maximum alone, a right value
                // of 0 shows the minimum alone, and any other position shows the computed range.
                if ((int) leftValue == (int) rightValue) {
                    if (rightValue == 100) {
                        age_tv.setText(ageBounds[0] + "-" + ageBounds[1] + "岁");
                    } else {
                        age_tv.setText(ageBounds[1] + "岁");
                    }
                } else if (rightValue == 0) {
                    age_tv.setText(ageBounds[0] + "岁");
                } else {
                    age_tv.setText(ageBounds[0] + "-" + (Integer.valueOf(ageBounds[0]) + (int) (leftValue * step)) + "岁");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        loadAgeBounds();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.all_sex_tv, R.id.man_tv, R.id.woman_tv, R.id.search_tv, R.id.class_layout, R.id.address_no_tv, R.id.address_city_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_layout:
                // onActivityResult matches the answer by result code 107, not by this request
                // code.
                startActivityForResult(new Intent(this, Activiity_AllClassify.class).putExtra("request", "107"), 107);
                break;
            case R.id.all_sex_tv:
                // Sex codes sent with the search are 0 for all, 1 for man and 2 for woman; each
                // branch also moves the highlight background to the tapped option.
                sexParam = "0";
                all_sex_tv.setBackground(getResources().getDrawable(R.mipmap.serach_sex_icon));
                man_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                woman_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                break;
            case R.id.man_tv:
                sexParam = "1";
                all_sex_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                man_tv.setBackground(getResources().getDrawable(R.mipmap.serach_sex_icon));
                woman_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                break;
            case R.id.woman_tv:
                sexParam = "2";
                woman_tv.setBackground(getResources().getDrawable(R.mipmap.serach_sex_icon));
                man_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                all_sex_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                break;
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.search_tv:
                // cityParam is null here unless an address option was tapped, and section is still
                // the placeholder 18 if the bounds never loaded.
                Intent intent = new Intent(this, Search_Result_Activity.class);
                intent.putExtra("skill_id", skillId);
                intent.putExtra("sex", sexParam);
                intent.putExtra("section", ageRangeParam);
                intent.putExtra("city", cityParam);
                startActivity(intent);
                break;
            case R.id.address_no_tv:
                address_no_tv.setBackground(getResources().getDrawable(R.mipmap.serach_sex_icon));
                address_city_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                // The no-city option sends an empty city, which differs from the initial null.
                cityParam = "";
                break;
            case R.id.address_city_tv:
                // Without a stored City preference, the tap is refused and the previous selection
                // stays.
                if (CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "City"))) {
                    Toast.makeText(this, "定位未开启", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Non-members, meaning an is_member preference that is blank or anything but 1,
                // are stopped with the VIP popup unless their stored sex is 2. The sex preference
                // defaults to 1, so a missing value is treated like 1.
                if (CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext,"is_member")) || !CommonUtils.getStringPref(AppContext.applicationContext,"is_member").equals("1")) {
                    if (CommonUtils.getIntPref(AppContext.applicationContext,"sex", 1) != 2) {
                        new OpenVipPopup(this, condition_layout,2)
                                .setListener(new OpenVipPopup.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(int position) {
                                        // Option 1 of the popup opens the recharge screen; other
                                        // options do nothing here.
                                        if (position == 1) {
                                            startActivity(new Intent(Condition_Serach_Activity.this, HeartBRechargeActivity.class));
                                        }
                                    }
                                });
                        return;
                    }
                }
                address_city_tv.setBackground(getResources().getDrawable(R.mipmap.serach_sex_icon));
                address_no_tv.setBackground(getResources().getDrawable(R.mipmap.refund_icon));
                cityParam = CommonUtils.getStringPref(AppContext.applicationContext, "City") + "";
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from any request is handled if its result code is 107, and the selection is
        // applied only when an id extra is present.
        if (resultCode == 107) {
            if (data.hasExtra("id")) {
                classNameTv.setText(data.getStringExtra("name"));
                skillId = data.getStringExtra("id");
            }
        }
    }

    /**
     * Server age bounds as text, with index 0 the minimum and index 1 the maximum; null until
     * loadAgeBounds succeeds.
     */
    String[] ageBounds;

    /**
     * Posts field=age to URLs.EXPLAIN and expects a comma-separated pair such as 18,60, with code
     * 1 as success. On an error or any other code, ageBounds keeps its old value, so on the first
     * load the slider stays inert.
     */
    private void loadAgeBounds() {
        HttpParams params = new HttpParams();
        params.put("field", "age");
        OkGo.<String>post(URLs.EXPLAIN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<ExplainBean>>() {
                        }.getType();
                        BaseBean<ExplainBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.getCode() == 1) {
                            ageBounds = baseBean.getData().getAge().split(",");
                            min_age_tv.setText(ageBounds[0] + "岁");
                            max_age_tv.setText(ageBounds[1] + "岁");
                            // Until the slider moves, the search sends the whole server range
                            // unchanged.
                            ageRangeParam = baseBean.getData().getAge();
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Condition_Serach_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
