/*
 * Membership purchase screen that takes a VipBean from the intent and lists its rows in a
 * three-column grid. A parallel list of selection flags tracks which row is chosen, and the total
 * price text follows it. The pay button checks that exactly one row and one payment method are
 * selected, then requestPayOrder posts the row id and method to URLs.PAY_SIGN. For WeChat the
 * signed fields go into a PayReq sent through the WeChat SDK. For Alipay the order string is paid
 * on a worker thread, and the result comes back through payHandler, which shows a success or
 * failure toast. The two payment checkboxes behave like a radio pair.
 */
package com.tm.someone.view.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.someone.R;
import com.tm.someone.bean.activity.AliPayBean;
import com.tm.someone.bean.activity.WXPayDemo;
import com.tm.someone.bean.usercenter.VipBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.pay.PayResult;
import com.tm.someone.view.adapter.activity.Buy_Vip_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Buy_Vip_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.pay_rv)
    RecyclerView payRv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.weichat_check)
    CheckBox weichatCheck;
    @BindView(R.id.weichat_tv)
    TextView weichatTv;
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.alipay_tv)
    TextView alipayTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.buy_vip_layout)
    LinearLayout buy_vip_layout;
    @BindView(R.id.wei_chat_layout)
    RelativeLayout wei_chat_layout;

    /**
     * Set only when the intent carries a "bean" extra; the pay branch of onViewClicked reads its
     * rows directly.
     */
    VipBean vipBean;
    Buy_Vip_Adapter payAdapter;
    IWXAPI wxApi;


    /**
     * Index of the chosen row, computed on each pay tap; it stays -1 until a row is found
     * selected.
     */
    private int selectedIndex = -1;
    /**
     * One flag per row of vipBean, in the same order. Because it is public and static, all
     * instances share it; initData clears and refills it each time.
     */
    public static List<Boolean> vipSelections = new ArrayList<>();
    boolean hasSelection = false;

    @Override
    public int addContentView() {
        return R.layout.buy_vip_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("会员中心");
        if (getIntent().hasExtra("bean")) {
            vipBean = (VipBean) getIntent().getSerializableExtra("bean");
            // Three columns, so a bean with five rows fills one full row of the grid and two cells
            // of the next.
            payRv.setLayoutManager(new GridLayoutManager(this, 3));
            payAdapter = new Buy_Vip_Adapter();
            payRv.setAdapter(payAdapter);
            //根据bean的数据，初始化对应的选中状态列表，默认选中第一项
            vipSelections.clear();
            // For three rows the list becomes [true, false, false] and the price shows the first
            // row's price. With no rows the list stays empty and the price text is not set.
            for (int i = 0; i < vipBean.getRows().size(); i++) {
                if (i == 0) {
                    vipSelections.add(true);
                    priceTv.setText("总价：" + vipBean.getRows().get(i).getPrice() + "元");
                } else {
                    vipSelections.add(false);

                }
            }
            // The WeChat option is hidden unless the stored "has_wechat" preference is exactly
            // "1".
            String wechat = CommonUtils.getStringPref(AppContext.applicationContext, "has_wechat");
            if (!wechat.equals("1")) {
                wei_chat_layout.setVisibility(View.GONE);
            }
            payAdapter.setData(vipBean.getRows());
            payAdapter.setOnItemClickListener(new Buy_Vip_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a row flips its own flag and clears all others. From [true, false,
                    // false], tapping 1 gives [false, true, false]; tapping 1 again gives [false,
                    // false, false], and the total shows 0.
                    for (int i = 0; i < vipSelections.size(); i++) {
                        if (i == position) {
                            vipSelections.set(position, !vipSelections.get(i));
                        } else {
                            vipSelections.set(i, false);
                        }
                    }
                    if (vipSelections.get(position)) {
                        priceTv.setText("总价：" + vipBean.getRows().get(position).getPrice() + "元");
                    } else {
                        priceTv.setText("总价：0元");
                    }

                    // Every item is redrawn because up to two rows change state on a tap.
                    payAdapter.notifyDataSetChanged();
                }
            });
        }


        // isPressed is true only for a user touch, so the setChecked calls below do not re-enter
        // this logic through the other box's listener. Tapping a box that is already checked
        // re-checks it, so one method always stays chosen once picked.
        weichatCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {

                if (buttonView.isPressed()) {
                    weichatCheck.setChecked(true);
                    alipayCheck.setChecked(false);
                }
            }
        });
        alipayCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {

                if (buttonView.isPressed()) {
                    alipayCheck.setChecked(true);
                    weichatCheck.setChecked(false);

                }
            }
        });
    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                this.finish();
                break;
            case R.id.pay_tv:
                //支付
                hasSelection = false;
                // Scans every flag; the last true index wins, which is the only one while the
                // adapter listener keeps at most one flag set.
                for (int i=0;i<vipBean.getRows().size();i++){
                    if (vipSelections.get(i)){
                        selectedIndex = i;
                        hasSelection=true;
                    }

                }
                if (!hasSelection){
                    Toast.makeText(this, "请选择开通会员类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Neither box may be checked yet, for example before the user has tapped one, so
                // this blocks the request.
                if (!weichatCheck.isChecked() && !alipayCheck.isChecked()) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }

                // If both were checked, WeChat is chosen because it is tested first.
                if (weichatCheck.isChecked()) {
                    requestPayOrder(1, vipBean.getRows().get(selectedIndex).getId());
                } else if (alipayCheck.isChecked()) {
                    requestPayOrder(2, vipBean.getRows().get(selectedIndex).getId());
                }
                break;
        }
    }

    /**
     * type 1 requests a WeChat order and type 2 an Alipay order; id is the chosen row's id, sent
     * as "member_id".
     */
    private void requestPayOrder(int type, int id) {
        HttpParams params = new HttpParams();
        params.put("type", "member");
        params.put("member_id", id);
        if (type == 2) {
            params.put("payType", "alipay");
        } else if (type == 1) {
            //  微信支付
            params.put("payType", "wechat");
        }
        OkGo.<String>post(URLs.PAY_SIGN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The int type here is the captured parameter. The Type locals declared
                        // inside each branch shadow it only within that branch, so the else-if
                        // test still sees the int.
                        if (type == 2) {
                            Type type = new TypeToken<AliPayBean>() {
                            }.getType();
                            AliPayBean bean = GsonHelper.gson.fromJson(response.body(), type);
                            // Only code 1 starts payment; any other code just closes the dialog,
                            // with no message shown.
                            if (bean.getCode() == 1) {
                                startAlipayPay(bean.getData());
                            }
                        } else if (type == 1) {
                            Type type = new TypeToken<WXPayDemo>() {
                            }.getType();
                            WXPayDemo wxPayDemo = GsonHelper.gson.fromJson(response.body(), type);
                            if (wxPayDemo.getCode() == 1) {
                                startWechatPay(wxPayDemo.getData());
                            }

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Buy_Vip_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    public void startWechatPay(WXPayDemo.DataBean dataBean) {

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Every PayReq field is copied from the server's signed data, and the timestamp is turned
        // into a string by concatenation. A "vip_pay" preference is stored before sending, so it
        // is set even if the user then cancels in WeChat.
        PayReq req = new PayReq();
        //  应用APPID
        req.appId = dataBean.getAppid();
        //  商户号
        req.partnerId = dataBean.getPartnerid();
        //  预支付交易会话ID
        req.prepayId = dataBean.getPrepayid();
        req.packageValue = dataBean.getPackageX();
        //  随机字符串
        req.nonceStr = dataBean.getNoncestr();
        //  时间戳
        req.timeStamp = dataBean.getTimestamp() + "";
        //  签名
        req.sign = dataBean.getSign();


        //保存微信支付会员标识
        CommonUtils.putStringPref(getApplicationContext(), "vip_pay", "vip_pay");

        //发送请求
        wxApi.sendReq(req);
    }

    public void startAlipayPay(String data) {
        String APPID = "";
        String RSA2_PRIVATE = "YOUR_RSA_KEY";

        if (TextUtils.isEmpty(APPID) && (TextUtils.isEmpty(RSA2_PRIVATE))) {
            new AlertDialog.Builder(this)
                    .setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            return;
        }
        final String orderInfo = data;
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to payHandler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Buy_Vip_Activity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map returned by payV2 in the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Buy_Vip_Activity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status, null included, counts as failure.
                        Toast.makeText(Buy_Vip_Activity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
