/*
 * Lists heart-coin packages and pays for the chosen one. initData wires the list and back button,
 * then loadItems posts RECHATRGE and hands data.items to the adapter. Tapping a price opens
 * PayChoicePopWindow; the chosen method goes to requestPaySign, which posts PAY_SIGN and, on code
 * 1, passes the returned data either to Alipay's PayTask on a worker thread or to the WeChat API.
 * The Alipay result comes back through payHandler as a toast; the WeChat result is not handled in
 * this class.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.tm.someone.bean.usercenter.HeartBRechBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.pay.PayResult;
import com.tm.someone.view.adapter.activity.HeartBRechargeAdapter;
import com.tm.someone.view.popwindows.PayChoicePopWindow;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 心币充值: heart-coin packages (first-recharge offers included), paid through PAY_SIGN and
 * Alipay/WeChat. The coins are credited by the server alone.
 */
public class HeartBRechargeActivity extends BaseActivity {
    LinearLayout heartLayout;
    HeartBRechargeAdapter adapter;
    /**
     * Set only by a successful loadItems; the same list goes to the adapter, so a tapped position
     * indexes the package shown at that row.
     */
    List<HeartBRechBean.ItemsBean> items;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can show a
     * toast even though the message comes from the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map payV2 returned; only a result status of "9000" gives the success
            // toast, and any other status gives the failure one.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            UIhelper.ToastMessage(TextUtils.equals(payResult.getResultStatus(), "9000") ? "支付成功" : "支付失败");
        }
    };

    @Override
    public int addContentView() {
        return R.layout.activity_heart_recharge;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("心币充值");
        heartLayout = findViewById(R.id.heart_layout);
        RecyclerView heartRv = findViewById(R.id.heart_rv);
        heartRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HeartBRechargeAdapter();
        heartRv.setAdapter(adapter);
        findViewById(R.id.activity_title_include_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnPriceClickListener(new HeartBRechargeAdapter.OnPriceClickListener() {
            @Override
            public void onPriceClick(int position) {
                final HeartBRechBean.ItemsBean item = items.get(position);
                // A first-recharge offer is paid at its first price.
                String price = item.getIs_first() == 1 ? item.getFirst_price() : item.getPrice();
                new PayChoicePopWindow(HeartBRechargeActivity.this, heartLayout, price).setCallback(new PayChoicePopWindow.PayMethodListener() {
                    @Override
                    public void onPayMethodChosen(int payMethod) {
                        // The displayed price only appears in the popup; the server request
                        // carries the package's money and the chosen method.
                        requestPaySign(payMethod, item.getMoney());
                    }
                });
            }
        });
        // Runs after the adapter exists, since the response hands the list straight to it.
        loadItems();
    }

    /** RECHATRGE type "coin": data.items. */
    private void loadItems() {
        HttpParams params = new HttpParams();
        params.put("type", "coin");
        // The loading dialog opens in onStart and closes in both onSuccess and onError, so a
        // failed request does not leave it up.
        OkGo.<String>post(URLs.RECHATRGE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<HeartBRechBean>>() {
                        }.getType();
                        BaseBean<HeartBRechBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // On failure the server's msg is shown and items keeps its previous value,
                        // which is null on the first load.
                        if (bean.isSuccess()) {
                            items = bean.getData().getItems();
                            adapter.setItems(items);
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(HeartBRechargeActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // super.onError runs first, then the dialog closes; no message is shown
                        // for a network failure.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * @param payMethod as PayChoicePopWindow reports it: 1 Alipay, 2 WeChat
     * @param money     the package's coin amount, which names it
     */
    private void requestPaySign(final int payMethod, String money) {
        HttpParams params = new HttpParams();
        params.put("type", "coin");
        params.put("money", money);
        // Any method other than 1 is sent as wechat, matching the else branch in onSuccess.
        params.put("payType", payMethod == 1 ? "alipay" : "wechat");
        OkGo.<String>post(URLs.PAY_SIGN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The response shape depends on the method, so it is parsed with the bean
                        // of the branch taken; any code other than 1 ends the flow with no
                        // message.
                        if (payMethod == 1) {
                            Type type = new TypeToken<AliPayBean>() {
                            }.getType();
                            AliPayBean bean = GsonHelper.gson.fromJson(response.body(), type);
                            if (bean.getCode() == 1) {
                                payWithAlipay(bean.getData());
                            }
                        } else {
                            Type type = new TypeToken<WXPayDemo>() {
                            }.getType();
                            WXPayDemo bean = GsonHelper.gson.fromJson(response.body(), type);
                            if (bean.getCode() == 1) {
                                payWithWechat(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(HeartBRechargeActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until Alipay is done, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(HeartBRechargeActivity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                // A handler message carries the result back to the main thread, where payHandler
                // shows the outcome.
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    private void payWithWechat(WXPayDemo.DataBean payData) {
        // The API is created and registered with the app's WeChat id before each request.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, AppContext.APP_ID);
        wxApi.registerApp(AppContext.APP_ID);
        PayReq req = new PayReq();
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackageX();
        req.nonceStr = payData.getNoncestr();
        // The timestamp is turned into the string PayReq expects by concatenation.
        req.timeStamp = payData.getTimestamp() + "";
        req.sign = payData.getSign();
        // Marks a recharge, as Top_Uping_Activity does, for WXPayEntryActivity.
        CommonUtils.putStringPref(getApplicationContext(), "pay", "pay");
        // sendReq hands off to WeChat and returns; the preference is written first so it is
        // already set when the result arrives.
        wxApi.sendReq(req);
    }
}
