/*
 * Shows a paged list from the CATE_SCREEN endpoint, requested with order "city", and plays the
 * voice clip of a tapped item. Pull-to-refresh resets page to 1 and load-more advances it, and
 * both go through loadData. loadData either replaces dataList (page 1) or appends entries whose
 * user_id is new, then pushes the list to the adapter under the "city" tag. onResume and
 * refreshData start refreshes depending on stored preferences and the static shouldRefresh flag. A
 * tap starts a thread that swaps the shared mediaPlayer for a new one, and countdownRunnable with
 * countdownHandler ticks a one-second count against it.
 */
package com.tm.someone.view.fragment.main.fristchild;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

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
import com.tm.someone.bean.home.First_ChildBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.adapter.fragment.Fragment_List_Hot_Adapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe 同城
 */

public class Fragment_SameCity extends BaseFragment {


    /**
     * Static, so every instance shares it. onResume skips its refresh while it is false and then
     * sets it back to true, so clearing it just before a resume skips exactly one refresh.
     */
    public static boolean shouldRefresh = true;

    Activity activity;
    @BindView(R.id.samecity_rv)
    RecyclerView samecityRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Fragment_List_Hot_Adapter adapter;
    /**
     * Taken from the server's hasNext after each successful load and forced true on refresh;
     * load-more sends a request only while it is true.
     */
    private boolean hasNext;
    /**
     * The click thread creates and replaces it, and the countdown handler, onPause and onDestroy
     * also use it; it is null before the first tap and after onDestroy.
     */
    MediaPlayer mediaPlayer;
    Thread voiceThread;
    private int duration = 0;
    /**
     * Sends the current duration as "count" and then decrements it, so the handler gets the value
     * from before the decrement. With duration 3 the counts are 3, 2, 1, 0, one second apart, and
     * duration ends at -1.
     */
    Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle data = new Bundle();
            data.putInt("count", duration--);
            msg.setData(data);
            countdownHandler.sendMessage(msg);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int num = msg.getData().getInt("count");
            Log.v("this", "num===" + num);
            // A count of 0 ends the chain with no repost, and duration is reloaded from the
            // player's length in whole seconds, so 12500 ms gives 12.
            if (num == 0) {

                if (mediaPlayer != null) {
                    duration = mediaPlayer.getDuration() / 1000;
                }

            } else if (num > 0) {
                // A positive count reposts the runnable after one second, and the runnable sends
                // the next count, but only while a player exists.
                if (mediaPlayer != null) {
                    countdownHandler.postDelayed(countdownRunnable, 1000);

                }
            }

        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_samecity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Stores the "from" string in the arguments bundle; the fragment code shown here never reads
     * it back.
     */
    public static Fragment_SameCity newInstance(String from) {
        Fragment_SameCity my = new Fragment_SameCity();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        my.setArguments(bundle);
        return my;
    }

    private int page = 1;
    private List<First_ChildBean.DataBean> dataList = new ArrayList();

    /**
     * Each message pushes the current dataList to the adapter with the "city" tag; refreshData and
     * later-page loads go through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.updateData(dataList, "city");
        }
    };

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        samecityRv.setLayoutManager(new LinearLayoutManager(activity));
        samecityRv.setNestedScrollingEnabled(false);
        samecityRv.setHasFixedSize(true);
        // The adapter starts with the same list object as dataList; a page-1 load later builds a
        // new list and hands it over through updateData.
        adapter = new Fragment_List_Hot_Adapter(dataList);
        samecityRv.setAdapter(adapter);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                hasNext = true;
                page = 1;
                refreshFind.finishRefresh(1000);
                loadData();
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the hasNext check, and a failed request steps it back
                // by one in loadData.
                page++;
                if (hasNext) {
                    loadData();
                }

                refreshFind.finishLoadMore();

            }
        });

        adapter.setOnItemClickListener(new Fragment_List_Hot_Adapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                voiceThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Reads the tapped item's skill voice address from dataList when the
                        // thread runs, not when the tap happens.
                        Uri audioUri = Uri.parse(dataList.get(position).getSkill().getVoice());

                        // The previous player is stopped if still playing and released before the
                        // next one starts. A count of 0 is sent to the countdown handler.
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                            Message msg = new Message();
                            msg.what = 0;
                            Bundle data = new Bundle();
                            data.putInt("count", 0);
                            msg.setData(data);
                            countdownHandler.sendMessage(msg);
                            mediaPlayer = null;


                        }
                        try {
                            // Each tap creates a new player. prepareAsync returns at once, and
                            // onPrepared starts playback once the clip is ready.
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(activity, audioUri);
                            mediaPlayer.prepareAsync();// prepare之后自动播放
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });

                        } catch (IOException e) {
                            // A bad source only prints the trace, and mediaPlayer keeps the
                            // unprepared player until the next tap releases it.
                            e.printStackTrace();
                        }
                    }
                });
                voiceThread.start();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops playback; the player stays allocated until onDestroy releases it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        voiceThread = null;
    }

    /**
     * Acts only while the fragment is added and visible. A value of 1 empties the list and redraws
     * it through updateHandler. Any other value starts the refresh animation, which fires
     * onRefresh and loads page 1.
     */
    public void refreshData(int value) {
        if (isAdded() && isVisible()) {
            if (value == 1) {
                dataList.clear();
                updateHandler.obtainMessage().sendToTarget();
            } else {
                refreshFind.autoRefresh();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes only when logged in and shouldRefresh is true, and then only if city_show and
        // is_member both equal "1" or the int preference sex (default 1) equals 2.
        if (Login_Activity.isLoggedIn(activity) && shouldRefresh) {
            if ((!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "city_show"))
                    && CommonUtils.getStringPref(AppContext.applicationContext, "city_show").equals("1")
                    && CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1")) || CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 2) {
                refreshFind.autoRefresh();

            }

        } else {
            Login_Activity.isLoggedIn(activity);
        }

        shouldRefresh = true;
    }

    /**
     * Sends page and order=city; the callbacks read the page field when the reply arrives.
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("order", "city");
        OkGo.<String>post(URLs.CATE_SCREEN) // api接口
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<First_ChildBean>>() {
                        }.getType();
                        BaseBean<First_ChildBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // A code of 1 means success. Any other code on a later page steps page
                        // back so it is asked for again: load-more moves page to 3, the reply
                        // fails, page returns to 2, and the next load-more requests 3 again.
                        if (bean.getCode() == 1) {
                            // Page 1 builds a new list from the reply and sets the adapter again,
                            // which drops everything loaded before.
                            if (page == 1) {
                                dataList = new ArrayList();
                                dataList.addAll(bean.getData().getData());
                                adapter.updateData(dataList, "city");
                                samecityRv.setAdapter(adapter);
                            } else {
                                if (dataList != null) {
                                    // Only the num items held before this page are compared. An
                                    // incoming user_id already in the list is skipped, but two
                                    // entries with the same user_id inside one reply are both
                                    // kept.
                                    int num = dataList.size();
                                    for (int i = 0; i < bean.getData().getData().size(); i++) {
                                        boolean repeat = false;
                                        for (int j = 0; j < num; j++) {
                                            if (dataList.get(j).getUser_id().equals(bean
                                                    .getData().getData().get(i).getUser_id())) {
                                                repeat = true;
                                            }
                                        }
                                        if (repeat) {

                                        } else {
                                            dataList.add(bean.getData().getData().get(i));

                                        }

                                    }

                                } else {

                                    dataList.clear();

                                }
                                updateHandler.obtainMessage().sendToTarget();
                            }
                            if ((!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "city_show"))
                                    && CommonUtils.getStringPref(AppContext.applicationContext, "city_show").equals("1")
                                    && CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1") && !CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "City")))
                                    || CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 2) {

                                invite_no_layout.setVisibility(View.GONE);

                            } else {

                                invite_no_layout.setVisibility(View.GONE);

                            }

                            // Stored only after a successful reply; load-more checks it before
                            // requesting.
                            hasNext = bean.getData().isHasNext();

                        } else if (page > 1) {
                            page--;
                        }


                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request rolls back the load-more step in the same way as a
                        // failure code.
                        if (page > 1) {
                            page--;
                        }

                    }

                });
    }
}
