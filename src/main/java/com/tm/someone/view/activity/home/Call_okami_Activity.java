/*
 * Runs a countdown screen for a quick group order. It either places a new order from intent extras
 * or resumes one passed in as a FastBean. The handler drives two loops from messages: a countdown
 * (what 0) that updates the title's right text each second and polls the joined-user list whenever
 * remainSeconds is divisible by 3, and a joined counter (what 1) that climbs in random steps to
 * 30. requestFastOrder must succeed before the polls carry a groupId, and endOrder later closes
 * that same group. Back navigation and the left title icon lead into the cancel popups, and
 * adapter clicks play audio through the shared MediaPlayer.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.FastBean;
import com.tm.someone.bean.activity.SocketBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.WaveCircleView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.Call_okami_Adapter;
import com.tm.someone.view.popwindows.QqPopupWindow;
import com.tm.someone.view.popwindows.CancelCallPopWindow;
import com.tm.someone.view.popwindows.CancelReasonPopup;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 叫大神
 */
public class Call_okami_Activity extends BaseActivity implements Call_okami_Adapter.OnPlayListener, CancelCallPopWindow.OnCallListener {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.bc_iv)
    ImageView bcIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.call_image)
    RoundImageView callImage;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.call_ok_rv)
    RecyclerView callOkRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.call_layout)
    RelativeLayout call_layout;
    @BindView(R.id.text_waveView)
    WaveCircleView text_waveView;
    /**
     * Order parameters copied from intent extras when the screen is opened with "skill_id";
     * requestFastOrder sends them as-is.
     */
    private String skillId;
    private String orderTime;
    private String grade;
    private String tag;
    private String sex;
    private String formId;
    private String num;
    /**
     * Set from the data of a successful quick-order response and sent as group_id by both
     * loadJoinUsers and endOrder.
     */
    private String groupId;
    Call_okami_Adapter adapter;
    FastBean fastBean;
    /**
     * Replaced on every back press or left-icon click; onCall dismisses whichever instance was
     * created last.
     */
    CancelCallPopWindow callPopWindow;

    /**
     * Created during field initialisation, so it runs on the looper of the thread that builds the
     * activity; onDestroy clears all of its pending work.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    int count_time = bundle.getInt("count");

                    // The count carried in the message is the value remainSeconds had before
                    // timerRunnable decremented it, so a count of 1 is the last tick that shows
                    // time.
                    if (count_time > 0) {
                        //倒计时
                        List<?> list = Utils.splitDuration(count_time);

                        // Joins elements 2 and 3 of Utils.splitDuration with a colon; the other
                        // elements are not shown.
                        activityTitleIncludeRightTv.setText(list.get(2) + ":" + list.get(3));
                        // Later ticks are posted on the TextView, not the handler, which is why
                        // onDestroy removes timerRunnable from both.
                        activityTitleIncludeRightTv.postDelayed(timerRunnable, 1000);

                        // Tests the already-decremented field, not count_time. Example: the tick
                        // carrying 361 leaves remainSeconds at 360, and 360 % 3 == 0, so the user
                        // list is fetched.
                        if (remainSeconds % 3 == 0) {
                            loadJoinUsers();
                        }
                    } else {
                        // The time is up: a fresh order shows QqPopupWindow and closes only when
                        // it is clicked, while a resumed order closes at once.
                        if (fastBean == null) {
                            QqPopupWindow qqPopupWindow = new QqPopupWindow(Call_okami_Activity.this, call_layout);
                            qqPopupWindow.setListener(new QqPopupWindow.OnQqClickListener() {
                                @Override
                                public void onQqClick() {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    }

                    break;
                case 1:
                    // The step is both the amount added to joinCount and the delay in seconds
                    // before the next update.
                    final int order_time = Utils.randomInt(3) + 1;

                    // Clamps the display. Example: joinCount 28 with a step of 3 shows "28/30" and
                    // becomes 31, so the next message shows "30/30" and stops rescheduling.
                    if (joinCount >= 30) {
                        num_tv.setText("30/30");
                    } else {
                        num_tv.setText(joinCount + "/30");
                        joinCount = joinCount + order_time;

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }, 1000 * order_time);
                    }

                    break;
            }
        }

    };
    /**
     * Counter shown in num_tv; it is advanced only by handler case 1 and may pass 30 internally.
     */
    int joinCount = 0;
    /**
     * Countdown length in seconds (6 * 60 = 360); it is recomputed in initData when a FastBean is
     * resumed.
     */
    int remainSeconds = 6 * 60;

    /**
     * Each run sends one tick, and handler case 0 schedules the next run, so exactly one chain of
     * ticks runs at a time.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            // The post-decrement puts the current value in the bundle and then lowers the field by
            // one.
            bundle.putInt("count", remainSeconds--);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    };

    @Override
    public int addContentView() {
        return R.layout.activity_call_okami;
    }

    @Override
    public void initData() {
        // Installs a global receive listener that returns true for every incoming message and does
        // nothing else with it.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                return true;
            }
        });

        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("呼叫大神");

        activityTitleIncludeRightTv.setTextColor(Color.parseColor("#FF3B3B"));

        // There are two launch modes: "skill_id" carries the parameters for a new order, and
        // "fastBean" carries an existing one. If neither extra is present, all the parameters stay
        // null and fastBean stays null.
        if (getIntent().hasExtra("skill_id")) {
            skillId = getIntent().getStringExtra("skill_id");
            formId = getIntent().getStringExtra("form_id");
            orderTime = getIntent().getStringExtra("order_time");
            grade = getIntent().getStringExtra("grade");
            tag = getIntent().getStringExtra("tag");
            sex = getIntent().getStringExtra("sex");
            num = getIntent().getStringExtra("num");
        } else if (getIntent().hasExtra("fastBean")) {
            fastBean = (FastBean) getIntent().getSerializableExtra("fastBean");
        }

        callOkRv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new Call_okami_Adapter();

        callOkRv.setAdapter(adapter);

        // Neither gesture reloads data: refresh just finishes after 1000 ms, and load-more
        // finishes immediately.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });

        // Converts the current time to a timestamp divided by 1000 and subtracts the order's
        // create time, so the countdown continues from the moment the order was made.
        if (fastBean != null) {
            String current_time_str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Long current_int_time = DateUtil.dateToTimeStamp(current_time_str) / 1000;
            Long start_time_int = fastBean.getCreate_time();

            // Example: an order created 100 units earlier gives 360 - 100 = 260. An order older
            // than 360 gives a negative value, so the first tick hits the count <= 0 branch and
            // finishes.
            remainSeconds = 6 * 60 - Integer.valueOf(current_int_time - start_time_int + "");
        }

        // The first tick fires one second after setup; later ticks reschedule themselves from
        // handler case 0.
        handler.postDelayed(timerRunnable, 1000);

        adapter.setListener(this);

        // Only a new order is placed here; a resumed FastBean skips the order request.
        if (fastBean == null) {
            requestFastOrder();
        }

        // View.post delays this until the wave view is attached, then starts its animation and the
        // join counter one second later.
        text_waveView.post(new Runnable() {
            @Override
            public void run() {
                text_waveView.setColor(R.color.login_bc_tv);
                text_waveView.start();

                num_tv.setText("0/30");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Posts groupId to the join-users endpoint and, on code 1, replaces the adapter rows and loads
     * the master's header image into callImage. Errors are passed only to the default handler.
     */
    private void loadJoinUsers() {
        HttpParams params = new HttpParams();
        params.put("group_id", groupId);

        OkGo.<String>post(URLs.JOINUSERS).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<SocketBean>>() {
                }.getType();
                BaseBean<SocketBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);

                if (baseBean != null && baseBean.getCode() == 1) {
                    // The response can arrive after the activity is destroyed, so views and Glide
                    // are touched only while it is alive.
                    if (!isDestroyed()) {
                        adapter.setRows(baseBean.getData().getRows());

                        Glide.with(Call_okami_Activity.this)
                                .load(baseBean.getData().getMaster().getHeader_img())
                                .into(callImage);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }

    /**
     * For a new order, a click shows the cancel-call popup with this activity as its
     * OnCallListener; for a resumed order it simply closes the screen.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:

                if (fastBean == null) {
                    callPopWindow = new CancelCallPopWindow(this, call_layout);
                    callPopWindow.setCallOnclickListener(this);
                } else {
                    finish();
                }

                break;
        }

    }

    /**
     * Handles back the same way as the left title icon. For a new order it returns true, so the
     * default back handling (closing the activity) does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控返回键

            if (fastBean == null) {
                callPopWindow = new CancelCallPopWindow(this, call_layout);
                callPopWindow.setCallOnclickListener(this);

                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 立即下单
     */
    private void requestFastOrder() {
        HttpParams params = new HttpParams();
        // 有grade参数就加，没有就不加
        if (!CommonUtils.isBlankString(grade)) {
            params.put("grade", grade);
        }
        params.put("tag", tag);
        // orderTime is turned into a timestamp and divided by 1000 before it is sent.
        params.put("order_time", DateUtil.dateToTimeStamp(orderTime) / 1000);
        params.put("skill_id", skillId);
        params.put("form_id", formId);
        params.put("num", num);
        params.put("sex", sex);

        OkGo.<String>post(URLs.FASTORDER).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                UIhelper.showLoadingDialog(Call_okami_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);

                // On success, the response data is turned into a string and stored as groupId, and
                // the first user poll starts immediately instead of waiting for the countdown.
                if (baseBean.isSuccess()) {
                    groupId = baseBean.getData().toString();

                    loadJoinUsers();
                } else if (baseBean.getCode() == 400) {
                    // Code 400 shows QqPopupWindow, and the screen closes only when that popup is
                    // clicked; any other failure code only shows the server message.
                    QqPopupWindow qqPopupWindow = new QqPopupWindow(Call_okami_Activity.this, call_layout);
                    qqPopupWindow.setListener(new QqPopupWindow.OnQqClickListener() {
                        @Override
                        public void onQqClick() {
                            finish();
                        }
                    });
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            // A network failure closes the screen after the toast, so the countdown never runs
            // without an order request behind it.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
                UIhelper.ToastMessage("下单失败，请重试");
                finish();
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops both the handler and the TextView timer chains before releasing the player, so no tick
     * touches views or the player after destruction.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        activityTitleIncludeRightTv.removeCallbacks(timerRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * A single player shared by every playAudio call and released once in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Callback from the adapter. Both branches reset the player and load the new path, starting
     * playback asynchronously. The only difference is the extra pause when something is already
     * playing.
     */
    @Override
    public void playAudio(String path) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            Uri uri = Uri.parse(path);
            try {
                mediaPlayer.stop();
                // stop then reset returns the player to the idle state, which setDataSource
                // requires before a new source can be set.
                mediaPlayer.reset();

                // 设置播放源
                mediaPlayer.setDataSource(this, uri);

                // 进行缓冲，因为播放一个网络资源时，需要进行缓冲
                // 缓冲完成时，会回调MediaPlayer的onPrepared(MediaPlayer mp)这个方法
                mediaPlayer.prepareAsync();
                // Playback starts only once asynchronous preparation completes, from the
                // onPrepared callback.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Uri uri = Uri.parse(path);
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();

                // 设置播放源
                mediaPlayer.setDataSource(this, uri);

                // 进行缓冲，因为播放一个网络资源时，需要进行缓冲
                // 缓冲完成时，会回调MediaPlayer的onPrepared(MediaPlayer mp)这个方法
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Called from CancelCallPopWindow. It closes that popup and opens the cancel-reason popup, so
     * the order is ended only after the reason is committed.
     */
    @Override
    public void onCall() {
        callPopWindow.dismiss();

        final CancelReasonPopup cancelReasonPopup = new CancelReasonPopup(this, call_layout);
        cancelReasonPopup.setListener(new CancelReasonPopup.OnCommitListener() {
            @Override
            public void onCommit() {
                cancelReasonPopup.dismiss();

                endOrder();
            }
        });

    }

    /**
     * 关闭拼单，CALL
     */
    private void endOrder() {
        // Sends the same groupId that requestFastOrder stored; the screen closes only when the
        // server reports success.
        HttpParams params = new HttpParams();
        params.put("group_id", groupId);

        OkGo.<String>post(URLs.ENDOrder).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                UIhelper.showLoadingDialog(Call_okami_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);

                if (baseBean.isSuccess()) {
                    finish();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error, the loading dialog is dismissed and the screen stays open,
                // so the user can retry cancelling.
                UIhelper.stopLoadingDialog();
            }

        });
    }
}
