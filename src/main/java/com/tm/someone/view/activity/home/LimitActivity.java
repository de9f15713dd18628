/*
 * Runs a limited-time purchase screen. It loads the offer (an end time and a list of purchasable
 * configs) from ACTVIEW and the user's balance from BALANCE, shows a day/hour/minute countdown and
 * a three-column grid of options, and buys the selected option through NOBLEACT. The adapter
 * reports selection and quantity through OnLimitChangeListener, which sets selectedIndex and
 * buyNum. buyLimit reads those two fields together with limitBean, so a purchase depends on
 * loadLimitInfo having stored a successful reply first. After a successful purchase the offer is
 * loaded again.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tm.someone.bean.activity.LImit_Bean;
import com.tm.someone.bean.usercenter.BalanceBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.user.Top_Uping_Activity;
import com.tm.someone.view.adapter.activity.LimitAdapter;
import com.tm.someone.view.popwindows.PurchaseSuccessPopWindow;
import com.tm.someone.view.popwindows.TextConfirmPopWindow;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LimitActivity extends BaseActivity {
    
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.daty_tv)
    TextView datyTv;
    @BindView(R.id.hours_tv)
    TextView hoursTv;
    @BindView(R.id.minute_tv)
    TextView minuteTv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.limit_rv)
    RecyclerView limit_rv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.lim_layout)
    RelativeLayout lim_layout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    
    LimitAdapter adapter;
    /**
     * Holds the last offer reply; buyLimit indexes its config list with selectedIndex, so it must
     * hold successful data before the buy button is used.
     */
    BaseBean<LImit_Bean> limitBean;
    /**
     * Created on the main thread, so handleMessage runs there and can touch the adapter; it
     * receives the index posted from onValueChanged's worker thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the boxed int passed to obtainMessage; the what value is not read.
            int index = (int) msg.obj;
            if (selectedIndex != index) {
                adapter.setSelectedPosition(index);
            }
            selectedIndex = index;
        }
    };
    /**
     * Set only when the intent carries a "mic" extra; the title's back arrow closes the screen
     * only while it is blank.
     */
    private String mic;
    /**
     * Quantity as text from the adapter, starting at "1"; buyLimit rejects exactly "0".
     */
    private String buyNum = "1";
    /**
     * Index into the config list; 0 selects the first option until the adapter reports another.
     */
    private int selectedIndex = 0;
    
    @Override
    public int addContentView() {
        return R.layout.limitactivity;
    }
    
    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("藩王限时活动");
        adapter = new LimitAdapter();
        // Options are laid out three per row.
        limit_rv.setLayoutManager(new GridLayoutManager(this, 3));
        limit_rv.setAdapter(adapter);
        adapter.setOnLimitChangeListener(new LimitAdapter.OnLimitChangeListener() {
            @Override
            public void onFocusGained(int id, String amount) {
                if (selectedIndex != id) {
                    adapter.setSelectedPosition(id);
                }
                selectedIndex = id;
                buyNum = amount;
            }
            
            @Override
            public void onValueChanged(final int id, String amount) {
                // The quantity is stored at once, while the selection is applied about 100 ms
                // later by a worker thread that posts the id to the handler.
                buyNum = amount;
                // Select the item shortly after, on the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            handler.obtainMessage(1231, id).sendToTarget();
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        
        if (getIntent().hasExtra("mic")) {
            mic = getIntent().getStringExtra("mic");
        }
        // The two requests are independent and may finish in either order.
        loadLimitInfo();
        loadBalance();
    }
    
    private void loadBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog opened in onStart is closed on both success and
                        // error.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<BalanceBean>>() {
                        }.getType();
                        BaseBean<BalanceBean> balanceBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (balanceBaseBean.isSuccess()) {
                            // Example: a total of 123.456 is shown with one decimal as 123.5;
                            // String.format uses the default locale, so the decimal separator
                            // follows the device.
                            String balance = String.format("%.1f", Double.valueOf(balanceBaseBean.getData().getTotal()));
                            price_tv.setText("剩余钻石：" + balance + "钻");
                        } else {
                            UIhelper.ToastMessage(balanceBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(LimitActivity.this);
                    }
                    
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
        
    }

    
    @OnClick({R.id.activity_title_include_left_iv, R.id.buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                // The back arrow finishes the screen only when mic is blank; otherwise the click
                // does nothing.
                if (CommonUtils.isBlankString(mic)) {
                    finish();
                }
                break;
            case R.id.buy_tv:
                // After buyLimit, control falls into default, which only breaks.
                buyLimit();
            default:
                break;
        }
    }
    
    /**
     * The hardware back key finishes the screen whatever mic holds, and returning true stops the
     * default back handling from running as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.isBlankString(mic);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void loadLimitInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.ACTVIEW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<LImit_Bean>>() {
                        }.getType();
                        limitBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (limitBean.isSuccess()) {
                            // The current time is formatted and parsed back through DateUtil to
                            // get epoch milliseconds, which become whole seconds after dividing by
                            // 1000.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            String now_time = sdf.format(date);
                            String time = DateUtil.dateToTimeStamp(now_time) / 1000 + "";
                            // distance is the offer's end time minus now, both in seconds.
                            int distance = limitBean.getData().getEnd_time() - Integer.valueOf(time);
                            // When the offer has ended (distance 0 or less), the countdown labels
                            // keep whatever they showed before.
                            if (distance > 0) {
                                // Example: distance 93,780 gives 93,780 / 86,400 = 1 day; 7,380 /
                                // 3,600 = 2 hours; 93,780 % 3,600 = 180, and 180 / 60 = 3 minutes.
                                long daty = distance / (24 * 3600);
                                long hours = distance % (24 * 3600) / 3600;
                                long minutes = distance % 3600 / 60;
                                datyTv.setText(daty + "");
                                hoursTv.setText(hours + "");
                                minuteTv.setText(minutes + "");
                            }
                            // The config list is passed to the adapter on every successful load,
                            // including the reload after a purchase.
                            adapter.setConfigs(limitBean.getData().getConfig());
                            
                        } else {
                            // On failure the server message is shown as a toast and limitBean
                            // keeps the failed reply.
                            UIhelper.ToastMessage(limitBean.getMsg());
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
    
    private void buyLimit() {
        // Only the literal "0" is refused, with a toast asking for a quantity; any other text is
        // sent as given.
        if (buyNum.equals("0")) {
            Toast.makeText(LimitActivity.this, "请输入购买数量", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams params = new HttpParams();
        // Sends the id of the option at selectedIndex in the last loaded config list.
        params.put("id", limitBean.getData().getConfig().get(selectedIndex).getId());
        params.put("num", buyNum);
        
        OkGo.<String>post(URLs.NOBLEACT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Raw BaseBean type: only the success flag and the message are read.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Success reloads the offer to refresh the countdown and options, then
                        // shows the purchase popup; a failure whose message equals the exact text
                        // compared below opens a confirm popup, and any other failure is toasted.
                        if (baseBean.isSuccess()) {
                            loadLimitInfo();
                            new PurchaseSuccessPopWindow(LimitActivity.this, lim_layout);
                        } else if (baseBean.getMsg().equals("余额不足")) {
                            (new TextConfirmPopWindow(LimitActivity.this, lim_layout, "余额不足，请充值")).setConfirmListener(new TextConfirmPopWindow.ConfirmListener() {
                                // Confirming the popup opens Top_Uping_Activity.
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(LimitActivity.this, Top_Uping_Activity.class));
                                }
                            });
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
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
