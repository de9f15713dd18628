/*
 * Shows a recharge screen. On start it asks the server for recharge options, shows the returned
 * balance and fills a two-column grid, then lets the user pick one option and one of two mutually
 * exclusive payment checkboxes. Pressing the top-up view posts the chosen option's id and payment
 * type to the pay-sign endpoint. A reply with code 1 goes either to Alipay on a worker thread,
 * whose result returns through payHandler as a toast, or to the WeChat API as a PayReq. The click
 * handler reads selectedPosition and rechargeData, which earlier callbacks set.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.tm.someone.bean.usercenter.Top_UoingBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.pay.PayResult;
import com.tm.someone.view.adapter.activity.Top_Uping_Adapter;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 充值界面
 */

public class Top_Uping_Activity extends BaseActivity {
    /**
     * Message.what tag shared by the Alipay worker thread and payHandler; both sides must use the
     * same value, or the result falls into the handler's default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created anew on each WeChat payment in payWithWechat and stays null until the first one.
     */
    IWXAPI wxApi;    //微信支付
    @BindView(R.id.wechat_layout)
    RelativeLayout wechatLayout;
    @BindView(R.id.wallet_iv)
    ImageView walletIv;
    @BindView(R.id.weichat_checkBox)
    CheckBox weichatCheckBox;
    @BindView(R.id.alipay_checkBox)
    CheckBox alipayCheckBox;
    @BindView(R.id.activity_top_rv)
    RecyclerView activityTopRv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.wallet_layout)
    RelativeLayout walletLayout;
    @BindView(R.id.top_up_tv)
    TextView topUpTv;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    /**
     * Created in initData before the recharge request is sent, because loadRechargeData's
     * onSuccess calls setData on it.
     */
    Top_Uping_Adapter adapter;
    /**
     * Last parsed recharge reply; null until loadRechargeData gets a body, and onViewClicked
     * indexes its rows with selectedPosition.
     */
    BaseBean<Top_UoingBean> rechargeData;
    /**
     * -1 means no recharge option chosen yet; set by the adapter's item click and checked before
     * any payment request is sent.
     */
    private int selectedPosition = -1;


    /**
     * Handles Alipay results on the main thread, so a toast can be shown after payV2 returns on
     * the worker thread; status "9000" shows success, and any other status, including a missing
     * one, shows failure.
     */
    @SuppressLint("HandlerLeak")

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payWithAlipay's runnable got from payV2, which is
                    // what makes this unchecked cast hold.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Top_Uping_Activity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Top_Uping_Activity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Sets up the title and grid, starts the asynchronous option request, then wires the checkbox,
     * item-click and WeChat-visibility logic while the reply is still pending.
     */
    @Override
    public void initData() {
        //黑色状态栏
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("充值");
        activityTopRv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new Top_Uping_Adapter();
        activityTopRv.setAdapter(adapter);

        //请求充值相关数据
        loadRechargeData();

        // The two checkboxes act as a radio pair: checking one unchecks the other, but unchecking
        // does nothing, so both can end up unchecked, which onViewClicked reports as no payment
        // method chosen.
        weichatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    alipayCheckBox.setChecked(false);
                }
            }
        });
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weichatCheckBox.setChecked(false);
                }
            }
        });

        // Keeps the activity's selection and the adapter's highlight in step; the same position
        // later indexes rechargeData's rows.
        adapter.setOnItemClickListener(new Top_Uping_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                adapter.setSelectedPosition(position);
            }
        });
        // Hides the WeChat option unless the stored has_wechat preference is exactly "1".
        if (!CommonUtils.getStringPref(AppContext.applicationContext, "has_wechat").equals("1")) {
            wechatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and reports the key as handled; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().hasExtra("mic")) {

            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int addContentView() {
        return R.layout.activity_top_uping;
    }

    /**
     * Bound by the generated ViewBinding to the title's left icon and the top-up view. Top-up
     * first needs an option, then a method: WeChat is sent as type 2 and Alipay as type 1, with
     * the row's r_id turned into a string. If both boxes were somehow checked, WeChat wins because
     * it is tested first.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.top_up_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                if (getIntent().hasExtra("mic")) {
                }
                finish();
                break;
            case R.id.top_up_tv:
                if (selectedPosition == -1) {
                    Toast.makeText(this, "请选择充值类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                //支付流程
                if (weichatCheckBox.isChecked()) {//微信支付
                    // A position can only be tapped after loadRechargeData has filled the adapter
                    // from rechargeData's rows, so rechargeData is set by the time this runs.
                    requestPaySign(2, rechargeData.getData().getRows().get(selectedPosition).getR_id() + "");
                } else if (alipayCheckBox.isChecked()) {//支付宝支付
                    requestPaySign(1, rechargeData.getData().getRows().get(selectedPosition).getR_id() + "");
                } else {
                    Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 支付宝支付
     *
     * @param payData 获取的parm信息
     */
    public void payWithAlipay(final String payData) {
        if (TextUtils.isEmpty("") && TextUtils.isEmpty("RSA_PRIVATE_KEY_PLACEHOLDER")) {
            // Confirming the warning closes the recharge screen instead of starting a payment.
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }

        final String orderInfo = payData;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Top_Uping_Activity.this);
                // The true flag asks the SDK to show its own loading indicator while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void payWithWechat(WXPayDemo.DataBean payData) {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq req = new PayReq();
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackageX();
        req.nonceStr = payData.getNoncestr();
        // Concatenating with "" turns the timestamp into the String that PayReq.timeStamp holds.
        req.timeStamp = payData.getTimestamp() + "";
        req.sign = payData.getSign();
        CommonUtils.putStringPref(getApplicationContext(), "pay", "pay");
        wxApi.sendReq(req);
    }


    /**
     * 用户充值时请求支付信息
     *
     * @param payType 1代表支付宝,2代表微信
     * @param rechargeId 充值项的id
     */
    private void requestPaySign(final int payType, String rechargeId) {
        HttpParams params = new HttpParams();

        // Each put passes an empty isReplace varargs array, so OkGo's default replace behaviour
        // applies to every key.
        params.put("type", "recharge", new boolean[0]);
        params.put("id", rechargeId, new boolean[0]);
        if (payType == 1) {
            params.put("payType", "alipay", new boolean[0]);
        } else if (payType == 2) {
            params.put("payType", "wechat", new boolean[0]);
        }

        OkGo.<String>post(URLs.PAY_SIGN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before parsing, so it does not stay on screen when
                        // the reply leads to no payment.
                        UIhelper.stopLoadingDialog();
                        if (payType == 1) {
                            Type type = new TypeToken<AliPayBean>() {
                            }.getType();
                            AliPayBean aliPayBean = GsonHelper.gson.fromJson(response.body(), type);
                            if (aliPayBean.getCode() == 1) {
                                payWithAlipay(aliPayBean.getData());
                            }
                        } else if (payType == 2) {
                            Type type = new TypeToken<WXPayDemo>() {
                            }.getType();
                            WXPayDemo wxpayBean = GsonHelper.gson.fromJson(response.body(), type);
                            if (wxpayBean.getCode() == 1) {
                                payWithWechat(wxpayBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Top_Uping_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 请求充值相关数据
     */
    private void loadRechargeData() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.RECHATRGE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<Top_UoingBean>>() {
                        }.getType();
                        // Assigned before the isSuccess check, so a failed reply still replaces
                        // the earlier rechargeData.
                        rechargeData = GsonHelper.gson.fromJson(response.body(), type);
                        if (rechargeData.isSuccess()) {
                            //绑定数据1

                            balance_tv.setText(rechargeData.getData().getBalance().getTotal()
                                    + "钻");

                            //绑定数据2
                            adapter.setData(rechargeData.getData().getRows());
                        } else {
                            UIhelper.ToastMessage(rechargeData.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Top_Uping_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Closes the dialog that onStart opened; the grid stays empty and no
                        // message is shown.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}
