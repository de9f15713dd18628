/*
 * Shows a paged list of search results built from filters passed in the launching Intent, and
 * plays a result's voice clip when it is tapped. initData wires the pull-to-refresh and load-more
 * gestures to loadResults, which posts the filters and current page, then replaces or extends
 * dataList before handing it to the adapter. The page counter, hasNext flag and dataList are
 * shared between the gesture listeners and the network callback, and a failed load rolls page
 * back. One MediaPlayer field is shared by the voice-click handler, the countdown Handler and the
 * pause and destroy callbacks.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.home.Search_Result_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.Search_Result_Adapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果界面
 */
public class Search_Result_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    private String skillId;
    private String section;
    private String city;
    /**
     * 1-based page number sent with each request; refresh resets it to 1 and load-more increments
     * it only while hasNext is true.
     */
    private int page = 1;
    private String sex = "0";
    /**
     * Taken from the server's last successful response; when false, load-more closes its indicator
     * without making a request.
     */
    private boolean hasNext = true;
    Search_Result_Adapter adapter;
    /**
     * Rows gathered across pages; positions reported by the adapter's listeners index into this
     * list, which is what setDataList last received.
     */
    private List<Search_Result_Bean.DataBean> dataList = new ArrayList<>();
    /**
     * Holds at most one player; it is released and replaced on each voice click and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;
    Thread playThread;



    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("查询结果");
        adapter = new Search_Result_Adapter();
        searchResultRv.setLayoutManager(new LinearLayoutManager(this));
        searchResultRv.setAdapter(adapter);
        //设置刷新监听
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the success callback clear dataList instead of
                // appending to it.
                page = 1;
                loadResults();
                hasNext = true;
                // The indicator closes after a fixed one-second delay, not when the request
                // completes.
                refreshFind.finishRefresh(1000);
            }
        });
        //设置加载监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNext) {
                    page++;
                    loadResults();
                }
                // The indicator is closed right away, even when hasNext is false and no request
                // was made.
                refreshFind.finishLoadMore();
            }
        });
        // Blank filter values are handled later, when loadResults builds the request parameters.
        skillId = getIntent().getStringExtra("skill_id");
        // This replaces the default of "0" with whatever the Intent carries.
        sex = getIntent().getStringExtra("sex");
        section = getIntent().getStringExtra("section");
        city = getIntent().getStringExtra("city");
        // The empty-state layout stays visible and the list stays hidden until a successful
        // response holds at least one row.
        invite_no_layout.setVisibility(View.VISIBLE);
        refreshFind.setVisibility(View.GONE);
        loadResults();
        adapter.setApplyListener(new Search_Result_Adapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(int position) {
                // apply_id is turned into a string with + "", and the search's skillId is
                // forwarded unchanged.
                startActivity(new Intent(Search_Result_Activity.this, Server_Detail_Activity.class).putExtra("apply_id", dataList.get(position).getApply_id() + "").putExtra("skill_id", skillId));
            }
        });
        /**
         * 播放语音
         */
        adapter.setVoiceListener(new Search_Result_Adapter.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(int position) {
                // Player setup runs on the main thread, like the other uses of the player. A click
                // first releases the current player, stopping it if it is playing.
                playThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = Uri.parse(dataList.get(position).getVoice());
                        if (null != mediaPlayer) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                // A count of 0 makes handleMessage reload countdown from the
                                // current player's duration.
                                Message message = new Message();
                                message.what = 0;
                                Bundle bundle = new Bundle();
                                //时长
                                bundle.putInt("count", 0);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        try {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(Search_Result_Activity.this, uri);
                            // prepareAsync returns at once, and playback starts only in the
                            // prepared callback.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                        } catch (IOException e) {
                            // A failure to set the data source is only logged, and mediaPlayer is
                            // left holding the unprepared player.
                            e.printStackTrace();
                        }
                    }
                });
                runOnUiThread(playThread);
            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View v) {
        // Only the title bar's left icon is bound to this handler, and it closes the screen.
        switch (v.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * 加载查询结果
     */
    private void loadResults() {
        // section is sent only when non-blank, skill_id only when non-blank and not "-1", and city
        // falls back to "-1" when blank; sex and page are always sent. Example: city "" and
        // skillId "-1" send city=-1 with no skill_id.
        HttpParams params = new HttpParams();
        if (!CommonUtils.isBlankString(section)) {
            params.put("section", section);
        }
        params.put("sex", sex);
        params.put("page", page);
        if (!CommonUtils.isBlankString(city)) {
            params.put("city", city);
        } else {
            params.put("city", "-1");
        }
        if (!CommonUtils.isBlankString(skillId) && !skillId.equals("-1")) {
            params.put("skill_id", skillId);
        }
        OkGo.<String>post(URLs.CATE_SEARCH)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in both onError and onSuccess.
                        UIhelper.showLoadingDialog(Search_Result_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                        // Rolling back keeps page equal to the last page actually loaded, so the
                        // next load-more asks for the same page again. For example, a failed page
                        // 3 leaves page at 2; page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<Search_Result_Bean>>() {
                        }.getType();
                        BaseBean<Search_Result_Bean> resultBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (resultBean.isSuccess()) {
                            hasNext = resultBean.getData().isHasNext();
                            // The first page replaces the whole list, so a refresh drops rows
                            // loaded earlier.
                            if (page == 1) {
                                dataList.clear();
                                dataList.addAll(resultBean.getData().getData());
                            } else {
                                //按user_id去重后追加
                                int index = dataList.size();
                                for (int i = 0; i < resultBean.getData().getData().size(); i++) {
                                    boolean isHas = false;
                                    for (int j = 0; j < index; j++) {
                                        if (dataList.get(j).getUser_id().equals(resultBean.getData().getData().get(i).getUser_id())) {
                                            isHas = true;
                                        }
                                    }
                                    if (!isHas) {
                                        dataList.add(resultBean.getData().getData().get(i));
                                    }
                                }
                            }
                            // Toggles between the list and the empty-state layout after every
                            // successful load, including refreshes that return nothing.
                            if (dataList.size() > 0) {
                                invite_no_layout.setVisibility(View.GONE);
                                refreshFind.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.VISIBLE);
                                refreshFind.setVisibility(View.GONE);
                            }
                            adapter.setDataList(dataList);
                        } else {
                            UIhelper.ToastMessage(resultBean.getMsg());
                            // A server-side failure shows its message and rolls page back the same
                            // way a network error does.
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                });
    }

    /**
     * Each message carries a count in its Bundle. A count of 0 sets countdown to the player's
     * duration in whole seconds (15,400 ms gives 15). A positive count schedules countdownTask one
     * second later while a player exists, and negative counts are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            int num = b.getInt("count");
            Log.v("this", "num===" + num);
            if (num == 0) {
                if (mediaPlayer != null) {
                    countdown = mediaPlayer.getDuration() / 1000;
                }
            } else if (num > 0) {
                if (mediaPlayer != null) {
                    handler.postDelayed(countdownTask, 1000);
                }
            }
        }
    };
    private int countdown = 0;
    /**
     * Each run sends the current countdown and then decrements it. With countdown at 3, the
     * handler receives 3, 2 and 1 one second apart, and the 0 that follows resets countdown
     * instead of scheduling another run.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            //时长
            bundle.putInt("count", countdown--);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback, but the player is kept until the next voice click or onDestroy.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playThread = null;
    }

    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int addContentView() {
        // BaseActivity inflates this layout, and its ids must match the ones bound in
        // Search_Result_Activity_ViewBinding.
        return R.layout.activity_search_result;
    }
}
