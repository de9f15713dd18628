/*
 * Shows the member centre screen and refreshes it from the server on every resume. loadVipInfo
 * posts to the membership endpoint, parses the JSON reply, and fills in the avatar, nickname and
 * time text. It then picks the membership label and icon from the returned member time and year
 * flag, and writes both as string preferences under is_member and is_year. The parsed reply is
 * kept in vipBean, which the purchase buttons pass on to Buy_Vip_Activity, so those buttons do
 * nothing until a successful reply has arrived.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.VipBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VIPActivity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;


    @BindView(R.id.u_head_image)
    RoundImageView uHeadImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.datyed_tv)
    TextView datyedTv;
    @BindView(R.id.buy_vip_tv)
    TextView buyVipTv;

    @BindView(R.id.vip_top_layout)
    RelativeLayout vipTopLayout;
    @BindView(R.id.vip1_layout)
    LinearLayout vip1Layout;
    @BindView(R.id.vip2_layout)
    LinearLayout vip2Layout;
    @BindView(R.id.vip3_layout)
    LinearLayout vip3Layout;
    @BindView(R.id.open_vip_tv)
    TextView openVipTv;

    @BindView(R.id.nian_iv)
    ImageView nian_iv;
    @BindView(R.id.nian_tv)
    TextView nian_tv;

    @Override
    public int addContentView() {
        return R.layout.vipactivity;
    }

    @Override
    public void initData() {
        //设置状态栏黑色字体
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("会员中心");

    }
    /**
     * Loading here rather than in initData fetches the data again each time the screen returns to
     * the foreground, for example after Buy_Vip_Activity closes, so the label can reflect a
     * purchase made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadVipInfo();
    }
    /**
     * Null until the first successful reply, replaced by each later successful reply, and read by
     * onViewClicked.
     */
    BaseBean<VipBean> vipBean;
    @OnClick({R.id.activity_title_include_left_iv, R.id.buy_vip_tv,R.id.open_vip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.buy_vip_tv:
            case R.id.open_vip_tv:
                // Covers taps made before any reply has arrived, and replies that carried no data.
                if (vipBean == null || vipBean.getData() == null) return;
                startActivity(new Intent(VIPActivity.this, Buy_Vip_Activity.class)
                        .putExtra("bean",vipBean.getData()));
                break;
        }
    }

    private void loadVipInfo() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.MEMBERVIEW)
                .params(httpParams)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is first parsed as a raw BaseBean to check its success flag
                        // without requiring the data to fit VipBean. A failed or unparseable reply
                        // returns here and leaves any earlier vipBean in place.
                        Type type = new TypeToken<BaseBean>(){}.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(),type);
                        if (baseBean == null || !baseBean.isSuccess()) return;

                        type = new TypeToken<BaseBean<VipBean>>(){}.getType();
                        vipBean = GsonHelper.gson.fromJson(response.body(),type);
                        if (vipBean.isSuccess()) {
                            // Glide refuses to start a load for a destroyed activity, so the
                            // avatar load is skipped if the reply arrives after the screen has
                            // closed; the text updates below are not guarded this way.
                            if (!isDestroyed()) {
                                Glide.with(VIPActivity.this)
                                        .load(vipBean.getData().getUserInfo().getHeader_img())
                                        .into(uHeadImage);
                            }
                            nameTv.setText(vipBean.getData().getUserInfo().getNick_name());
                            datyedTv.setText(vipBean.getData().getUserInfo().getTime());


                            // The current time is formatted, converted back through DateUtil and
                            // divided by 1000, then compared with member_time. Membership counts
                            // as active only while that value is strictly below member_time; an
                            // equal value falls to the else branch and stores "0".
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = sdf.format(new Date());
                            long l = DateUtil.dateToTimeStamp(time)/1000L;
                            if (l < vipBean.getData().getUserInfo().getMember_time()) {
                                CommonUtils.putStringPref(AppContext.applicationContext, "is_member" , "1");
                                nian_tv.setText("普通会员");
                                nian_iv.setImageResource(R.mipmap.vip_top_icon);
                            } else {
                                CommonUtils.putStringPref(AppContext.applicationContext, "is_member" , "0");
                            }

                            // is_year is stored as its number turned into text, so 1 is saved as
                            // "1".
                            CommonUtils.putStringPref(AppContext.applicationContext, "is_year" , vipBean.getData().getUserInfo().getIs_year() + "");
                            // This runs after the member check, so when both conditions hold the
                            // year label and icon replace the ones just set. When neither holds,
                            // the label and icon keep whatever the layout or an earlier reply set.
                            if (vipBean.getData().getUserInfo().getIs_year() == 1) {
                                nian_tv.setText("年费会员");
                                nian_iv.setImageResource(R.mipmap.nianfei_icon);
                            }

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
