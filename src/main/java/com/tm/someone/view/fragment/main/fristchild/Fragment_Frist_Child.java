/*
 * Shows a paged list of user entries with pull-to-refresh and load-more, and plays an entry's
 * voice clip when it is tapped. loadSquares posts the current page and either replaces the list on
 * page 1 or appends entries whose user id is new. It then hands the list and the reply's city to
 * the adapter, partly through refreshHandler. A tap releases any current MediaPlayer and prepares
 * a new one that starts once ready; onPause stops playback and onDestroy releases the player.
 * onResume triggers an automatic refresh after 500 ms unless the static autoRefreshEnabled flag
 * was cleared.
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
import com.tm.someone.bean.home.SquareBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Frist_Child_Adapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Frist_Child extends BaseFragment {

    @BindView(R.id.first_child_rv)
    RecyclerView firstChildRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_Frist_Child_Adapter adapter;
    /**
     * Static, so one value is shared by every instance; onResume reads it and always sets it back
     * to true.
     */
    public static boolean autoRefreshEnabled = true;

    MediaPlayer mediaPlayer;
    Thread playThread;
    /**
     * Seconds left in the countdown; countdownTask sends the current value and then lowers it by
     * one.
     */
    private int countdown=0;
    /**
     * Last parsed reply; refreshHandler reads its city when it runs, so it sees whichever reply
     * was stored most recently.
     */
    BaseBean<SquareBean> response;
    /**
     * Sends the value before decrementing it. Trace from 2: it sends 2, 1, then 0, leaving
     * countdown at -1. The handler reposts the task after 1 s for 2 and for 1, and on 0 loads the
     * track length instead of reposting.
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", countdown--);
            message.setData(bundle);
            countdownHandler.sendMessage(message);

        }
    };
    // Counts the playback down once per second; a count of 0 resets it to the track duration
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int num = msg.getData().getInt("count");
            Log.v("this", "num===" + num);
            if (num == 0) {
                if (mediaPlayer != null) {
                    // getDuration is in milliseconds, so a 65000 ms clip gives 65 seconds.
                    countdown = mediaPlayer.getDuration() / 1000;
                }

            } else if (num > 0) {
                // The chain continues only while a player exists; a negative count or a null
                // player ends it.
                if (mediaPlayer != null) {
                    countdownHandler.postDelayed(countdownTask, 1000);

                }

            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads squares and response when the message is handled, not when it was sent, so it
            // uses the current list and the latest reply.
            adapter.setData(squares, response.getData().getCity());
        }
    };


    private int pageIndex = 1;
    private boolean hasNext = true;
    private List<SquareBean.DataBean> squares = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }


    public Fragment_Frist_Child() {
        // Required empty public constructor
    }

    public static Fragment_Frist_Child newInstance(String param1) {
        Fragment_Frist_Child fragment = new Fragment_Frist_Child();
        Bundle args = new Bundle();
        args.putString("from", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        firstChildRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Frist_Child_Adapter(squares);
        firstChildRv.setAdapter(adapter);
        firstChildRv.setNestedScrollingEnabled(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 with hasNext set makes the reply replace the list, and
                // allows load-more again even after the last page was reached.
                pageIndex = 1;
                hasNext = true;
                refreshFind.finishRefresh(1000);
                loadSquares();
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page was reached no request is made, but finishLoadMore still
                // closes the footer.
                if (hasNext) {
                    pageIndex++;
                    loadSquares();
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter.setOnItemClickListener(new Fragment_Frist_Child_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {

                // Each tap runs the player setup on the main thread and replaces any current track.
                playThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // position indexes squares as the list stands when this runs; the entry's
                        // voice value is parsed as the clip's location.
                        Uri uri = Uri.parse(squares.get(position).getVoice());
                        // Any previous player is stopped if playing and then released here. A
                        // count of 0 is sent before the reference is cleared.
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                            Message message = new Message();
                            message.what = 0;
                            Bundle bundle = new Bundle();
                            bundle.putInt("count", 0);
                            message.setData(bundle);
                            // The handler runs this message only after the current run returns, so
                            // its reset reads mediaPlayer once it refers to the player created
                            // below, or is null if that failed.
                            countdownHandler.sendMessage(message);
                            mediaPlayer = null;
                        }
                        try {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(activity, uri);
                            // prepareAsync returns at once. Setting the listener afterwards still
                            // works because the prepared callback is delivered on the main thread,
                            // which is busy with this method until it returns.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mediaPlayer.start();
                                }

                            });
                        } catch (IOException e) {
                            // If setDataSource fails, the failure is logged, the new player is
                            // released and the user is told.
                            e.printStackTrace();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            UIhelper.ToastMessage("播放失败");
                        }
                    }
                });
                // runOnUiThread only uses the Thread as a Runnable and never starts it, so run()
                // executes on the UI thread, at once if this already is that thread.
                activity.runOnUiThread(playThread);

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // stop, unlike pause, leaves the player needing a new prepare; the next tap creates a
        // fresh player anyway.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playThread = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The posted runnable runs 500 ms later without blocking the main thread. The flag is
        // reset on every resume, so a false value skips exactly one auto refresh.
        refreshFind.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoRefreshEnabled) {
                    refreshFind.autoRefresh();
                }
                autoRefreshEnabled = true;
            }
        }, 500);

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_frist_child;
    }
    public void refreshIfVisible() {
        if (isAdded()) {
            if (isVisible()) {
            }
        }
    }
    private void loadSquares() {
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        OkGo.<String>post(URLs.SQUARE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> res) {
                Type type = new TypeToken<BaseBean<SquareBean>>() {
                }.getType();
                // The reply is kept in the field so that refreshHandler can read its city later.
                response = GsonHelper.gson.fromJson(res.body(), type);
                if (response.isSuccess()) {
                    hasNext = response.getData().isHasNext();
                    if (pageIndex == 1) {

                        // The list is cleared and refilled, a message is queued, and then the
                        // field is pointed at a fresh copy. Because refreshHandler reads the field
                        // when it runs, it gets the fresh copy, and the adapter receives the page
                        // twice, once directly below.
                        squares.clear();
                        squares.addAll(response.getData().getData());
                        refreshHandler.obtainMessage().sendToTarget();
                        squares = new ArrayList<>();
                        squares.addAll(response.getData().getData());
                        adapter.setData(squares, response.getData().getCity());
                        firstChildRv.setAdapter(adapter);
                    } else {
                        // Append only the entries whose user is not already in the list
                        int size = squares.size();
                        for (int i = 0; i < response.getData().getData().size(); i++) {
                            int check = 0;
                            for (int j = 0; j < size; j++) {
                                if (squares.get(j).getUser_id().equals(response.getData().getData().get(i).getUser_id())) {
                                    check = 1;
                                };
                            }
                            if (check == 0) {
                                squares.add(response.getData().getData().get(i));
                            }

                        }
                        // Appended entries reach the adapter through refreshHandler, together with
                        // the latest reply's city.
                        refreshHandler.obtainMessage().sendToTarget();
                    }
                } else {
                    UIhelper.ToastMessage(response.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Example: a failed request for page 3 sets pageIndex back to 2, so the next
                // load-more asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }
}
