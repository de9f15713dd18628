/*
 * Runs the splash screen: it decides whether the user is launching for the first time, starts the
 * background refresh and version requests, and moves on to the login or main screen. On a first
 * launch it shows a five-page guide whose last page reveals the open button. On later launches it
 * shows an image with a roughly 3.3-second countdown that ends by posting to the handler. Leaving
 * goes through the handler, or directly through the open button. Either way it is held back while
 * a logged-in user's refresh result is still missing. The network callbacks share state with the
 * UI code through the refreshBean, refreshFailed and versionBean fields.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crazysunj.cardslideview.CardViewPager;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.adapter.LayoutPagerAdapter;
import com.tm.someone.bean.activity.VersionBean;
import com.tm.someone.bean.activity.refrebean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.LaunchFlags;
import com.tm.someone.utils.RoundProgressBar;
import com.tm.someone.view.activity.login.Change_Login_Activity;
import com.tm.someone.view.activity.login.Login_Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 加载页面
 */
public class AppLoading extends BaseActivity implements View.OnClickListener {

    /**
     * Its visibility decides whether initLayout goes on to request version data and wire the open
     * button; when it is GONE, initLayout returns before either step.
     */
    @BindView(R.id.f_load_gg)
    RelativeLayout f_load_gg;
    @BindView(R.id.load_pager)
    CardViewPager load_pager;

    @BindView(R.id.recycler)
    CardViewPager recycler;

    @BindView(R.id.load_radioGroup)
    RadioGroup load_radioGroup;

    @BindView(R.id.xy_box)
    CheckBox xy_box;

    @BindView(R.id.load_open_layout)
    RelativeLayout load_open_layout;
    @BindView(R.id.app_load_open_tv)
    TextView app_load_open_tv;
    /**
     * Cleared in onDestroy, so a countdown message that arrives after the activity is destroyed is
     * ignored instead of starting another screen.
     */
    private boolean running = true;
    /**
     * Drives the returning-user countdown. It is cancelled by the handler, by the open button and
     * in onDestroy, and a cancelled Timer cannot take new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Countdown percentage, raised by 3 on the UI thread each 100 ms tick; it stops at 99 and the
     * bar is then forced to 100.
     */
    private int progress = 0;
    @BindView(R.id.load_radioBt1)
    RadioButton load_radioBt1;

    @BindView(R.id.load_radioBt2)
    RadioButton load_radioBt2;

    @BindView(R.id.load_radioBt3)
    RadioButton load_radioBt3;
    @BindView(R.id.load_radioBt4)
    RadioButton load_radioBt4;
    @BindView(R.id.load_radioBt5)
    RadioButton load_radioBt5;

    @BindView(R.id.img_gg)
    ImageView img_gg;

    @BindView(R.id.load_goto_gg)
    RoundProgressBar loadGotoGg;

    @BindView(R.id.load__layout)
    LinearLayout load__layout;
    /**
     * Stays null until the refresh request parses successfully; while it is null, a logged-in user
     * cannot leave this screen.
     */
    BaseBean<refrebean> refreshBean;
    /**
     * Set only by the refresh error callback, so a tap retries the request after a real failure
     * but not while one is still in flight.
     */
    private boolean refreshFailed = false;
    /**
     * Parsed version response; its data is passed to MainActivity when present.
     */
    BaseBean<VersionBean> versionBean;
    /**
     * Single exit path for the countdown and for onClick: each sends an empty message here, and
     * the checks run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (running) {
                try {
                    // The timer may already be cancelled by the countdown task itself; any
                    // exception is only printed so the exit checks still run.
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A logged-in user with no refresh data yet stays here with a toast, and a retry
                // is sent only if the last attempt failed; everyone else proceeds.
                if (refreshBean == null && Login_Activity.isLoggedIn(AppLoading.this)) {
                    Toast.makeText(AppLoading.this, "数据初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
                    if (refreshFailed)
                        requestRefresh();
                } else {
                    gotoMain();
                    finish();
                }
            }
        }
    };

    @Override
    public int addContentView() {
        return R.layout.app_loading;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setBackground(null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        initLayout();
        if (Login_Activity.isLoggedIn(this))
            requestRefresh();
    }

    /*刷新数据*/
    private void requestRefresh() {
        // Cleared at the start of every attempt so refreshFailed always describes the latest
        // request.
        refreshFailed = false;
        HttpParams params = new HttpParams();
        // Location is sent only when a longitude has been stored; latitude and district are then
        // read without their own blank check.
        if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "Longitude"))) {
            params.put("log", CommonUtils.getStringPref(AppContext.applicationContext, "Longitude"));
            params.put("lat", CommonUtils.getStringPref(AppContext.applicationContext, "Latitude"));
            params.put("place", CommonUtils.getStringPref(AppContext.applicationContext, "District"));
        }
        params.put("model", Build.MODEL);
        ((PostRequest) OkGo.post(URLs.REFRESH)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<refrebean>>() {
                        }.getType();
                        // The response is parsed into the shared field, and is_pay is stored only
                        // when both the wrapper and its data are non-null.
                        refreshBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (refreshBean != null && refreshBean.getData() != null)
                            CommonUtils.putIntPref(AppContext.applicationContext, "is_pay", refreshBean.getData().getIs_pay());
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure refreshBean stays null, so a logged-in user is held here with
                        // the "initialising" toast, and the next click sends the request again.
                        refreshFailed = true;
                        super.onError(response);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handler from acting on messages still queued by the countdown.
        running = false;
        timer.cancel();
        recycler = null;
    }

    /*请求版本信息*/
    private void requestVersion() {
        // Both hidden values are blanked before the request, so they stay blank unless this
        // response supplies fanHidden.
        CommonUtils.putStringPref(AppContext.applicationContext, "fanHidden", "");
        CommonUtils.putStringPref(AppContext.applicationContext, "eggHidden", "");
        HttpParams httpParams = new HttpParams();
        httpParams.put("class", 2);
        ((PostRequest) OkGo.post(URLs.VERSION)
                .params(httpParams))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<VersionBean>>() {
                        }.getType();
                        versionBean = GsonHelper.gson.fromJson(response.body(), type);
                        // After a successful flag, getData() is used without a null check.
                        if (versionBean.isSuccess()) {
                            CommonUtils.putStringPref(AppContext.applicationContext, "city_show", versionBean.getData().getCity_show());
                            CommonUtils.putStringPref(AppContext.applicationContext, "show", versionBean.getData().getShow());
                            // The boolean switch is stored as the string "1" or "0".
                            if (versionBean.getData().isWechat_switch())
                                CommonUtils.putStringPref(AppContext.applicationContext, "has_wechat", "1");
                            else
                                CommonUtils.putStringPref(AppContext.applicationContext, "has_wechat", "0");
                            if (!CommonUtils.isBlankString(versionBean.getData().getDomain())) {
                                CommonUtils.putStringPref(AppContext.applicationContext, "domain", "");
                            }
                            // eggHidden is written only together with fanHidden, when fanHidden is
                            // non-blank.
                            if (!CommonUtils.isBlankString(versionBean.getData().getFanHidden())) {
                                CommonUtils.putStringPref(AppContext.applicationContext, "fanHidden", versionBean.getData().getFanHidden());
                                CommonUtils.putStringPref(AppContext.applicationContext, "eggHidden", versionBean.getData().getEggHidden());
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
                        // Closes any loading dialog opened elsewhere before the 404 handling.
                        UIhelper.stopLoadingDialog();
                        // Each link is null-checked because a failure without an HTTP response,
                        // such as a connection error, gives no raw response.
                        if (response != null && response.getRawResponse() != null && response.getRawResponse().code() == 404) {
                            Log.v("this", response.getRawResponse().code() + "domain");
                            CommonUtils.putStringPref(AppContext.applicationContext, "domain", "");
                            Toast.makeText(AppLoading.this, "服务器压力过大，1秒钟后重新启动切换线路", Toast.LENGTH_SHORT).show();
                            // The one-second wait runs off the main thread so the toast can show
                            // before restartApp ends the process.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000L);
                                        restartApp();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }
                });
    }

    /**
     * Asks AlarmManager to launch the app's start activity after one second, then ends the
     * process; the alarm outlives the exit and brings the app back.
     */
    void restartApp() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        // Kills the whole process right away; the FLAG_ONE_SHOT pending intent can fire only once.
        System.exit(0);
    }

    private void initLayout() {
        // Reads the stored flag, defaulting to true when it was never written, and publishes it in
        // LaunchFlags for other screens.
        LaunchFlags.isFirstLaunch = (getSharedPreferences("frist", 0)).getBoolean("is", true);
        // Returning user: the agreement box is pre-checked, the image and open button are shown,
        // and the countdown starts.
        if (!LaunchFlags.isFirstLaunch) {
            xy_box.setChecked(true);
            img_gg.setVisibility(View.VISIBLE);
            load__layout.setVisibility(View.GONE);
            img_gg.setScaleType(ImageView.ScaleType.FIT_XY);
            load_open_layout.setVisibility(View.VISIBLE);
            // Ticks every 100 ms from time 0. Progress goes 0, 3, …, 99 over 33 ticks; on the next
            // tick 99 >= 97.5, so the bar is set to 100 and the exit message is sent, about 3.3 s
            // in.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread, while progress is changed on the UI thread through
                    // runOnUiThread.
                    if (progress >= 97.5) {
                        if (timer != null)
                            timer.cancel();
                        loadGotoGg.setProgress(100);
                        // Passes control to the handler, which cancels the timer and decides where
                        // to go.
                        handler.obtainMessage().sendToTarget();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress += 3;
                                loadGotoGg.setProgress(progress);
                                // Integer division gives the seconds left: progress 3–27 shows 3,
                                // 30–57 shows 2, 60–87 shows 1 and 90–99 shows 0.
                                loadGotoGg.setText(3 - progress / 30 + "");
                            }
                        });
                    }
                }
            }, 0, 100);
        } else {
            img_gg.setVisibility(View.GONE);
            load_radioGroup.setVisibility(View.VISIBLE);
            (getSharedPreferences("frist", 0)).edit().putBoolean("is", false).commit();
            // Cases 0 to 4 check exactly one of the five buttons, matching the five guide pages.
            load_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case 0:
                            load_radioBt1.setChecked(true);
                            load_radioBt2.setChecked(false);
                            load_radioBt3.setChecked(false);
                            load_radioBt4.setChecked(false);
                            load_radioBt5.setChecked(false);
                            break;
                        case 1:
                            load_radioBt1.setChecked(false);
                            load_radioBt2.setChecked(true);
                            load_radioBt3.setChecked(false);
                            load_radioBt4.setChecked(false);
                            load_radioBt5.setChecked(false);
                            break;
                        case 2:
                            load_radioBt1.setChecked(false);
                            load_radioBt2.setChecked(false);
                            load_radioBt3.setChecked(true);
                            load_radioBt4.setChecked(false);
                            load_radioBt5.setChecked(false);
                            break;
                        case 3:
                            load_radioBt1.setChecked(false);
                            load_radioBt2.setChecked(false);
                            load_radioBt3.setChecked(false);
                            load_radioBt4.setChecked(true);
                            load_radioBt5.setChecked(false);
                            break;
                        case 4:
                            load_radioBt1.setChecked(false);
                            load_radioBt2.setChecked(false);
                            load_radioBt3.setChecked(false);
                            load_radioBt4.setChecked(false);
                            load_radioBt5.setChecked(true);
                            break;
                        default:
                            break;
                    }

                }
            });
            recycler.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index itself is passed to check(), and it arrives in the listener
                    // above as i.
                    load_radioGroup.check(position);
                    // Pages 0–3 show the indicator dots; the fifth and last page hides them and
                    // shows the open button.
                    if (position < 4) {
                        load_radioGroup.setVisibility(View.VISIBLE);
                        load_open_layout.setVisibility(View.INVISIBLE);
                    } else {
                        load_radioGroup.setVisibility(View.INVISIBLE);
                        load_open_layout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Five layouts, one per indicator button, bound to the pager through
            // LayoutPagerAdapter.
            layoutIds = new ArrayList<>();
            layoutIds.add(R.layout.load_icon_1_layout);
            layoutIds.add(R.layout.load_icon_2_layout);
            layoutIds.add(R.layout.load_icon_3_layout);
            layoutIds.add(R.layout.load_icon_4_layout);
            layoutIds.add(R.layout.load_icon_5_layout);
            recycler.bind(getSupportFragmentManager(), new LayoutPagerAdapter(layoutIds), layoutIds);
            recycler.setCardTransformer(0.0f, 0.0f);
            recycler.setCardPadding(0.f);//左右padding
            recycler.setCardMargin(0.f);//页之间的间距
            recycler.notifyUI(1);
        }
        // With the container hidden, no version request is sent and the open button gets no
        // listener.
        if (f_load_gg.getVisibility() == View.GONE) {
            return;
        }
        requestVersion();
        // Membership flags are reset to "0" on every start here; values elsewhere may update them
        // later.
        CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "0");
        CommonUtils.putStringPref(AppContext.applicationContext, "is_year", "0");
        app_load_open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box must be checked before anything else happens; for returning
                // users it starts checked.
                if (!xy_box.isChecked()) {
                    Toast.makeText(AppLoading.this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                } else {
                    // Same hold-back rule as the handler: a logged-in user without refresh data
                    // gets a toast, plus a retry if the last attempt failed.
                    if (refreshBean == null && Login_Activity.isLoggedIn(AppLoading.this)) {
                        Toast.makeText(AppLoading.this, "数据初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
                        if (refreshFailed)
                            requestRefresh();
                    } else {
                        // Leaves directly instead of posting to the handler, stopping the
                        // countdown first.
                        timer.cancel();
                        handler = null;
                        gotoMain();
                        finish();
                    }
                }
            }
        });
    }

    /**
     * A user who is not logged in goes to the login-choice screen. A logged-in user goes to
     * MainActivity with pendingTab set to 1, whether or not refreshBean is set, and gets the
     * version data when it exists.
     */
    void gotoMain() {
        if (!Login_Activity.isLoggedIn(this)) {
            startActivity(new Intent(AppLoading.this, Change_Login_Activity.class));
        } else {
            if (refreshBean != null) {
                MainActivity.pendingTab = 1;
                Intent intent = new Intent(AppLoading.this, MainActivity.class);
                if (versionBean != null) {
                    intent.putExtra("VersionBean", versionBean.getData());
                }
                startActivity(intent);
            } else {
                MainActivity.pendingTab = 1;
                Intent intent = new Intent(AppLoading.this, MainActivity.class);
                if (versionBean != null)
                    intent.putExtra("VersionBean", versionBean.getData());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        handler.obtainMessage().sendToTarget();
    }

    @OnClick({R.id.user_xieyi_tv, R.id.user_sxieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_xieyi_tv:
                //用户协议
                startActivity(new Intent(AppLoading.this, WebViewActivity.class)
                        .putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv:
                //隐私政策
                startActivity(new Intent(AppLoading.this, WebViewActivity.class).putExtra("url",
                        "file:///android_asset/privacy.html"));
                break;
        }
    }

    /**
     * Resource ids of the guide pages, filled only on a first launch.
     */
    private List<Integer> layoutIds;
}
