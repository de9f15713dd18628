/*
 * Runs a chat room's voice session in the background and shows it as a small draggable overlay
 * bar, owning the Agora RtcEngine that keeps the user in the room's voice channel. onStartCommand
 * reads the room details from the "room" bundle, fills and adds the overlay, then creates the
 * engine and joins the channel. After that, MicEvent messages from EventBus drive the service:
 * leaving or switching rooms, muting remote audio, showing or hiding the overlay through the
 * static show field, music mixing and the speaking role. outRoom sends the exit request and, on
 * success, tears down the chat room and engine; onDestroy removes the overlay and releases the
 * engine.
 */
package com.tm.someone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.bean.activity.OpenEvent;
import com.tm.someone.chatroom.ChatRoomManager;
import com.tm.someone.chatroom.config.ChatRoomConfig;
import com.tm.someone.chatroom.message.ChatroomWelcome;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.ClickUtils;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.utils.CommonUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FloatingService extends Service{
    private static final String TAG = "FloatingService";
    /**
     * Returned by onBind, so bound clients can reach this service instance through getService.
     */
    private MyBinder binder = new MyBinder(){};
    /**
     * True once floatView has been added to the window manager; it stops showFloatingWindow adding
     * the view twice and stops onDestroy removing a view that was never added.
     */
    private boolean isBind = false;
    String name;
    String image;
    private String roomid;
    private String pas;
    private int level;//粉丝等级
    private int noble_id;//贵族等级
    /**
     * Set when outRoom finishes a full exit (any state other than 1); onDestroy then skips a
     * second exit request, and onEvent accepts it in place of a live engine when deciding to
     * handle an outroom message.
     */
    boolean stop=false;

    public class MyBinder extends Binder {
        public FloatingService getService() {
            return FloatingService.this;
        }
    }

    private View floatView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private RtcEngine mRtcEngine;
    /**
     * Only volume indications do work here: each batch of speakers is posted on EventBus as an
     * OpenEvent for subscribers elsewhere.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {

        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
            OpenEvent openEvent=new OpenEvent();
            openEvent.setSpeakers(speakers);
            EventBus.getDefault().post(openEvent);
            super.onAudioVolumeIndication(speakers, totalVolume);
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);

        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
        }
    };

    /**
     * Registers with EventBus before any MicEvent can arrive, then prepares the overlay's
     * LayoutParams; from Android O onward overlays must use TYPE_APPLICATION_OVERLAY, which is why
     * the type depends on the API level.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //注册eventbus
        EventBus.getDefault().register(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;// 效果为背景透明
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不可聚焦
        layoutParams.gravity = Gravity.LEFT;// 调整悬浮窗口至左侧便于调整坐标
        floatView = new View(getApplicationContext()); // 新建悬浮窗控件
        // 设置LayoutParams(全局变量）相关参数

        layoutParams.width = Utils.getScreenWidth(getApplicationContext()) *150/ 375;
        // Width and height both scale from a 375-unit-wide design, for example on a 1080 px wide
        // screen width is 1080*150/375 = 432 and height 1080*40/375 = 115, with integer division
        // dropping the .2.
        layoutParams.height = Utils.getScreenWidth(getApplicationContext()) * 40/ 375;
        // 设置悬浮窗长宽数据
        floatView = View.inflate(getApplicationContext(), R.layout.mic_close_popview, null);
        // Stays true while the service lives; onDestroy resets it.
        MainActivity.getMicPopVisible=true;

    }
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * On Android O and later a started service must call startForeground, so the notification
     * comes first; every start command then re-reads the room bundle and runs
     * initializeAgoraEngine again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //如果是8.0以上的系统，使用NotificationChannel设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForegroundNotification();
        }
        showFloatingWindow(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates or updates the notification channel and promotes the service with notification id 1;
     * startForeground does not accept id 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setForegroundNotification() {
        String NOTIFICATION_CHANNEL_ID = "access_log_channe2";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "channel_2", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        Notification notification = new Notification.Builder(this)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("后台运行中")
                .build();
        startForeground(1, notification);
    }

    private void showFloatingWindow(Intent intent) {
        // The system can pass a null intent when it restarts the service, and then nothing is
        // shown or joined.
        if (intent == null) return;
         // The bundle must carry name, image, id and pas as strings; level and noble_id fall back
         // to 0 when absent.
         Bundle bundle = intent.getBundleExtra("room");
        name=bundle.getString("name");
        image=bundle.getString("image");
        roomid=bundle.getString("id");
        pas=bundle.getString("pas");
        level=bundle.getInt("level", 0);
        noble_id=bundle.getInt( "noble_id", 0);

        ImageView close = (ImageView) floatView.findViewById(R.id.close);
        ImageView mic_head_image = (ImageView) floatView.findViewById(R.id.mic_head_image);
        TextView room_name_tv = (TextView) floatView.findViewById(R.id.room_name_tv);
        Glide.with(getApplicationContext()).load(image).into(mic_head_image);
        room_name_tv.setText(name);
        // A marquee scrolls only on a single-line TextView that is selected, hence the calls that
        // follow.
        room_name_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        room_name_tv.setSingleLine(true);
        room_name_tv.setSelected(true);
        room_name_tv.setFocusable(true);
        room_name_tv.setFocusableInTouchMode(true);


        // Leaving is refused with a toast while EmojiResources.expressionCount is non-zero;
        // otherwise a debounced tap calls outRoom(2), the full exit that also stops this service.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EmojiResources.expressionCount!=0){
                    Toast.makeText(FloatingService.this,"龙珠开启中，无法退出房间",Toast.LENGTH_SHORT).show();
                }else {
                    if (!ClickUtils.isFastClick(R.id.close)) {
                        outRoom(2);
                    }
                }
            }
        });

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if(!CommonUtils.isBlankString(pas)){

                    }else {

                    }
            }
        });

        // Posting defers the rotation until the view's queue runs it, after the overlay has been
        // added below.
        mic_head_image.post(new Runnable() {
            @Override
            public void run() {
                Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_rotate_360);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mic_head_image.startAnimation(operatingAnim);
            }
        });

        // The overlay starts INVISIBLE with show reset to 1; it becomes visible only when a
        // MicEvent asks for show 2 or 3.
        if(!isBind) {
            windowManager.addView(floatView, layoutParams);
        }
        floatView.setVisibility(View.INVISIBLE);
        show=1;
        floatView.setOnTouchListener(new FloatingOnTouchListener());
        isBind=true;
        initializeAgoraEngine();
    }
    /**
     * Posts room_id to the exit endpoint; only a response with code 1 changes state. State 1
     * leaves the chat room but only posts an OpenEvent with changeID 1, which is what onDestroy
     * uses; any other state also hides the overlay, destroys the engine, resets shared flags and
     * stops the service. A non-1 code shows the server message, and a network error changes
     * nothing.
     */
    private void outRoom(int state){
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        OkGo.<String>post(URLs.OUTROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean=GsonHelper.gson.fromJson(response.body(), jsonType);
                        if(baseBean.getCode()==1){
                            ChatroomWelcome chatroomExit = new ChatroomWelcome();
                            chatroomExit.setLevel(level);
                            chatroomExit.setNoble_id(noble_id);
                            chatroomExit.setIsOut("1");
                            // The cast picks the quitChatRoom overload that takes a
                            // RongIMClient.OperationCallback.
                            ChatRoomManager.quitChatRoom((RongIMClient.OperationCallback) null);
                            ChatRoomManager.release();
                            if(state!=1) {
                                stop=true;
                                floatView.setVisibility(View.GONE);
                                show=1;
                                RtcEngine.destroy();
                                mRtcEngine=null;
                                OpenEvent openEvent=new OpenEvent();
                                openEvent.setChangeID(1);
                                EventBus.getDefault().post(openEvent);

                                EmojiResources.expressionCount=0;
                                ChatRoomConfig.setExited(true);
                                // stopSelf leads to onDestroy, which sees stop true and a null
                                // engine and so sends no second exit request.
                                FloatingService.this.stopSelf();

                            }else {
                                OpenEvent openEvent=new OpenEvent();
                                openEvent.setChangeID(1);
                                EventBus.getDefault().post(openEvent);
                            }
                            EmojiResources.lastEmojiName="";
                        }else {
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
    /**
     * Volume indications arrive every 500 ms with smoothing 3 and no local voice detection. A
     * blank uuid preference makes the service leave the room instead of joining; a non-numeric one
     * makes Integer.valueOf throw, and the catch turns that into a RuntimeException.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(AppContext.applicationContext, getString(R.string.app_key), mRtcEventHandler);
            //设置使能,监听音量
            mRtcEngine.enableAudioVolumeIndication(500,3,false);
            if(!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext,"uuid"))){
                joinChannel(roomid, Integer.valueOf(CommonUtils.getStringPref(AppContext.applicationContext,"uuid")));
            }else {
                outRoom(2);
            }
        } catch (Exception e) {

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" +Log.getStackTraceString(e));
        }
    }

    /**
     * The int named token goes to the engine's uid argument, while the token argument is null; the
     * user joins muted as an audience member until a MicEvent changes the role.
     */
    private void joinChannel(String channelName, int token) {
        mRtcEngine.joinChannel(null, channelName, "Extra Optional Data", token);
        mRtcEngine.muteLocalAudioStream(true);
        mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
    }
    /**
     * Tracks the last raw pointer position and shifts the window by each move's delta, for example
     * down at (100,200) then move to (130,190) adds 30 to layoutParams.x and -10 to y. Returning
     * false lets the view's own click handling still run.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;

                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(v, layoutParams);

                    break;
                default:
                    break;
            }
            return false;
        }

    }


    /// 设置是否显示
    public static int show = 1;

    /**
     * Shared overlay state read by other classes: onEvent sets 1 when hidden and 2 or 3 when
     * shown.
     */
    public static int getShow() {
        return show;
    }

    public static void setShow(int show) {
        FloatingService.show = show;
    }
    /**
     * Handles each MicEvent field in turn. An outroom value naming another room, with a live
     * engine or stop set, exits this room (outRoom(0) for "-2", otherwise outRoom(2), both full
     * exits on success) and destroys the engine at once without waiting for the server. accept 1
     * or 2 mutes or unmutes all remote audio.
     */
    @Subscribe
    public void onEvent(MicEvent event) {
        if(!CommonUtils.isBlankString(event.getOutroom())){
            if(!event.getOutroom().equals(roomid)&&(mRtcEngine!=null||stop==true)){
                if(event.getOutroom().equals("-2")){
                    outRoom(0);
                }else {
                    outRoom(2);
                }
                RtcEngine.destroy();
                mRtcEngine=null;
            }
        }

        if(mRtcEngine!=null) {
            if (event.getAccept() == 1) {
                mRtcEngine.muteAllRemoteAudioStreams(true);
            } else if (event.getAccept() == 2) {
                mRtcEngine.muteAllRemoteAudioStreams(false);
            }
        }


        // show 2 also sets MainActivity.pendingTab to 1 and opens MainActivity;
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        if(event.getShow()==2) {
            floatView.setVisibility(View.VISIBLE);
            show=event.getShow();
            MainActivity.pendingTab=1;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }else if(event.getShow()==3) {
            floatView.setVisibility(View.VISIBLE);
            show=event.getShow();
        }
        else if(event.getShow()==1) {
            show=event.getShow();
            floatView.setVisibility(View.INVISIBLE);
        }



        // Visibility changes above still apply after the engine is gone, but the audio commands
        // below are ignored.
        if(mRtcEngine==null) {
            return;
        }
            if (event.getState()==2) {
                // state 2 starts mixing the music file without loopback or replacing the
                // microphone, with cycle -1 meaning it loops without end; 5 resumes and 3 pauses.
                mRtcEngine.startAudioMixing(event.getMusic_file(), false, false, -1);
            } else if(event.getState()==5){
                mRtcEngine.resumeAudioMixing();
            } else if(event.getState()==3){
                mRtcEngine.pauseAudioMixing();
            }

        if(!CommonUtils.isBlankString(event.getVolume())){
            Log.v("this",event.getVolume()+"==getEnableLocalAudio");
            // volume arrives as a string and must parse as an integer.
            mRtcEngine.adjustAudioMixingVolume(Integer.valueOf(event.getVolume()));
        }
        // enableLocalAudio 1 returns the user to a muted audience member; 2 makes them an unmuted
        // broadcaster.
        if(event.getEnableLocalAudio()==1){
            Log.v("getEnableLocalAudio","22222222222");
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            mRtcEngine.muteLocalAudioStream(true);
        }else if(event.getEnableLocalAudio()==2){
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            mRtcEngine.muteLocalAudioStream(false);
        }

    }
    /**
     * If the engine is still live and no full exit happened, outRoom(1) notifies the server and
     * chat room; its callback arrives after this method, and state 1 only posts an event. The
     * engine is destroyed right away, and the overlay is removed only if it was added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.getMicPopVisible=false;
        EventBus.getDefault().unregister(this);
        if (mRtcEngine != null) {
            if(stop==false){
                outRoom(1);
            }
            RtcEngine.destroy();
            mRtcEngine =null;
        }
        // 悬浮窗只有在添加到窗口后才能移除
        if (floatView != null && isBind) {
            windowManager.removeViewImmediate(floatView);
        }
    }
}
