/*
 * Acts as a process-wide hub that connects the signaling client, heartbeat, event bus and RTC
 * client, and passes their events to the application listeners held by VideoConfig. Signaling
 * events arrive at eventListener, which updates the audioVideoClient's user table and peer
 * connections and then posts the listener callbacks through callbackDispatcher. In the other
 * direction, clientListener sends the SDP and ICE candidates the RTC client produces out through
 * the signaling client. init must run first, since it sets the static context and builds the
 * signaling client, heartbeat, event bus and both receivers. createAudioVideoClient then picks an
 * RTC client from Config.clientType, and the static Config holds mutable settings shared across
 * the engine.
 */
package com.taldato.bailingvideo.engine.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.taldato.bailingvideo.VideoConfig;
import com.taldato.bailingvideo.config.VideoProfile;
import com.taldato.bailingvideo.engine.core.util.BlinkLogger;
import com.taldato.bailingvideo.engine.base.util.CallbackDispatcher;
import com.taldato.bailingvideo.engine.core.util.SessionSettings;
import com.taldato.bailingvideo.engine.base.util.UserInfo;
import com.taldato.bailingvideo.engine.event.EventBus;
import com.taldato.bailingvideo.engine.blink.AudioVideoClient;
import com.taldato.bailingvideo.engine.blink.AudioVideoClientV1;
import com.taldato.bailingvideo.engine.blink.AudioVideoClientV2;
import com.taldato.bailingvideo.engine.blink.BlinkConnectionClient;
import com.taldato.bailingvideo.engine.blink.ClientCallback;
import com.taldato.bailingvideo.engine.session.network.NetworkReceiver;
import com.taldato.bailingvideo.engine.signaling.Heartbeat;
import com.taldato.bailingvideo.engine.signaling.SignalingClient;
import com.taldato.bailingvideo.engine.signaling.SignalingEventListener;
import com.taldato.bailingvideo.engine.view.VideoViewManager;
import com.blink.IceCandidate;
import com.blink.SessionDescription;

import java.util.UUID;

/**
 * 会话管理器
 */
public class EngineManager {

    /**
     * Eagerly built singleton; the private constructor leaves all setup to init, so fields stay
     * null until init runs.
     */
    private static final EngineManager instance = new EngineManager();
    /**
     * Set only by init; createAudioVideoClient, registerNetworkReceiver and unregister all pass it
     * to the platform, so they need init to have run.
     */
    public static Context context;
    /**
     * Static and replaced on every init; until then getSignalingClient returns null, which the
     * callers here check for before sending.
     */
    private static SignalingClient signalingClient;
    private static Heartbeat heartbeat;
    /**
     * Handler with no argument binds to the Looper of the thread that first loads this class, and
     * the constructor throws if that thread has none.
     */
    private static Handler handler = new Handler();
    /**
     * Holds the receiver registered by the latest init so that the next init can unregister it
     * before registering a new one.
     */
    private NetworkReceiver networkReceiver;//网络监听
    /**
     * Shared with the signaling client and the RTC clients; application callbacks from
     * eventListener are posted through it rather than run on the calling thread.
     */
    private CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
    /**
     * Package-private; null until createAudioVideoClient and reset to null by
     * releaseAudioVideoClient, so every handler that touches RTC state tests it first.
     */
    AudioVideoClient audioVideoClient;  // RTC

    /**
     * Created by init from the application context; initEventReceiver subscribes and registers
     * through it.
     */
    private EventBus eventBus;
    /**
     * Kept so that a later init can unregister the previous subscription before making a new one.
     */
    private BroadcastReceiver eventReceiver;

    /**
     * 心跳包
     */
    public static Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // Creates a Heartbeat on demand when init has not set one; otherwise the instance from
            // init is reused for each beat.
            if (heartbeat == null) {
                heartbeat = new Heartbeat();
            }
            heartbeat.sendBeat();
        }
    };

    /**
     * 与信令服务器的事件监听，回调到应用层
     */
    private SignalingEventListener eventListener = new SignalingEventListener() {

        // Each callback below checks for a listener before posting, so nothing is queued when the
        // application has not set one.
        @Override
        public void onConnectionState(final int result) {
            if (VideoConfig.getInstance().getListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.getInstance().getListener().onConnectionStateChanged(result);
                    }
                });
            }
        }

        @Override
        public void onStartCapture(final int result) {
            if (VideoConfig.getInstance().getListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.getInstance().getListener().onStartCaptureResult(result);
                    }
                });
            }
        }

        // A join for a user already in the table returns early, so duplicates neither restart a
        // peer nor notify the application. When no RTC client exists, the user is not recorded,
        // but the callback is still posted.
        @Override
        public void onUserJoined(final String userId, final String userName, final long userType, final long talkType, final int chatWithCamera) throws Exception {
            if (audioVideoClient != null) {
                if (audioVideoClient.users.containsKey(userId)) {
                    BlinkLogger.traceTagged("onUserJoined", "already exits in room for user :" + userId);
                    return;
                }
                audioVideoClient.addUser(userId, userName, talkType, chatWithCamera);
                // Observers are added to the user table but get no peer connection; onUserLeft
                // mirrors this by stopping peers only for non-observers.
                if(userType != VideoConfig.UserType.Blink_User_Observer.getValue()){
                    audioVideoClient.startPeer(userId);
                }
            }
            callbackDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    BlinkLogger.info("#  userID="+userId+",name"+userName+"#  加入房间");
                    // Starts at Normal, so a userType code that matches none of the three known
                    // values is reported as a normal user.
                    VideoConfig.UserType wUserType = VideoConfig.UserType.Blink_User_Normal;
                    if (userType == VideoConfig.UserType.Blink_User_Normal.getValue()) {
                        wUserType = VideoConfig.UserType.Blink_User_Normal;
                    } else if (userType == VideoConfig.UserType.Blink_User_Observer.getValue()) {
                        wUserType = VideoConfig.UserType.Blink_User_Observer;
                    } else if (userType == VideoConfig.UserType.Blink_User_Host.getValue()) {
                        wUserType = VideoConfig.UserType.Blink_User_Host;
                    }
                    if (VideoConfig.getInstance().getListener() != null) {
                        VideoConfig.getInstance().getListener().onUserJoined(userId, userName, wUserType, talkType, chatWithCamera);
                    }
                }
            });
        }

        @Override
        public void onUserTimestamp(String userId, long timestamp) {
            if (audioVideoClient != null) {
                // The timestamp is stored on the user's connection and the same value is passed to
                // sendOffer with false as its first argument; getConnection is looked up twice for
                // the same user.
                audioVideoClient.getConnection(userId).sendTimestamp = timestamp;
                audioVideoClient.getConnection(userId).sendOffer(false, timestamp);
            }
        }

        @Override
        public void onUserLeft(final String userId, long userType) throws Exception {
            if (audioVideoClient != null) {
                // The peer is stopped only for non-observers, matching onUserJoined, but the user
                // entry is removed either way.
                if(userType != VideoConfig.UserType.Blink_User_Observer.getValue()){
                    audioVideoClient.stopPeer(userId);
                }
                audioVideoClient.removeUser(userId);
            }
            if (VideoConfig.getInstance().getListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.getInstance().getListener().onUserLeft(userId);
                    }
                });
            }
            // The user's view is removed even when no RTC client exists, so the view layer is
            // cleaned up independently of the user table.
            if(VideoViewManager.getInstance() != null) {
                VideoViewManager.getInstance().removeView(userId);
            }
        }

        /**
         * 收到sdp
         */
        @Override
        public void onOffer(String userId, SessionDescription sdp) throws Exception {
            // With no RTC client the offer is dropped without logging.
            if (audioVideoClient == null) {
                return;
            }
            BlinkLogger.infoTagged("ContentValues", "onOfferReceived");
            BlinkConnectionClient connection = audioVideoClient.getConnection(userId);
            connection.setRemoteDescription(sdp);
            // Only a clientType of exactly "0" creates an answer; createAudioVideoClient maps that
            // value to V1. A value such as "2" also gets V1 but never answers here.
            if(Config.clientType.equals("0")) {
                connection.createAnswer();
            }
        }

        @Override
        public void onRemoteDescription(String userId, SessionDescription sdp) throws Exception {
            if (audioVideoClient != null) {
                // Unlike onOffer, this only applies the remote description and never creates an
                // answer. The log line reports whether a client existed to receive it.
                audioVideoClient.getConnection(userId).setRemoteDescription(sdp);
            }
            BlinkLogger.infoTagged("ContentValues", "onRemoteDescription audioVideoClient != null=" + (audioVideoClient != null));
        }

        @Override
        public void onIceCandidate(String userId, IceCandidate candidate) throws Exception {
            if (audioVideoClient != null) {
                // Candidates for the named user go to that user's connection; with no RTC client
                // they are dropped.
                audioVideoClient.getConnection(userId).addIceCandidate(candidate);
            }
        }

        /**
         * 获取邀请链接回调
         */
        @Override
        public void onInviteUrl(final int code,final String url) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener takes the URL first and the result code second, the reverse
                        // of this method's parameter order.
                        VideoConfig.getInstance().getExtendedListener().onGetInviteURL(url,code);
                    }
                });
            }
        }
        /**
         * 主持人直接变更用户身份
         */
        @Override
        public void onUserRoleChanged(final long to,final int doWhat) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // A target value that matches none of the three operation types posts a
                        // runnable that calls nothing.
                        if (to== VideoConfig.OperationType.UpgradeToNormal.getValue()) {  //升级为普通用户
                            VideoConfig.getInstance().getExtendedListener().onUpgradeObserverToNormalUser(doWhat);
                        }else if (to== VideoConfig.OperationType.DegradeToObserver.getValue()) { //降级为观察者
                            VideoConfig.getInstance().getExtendedListener().onDegradeNormalUserToObserver(doWhat);
                        }else if (to== VideoConfig.OperationType.RemoveUser.getValue()) { //移除房间
                            VideoConfig.getInstance().getExtendedListener().onRemoveUser(doWhat);
                        }
                    }
                });
            }
        }
        /**
         * 信令分发其它客户端 用户身份变更
         */
        @Override
        public void onRoleNotify(final String notifierUid,final String notifiedUid,final long action) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // The notifier id is passed only for degrade and upgrade; the remove
                        // callback receives just the affected user.
                        if(action == VideoConfig.OperationType.DegradeToObserver.getValue()){
                            VideoConfig.getInstance().getExtendedListener().onNotifyDegradeNormalUserToObserver(
                                    notifierUid, notifiedUid);
                        }else if(action == VideoConfig.OperationType.UpgradeToNormal.getValue()){
                            VideoConfig.getInstance().getExtendedListener().onNotifyUpgradeObserverToNormalUser(
                                    notifierUid, notifiedUid);
                        }else if(action == VideoConfig.OperationType.RemoveUser.getValue()){
                            VideoConfig.getInstance().getExtendedListener().onNotifyRemoveUser(notifiedUid);
                        }
                    }
                });
            }

        }
        /**
         * 信令分发其它客户端 用户请求身份变更 成为普通用户 or 成为主持人
         */
        @Override
        public void onRoleRequest(final String fromUid, final long action) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the two request types are forwarded; any other action value is
                        // ignored inside the posted runnable.
                        if(action == VideoConfig.OperationType.RequestUpgradeToNormal.getValue()){
                            //观察者请求成为普通用户
                            VideoConfig.getInstance().getExtendedListener().onNotifyObserverRequestBecomeNormalUser(fromUid);
                        }else if(action == VideoConfig.OperationType.GetHostAuthority.getValue()) {
                            //普通用户请求主持人权限
                            VideoConfig.getInstance().getExtendedListener().onNotifyNormalUserRequestHostAuthority(fromUid);
                        }
                    }
                });
            }
        }
        /**
         * 主持人控制结果
         */
        @Override
        public void onHostControl(final long action,final  String notifiedUid,final long type,final  int status) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // Maps the raw device code to a DeviceType. A code outside the three known
                        // values stays None and is still delivered along with the status.
                        VideoConfig.DeviceType deviceType = VideoConfig.DeviceType.None;
                        if(type== VideoConfig.DeviceType.Camera.getValue()) {
                            //控制视频设备
                            deviceType = VideoConfig.DeviceType.Camera;
                        }else if(type== VideoConfig.DeviceType.Microphone.getValue()) {
                            //控制音频设备
                            deviceType = VideoConfig.DeviceType.Microphone;
                        }else if(type== VideoConfig.DeviceType.CameraAndMicrophone.getValue()) {
                            //控制音视频设备
                            deviceType = VideoConfig.DeviceType.CameraAndMicrophone;
                        }
                        VideoConfig.getInstance().getExtendedListener().onHostControlUserDevice(notifiedUid,deviceType,status);
                    }
                });
            }
        }
        /**
         * 用户申请升级为普通用户 or 申请主持人权限
         */
        @Override
        public void onRoleRequestFromUser(final long to,final  int doWhat) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        if (to== VideoConfig.OperationType.RequestUpgradeToNormal.getValue()) {  //申请升级
                            VideoConfig.getInstance().getExtendedListener().onObserverRequestBecomeNormalUser(doWhat);
                        }else if (to== VideoConfig.OperationType.GetHostAuthority.getValue()) { //申请主持人权限
                            VideoConfig.getInstance().getExtendedListener().onNormalUserRequestHostAuthority(doWhat);
                        }
                    }
                });
            }
        }

        /**
         * host 控制其它client设备
         *single device control
         */
        @Override
        public void onHostControlNotify(final String notifiedUid,final String notifierUid,final long action,final long type) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.DeviceType deviceType = VideoConfig.DeviceType.None;
                        if(type== VideoConfig.DeviceType.Camera.getValue()) {
                            //控制视频设备
                            deviceType = VideoConfig.DeviceType.Camera;
                        }else if(type== VideoConfig.DeviceType.Microphone.getValue()) {
                            //控制音频设备
                            deviceType = VideoConfig.DeviceType.Microphone;
                        }else if(type== VideoConfig.DeviceType.CameraAndMicrophone.getValue()) {
                            //控制音视频设备
                            deviceType = VideoConfig.DeviceType.CameraAndMicrophone;
                        }
                        // The open flag is true only when action equals InviteToOpen; every other
                        // action value is reported as a close request.
                        VideoConfig.getInstance().getExtendedListener().onNotifyHostControlUserDevice(
                                notifierUid,notifiedUid,deviceType,
                                action==VideoConfig.OperationType.InviteToOpen.getValue()?true:false);
                    }
                });
            }
        }
        /**
         * notify answer channel
         */
        @Override
        public void onChannelAnswer(final String fromUid,final String notifiedUid,final long  action,final long type,final long status) {
            if (VideoConfig.getInstance().getExtendedListener() != null) {
                // Logged at error level before posting, so the raw action, type and status values
                // appear in the log even if the runnable never runs.
                BlinkLogger.error(
                        "onNotifyChannelAnswer fromUid="+fromUid+
                                ",notifiedUid="+notifiedUid+
                                ",action="+action+
                                ",type="+type+
                                ",status="+status);
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.DeviceType deviceType = VideoConfig.DeviceType.None;
                        // Action is compared with ControlAction codes, while status is compared
                        // with OperationType.Accept, so accepted means status equals that single
                        // value.
                        if(action== VideoConfig.ControlAction.UpgradeToNormal.getValue()){
                            //同意/拒绝升级为普通用户
                            VideoConfig.getInstance().getExtendedListener().onNotifyAnswerUpgradeObserverToNormalUser( fromUid,
                                    status==VideoConfig.OperationType.Accept.getValue()?true:false);
                        }else if (action== VideoConfig.ControlAction.RequestUpgradeToNormal.getValue()) {
                            //同意/拒绝升级为普通用户
                            if(status==VideoConfig.OperationType.Accept.getValue()
                                    &&notifiedUid.equals(Config.hostUserId)
                                    &&getAudioVideoClient() != null){
                                getAudioVideoClient().setNormalUser(false);
                            }
                            VideoConfig.getInstance().getExtendedListener().onNotifyAnswerObserverRequestBecomeNormalUser(notifiedUid,status);
                        }else if(action== VideoConfig.ControlAction.InviteToOpen.getValue()
                                ||action== VideoConfig.ControlAction.InviteToClose.getValue()){
                            // Same device mapping as onHostControl; the open flag comes from
                            // action equal to InviteToOpen, and InviteToClose gives false.
                            if(type== VideoConfig.DeviceType.Camera.getValue()) {
                                //控制视频设备
                                deviceType = VideoConfig.DeviceType.Camera;
                            }else if(type== VideoConfig.DeviceType.Microphone.getValue()) {
                                //控制音频设备
                                deviceType = VideoConfig.DeviceType.Microphone;
                            }else if(type== VideoConfig.DeviceType.CameraAndMicrophone.getValue()) {
                                //控制音视频设备
                                deviceType = VideoConfig.DeviceType.CameraAndMicrophone;
                            }
                            VideoConfig.getInstance().getExtendedListener().onNotifyAnswerHostControlUserDevice(
                                    fromUid, action== VideoConfig.ControlAction.InviteToOpen.getValue()?true:false,deviceType,
                                    status==VideoConfig.OperationType.Accept.getValue()?true:false);
                        }else if(action== VideoConfig.ControlAction.DegradeToObserver.getValue()) {
                            // demoteUser runs for the answering user before the listener is told,
                            // whatever the status value.
                            if (getAudioVideoClient() != null) {
                                getAudioVideoClient().demoteUser(fromUid);
                            }
                            VideoConfig.getInstance().getExtendedListener().onNotifyAnswerDegradeNormalUserToObserver(
                                    fromUid,status==VideoConfig.OperationType.Accept.getValue()?true:false);
                        }
                    }
                });
            }
        }
        /**
         * 会话类型改变
         */
        @Override
        public void onTalkType(final String userId, final long type,final long updateType) {
            if (VideoConfig.getInstance().getListener() != null) {
                // The user table is updated on the calling thread before the callback is queued,
                // so the listener already sees the new talk type, but only when a listener is set.
                updateTalkType(userId,type,updateType);
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.DeviceType deviceType = VideoConfig.DeviceType.None;
                        // The updateType codes 1, 2 and 3 map to camera, microphone and both. The
                        // enable flag is type equal to 1, so type 0 or 2 both mean off.
                        if(updateType==1){
                            //视频设备
                            deviceType = VideoConfig.DeviceType.Camera;
                        }else if(updateType==2) {
                            //音频设备
                            deviceType = VideoConfig.DeviceType.Microphone;
                        }else if(updateType==3) {
                            //音视频设备
                            deviceType = VideoConfig.DeviceType.CameraAndMicrophone;
                        }
                        VideoConfig.getInstance().getListener().onNotifyControlAudioVideoDevice(
                                userId,deviceType,type==1?true:false);
                    }
                });
            }
        }

        /**
         * 开启/关闭 音视频设备
         */
        @Override
        public void onControlDevice(final int type) {
            if (VideoConfig.getInstance().getListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.getInstance().getListener().onControlAudioVideoDevice(type);
                    }
                });
            }
        }

        /**
         * 分享屏幕
         */
        @Override
        public void onScreenSharing(final String userId, final long enable) {
            if (VideoConfig.getInstance().getListener() != null) {
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // An enable value of 1 means sharing started; any other value is reported
                        // as stopped.
                        VideoConfig.getInstance().getListener().onNotifySharingScreen(
                                userId,enable==1?true:false);
                    }
                });
            }
        }

        /**
         * 创建白板
         */
        @Override
        public void onWhiteBoardCreated(final String url) {
            if (VideoConfig.getInstance().getListener() != null) {
                // The flag is set only when a listener exists, and it is set before the callback
                // is queued.
                Config.whiteBoardOpen = true;
                callbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoConfig.getInstance().getListener().onNotifyCreateWhiteBoard(url);
                    }
                });
            }
        }

        // Room-close notifications are accepted and ignored.
        @Override
        public void onRoomClosed(final String fromUserId) {
        }
    };

    /**
     * The order matters. context must be set before registerNetworkReceiver, SessionSettings
     * before ensureUuid, and eventBus before initEventReceiver. Each call builds new clients; the
     * receivers of an earlier call are unregistered before new ones are registered.
     */
    public void init(Context applicationContext) {
        context = applicationContext;
        // The signaling client gets eventListener and the shared dispatcher, which is how every
        // signaling event above reaches this class.
        signalingClient = new SignalingClient(eventListener, callbackDispatcher);
        heartbeat = new Heartbeat();
        eventBus = new EventBus(applicationContext);
        // SessionSettings must be initialised here because ensureUuid, on the next line, reads
        // from it.
        SessionSettings.init(applicationContext);
        ensureUuid();
        // Both receivers are registered after eventBus exists, since initEventReceiver subscribes
        // through it.
        initEventReceiver();
        registerNetworkReceiver();
    }

    /**
     * Generates an id once and stores it under "blink_uuid"; later calls find it non-empty and
     * keep it.
     */
    private void ensureUuid() {

        if (TextUtils.isEmpty(SessionSettings.getInstance().getString("blink_uuid"))) {

            String uuid = UUID.randomUUID().toString();
            // Hyphens become "0", so the stored id is 36 hex characters; for example, "ab-cd"
            // would become "ab0cd".
            uuid = uuid.replaceAll("-", "0");
            SessionSettings.getInstance().putString("blink_uuid", uuid);

        }
    }

    private EngineManager() {

    }

    /**
     * Returns the one instance; callers still need init before using the signaling client,
     * heartbeat or event bus.
     */
    public static EngineManager getInstance() {
        return instance;
    }

    public SignalingClient getSignalingClient() {
        return signalingClient;
    }

    public Heartbeat getHeartbeat() {
        return heartbeat;
    }

    public AudioVideoClient getAudioVideoClient() {
        return audioVideoClient;
    }

    /**
     * Only clears the field; after this, the signaling handlers skip RTC work until
     * createAudioVideoClient runs again.
     */
    public void releaseAudioVideoClient() {
        audioVideoClient = null;
    }

    /**
     * RTC客户端监听，
     * 当SDP produce完成，发送给信令服务器
     */
    private ClientCallback clientListener = new ClientCallback() {
        // Local SDP produced by the RTC client is sent to the signaling server for that user, and
        // dropped if there is no signaling client.
        @Override
        public void onSdpReady(String userId, SessionDescription sdp) {
            if (getSignalingClient() != null) {
                getSignalingClient().sendSdp(userId, sdp);
            }
        }

        @Override
        public void onIceCandidate(String userId, IceCandidate candidate) {
            if (getSignalingClient() != null) {
                getSignalingClient().sendIceCandidate(userId, candidate);
            }
        }

        @Override
        public void onRoomClosed(String fromUserId) {
        }
    };

    /**
     * Each call builds a new client and replaces the field; it reads the static context, so init
     * must have run first.
     */
    public AudioVideoClient createAudioVideoClient() {

        // Any clientType beginning with "1" (the default "1", or "10") gets V2; everything else,
        // "0" included, gets V1.
        if (Config.clientType.startsWith("1")) {
            audioVideoClient = new AudioVideoClientV2(context, callbackDispatcher, clientListener);
        } else {
            audioVideoClient = new AudioVideoClientV1(context, callbackDispatcher, clientListener);
        }
        return audioVideoClient;
    }

    private void initEventReceiver() {

        // The subscription receives only these four actions, and each has its own branch below.
        IntentFilter f = new IntentFilter();
        f.addAction("event_join_channel");
        f.addAction("event_leave_channel");
        //连接失败
        f.addAction("event_connection_failed");
        //获取白板url
        f.addAction("event_get_ewb");

        // Removes the receiver from a previous init first, so a repeated init does not leave two
        // receivers handling each event.
        unregister(eventReceiver);
        // Unlike eventListener, these branches call the listener directly on the delivering thread
        // instead of posting through callbackDispatcher.
        eventReceiver = eventBus.subscribe(new EventBus.EventCallback() {
            @Override
            public void onEvent(String action, int code, Bundle extra) {

                if ("event_join_channel".equals(action)) {
                    // Code 1048579 takes the branch the comments mark as success and reports state
                    // 5005; 1048580 reports 5006. Other codes report nothing for join.
                    if (1048579 == code) {
                        if (VideoConfig.getInstance().getListener() != null) {
                            //signalingRtc 连接成功
                            VideoConfig.getInstance().getListener().onConnectionStateChanged(5005);
                            //signalingRtc进房间后,检测是否需要在房间内重新协商RTC的SDP
                            if (audioVideoClient != null && getSignalingClient() != null
                                    && audioVideoClient.needsRenegotiation() && SignalingClient.renegotiateOnJoin) {

                                BlinkLogger.errorTagged("ContentValues", "cretate offer...，join 重新协商SDP！");
                                // The offer goes on the connection keyed by the room id, not a
                                // user id, and is called as sendOffer(true, 1L).
                                audioVideoClient.getConnection(getSignalingClient().getRoomId()).sendOffer(true, 1L);
                                BlinkLogger.infoTagged("ContentValues", "重新协商SDP");
                            }
                        }
                    } else if (1048580 == code) {
                        if (VideoConfig.getInstance().getListener() != null) {
                            //signalingRtc 连接失败
                            VideoConfig.getInstance().getListener().onConnectionStateChanged(5006);
                        }
                    }
                } else if ("event_leave_channel".equals(action)) {
                    // The result is true for 1048579 and false for 1048580; with any other code,
                    // no completion is reported.
                    if (1048579 == code) {
                        if (VideoConfig.getInstance().getListener() != null) {
                            VideoConfig.getInstance().getListener().onLeaveComplete(true);
                        }
                    } else if (1048580 == code) {
                        if (VideoConfig.getInstance().getListener() != null) {
                            VideoConfig.getInstance().getListener().onLeaveComplete(false);
                        }
                    }
                    // leaveRoom runs after every leave event, whatever its code and whether or not
                    // a listener exists.
                    if (getSignalingClient() != null) {
                        getSignalingClient().leaveRoom();
                    }
                } else if ("event_get_ewb".equals(action)) {
                    // On success, the URL is read from the extras under "key", so a success event
                    // needs a non-null Bundle. Any other code reports an empty string.
                    if (1048579 == code && VideoConfig.getInstance().getListener() != null) {
                        String url = extra.getString("key");
                        VideoConfig.getInstance().getListener().onWhiteBoardURL(url);
                    } else if (VideoConfig.getInstance().getListener() != null) {
                        VideoConfig.getInstance().getListener().onWhiteBoardURL("");
                    }
                } else if ("event_connection_failed".equals(action)) {
                    //连接失败
                    if (VideoConfig.getInstance().getListener() != null) {
                        try {
                            // Casting the "key" extra to int throws on a missing or non-Integer
                            // value; the catch prints it, and no state is reported.
                            int type = (int) extra.get("key");
                            VideoConfig.getInstance().getListener().onConnectionStateChanged(type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        });
        // The new receiver is registered with the filter built above through the event bus.
        eventBus.register(eventReceiver, f);
    }

    private void registerNetworkReceiver() {
        // Listens for connectivity changes with the platform CONNECTIVITY_ACTION broadcast.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The previous network receiver, if any, is unregistered before the field is replaced, so
        // re-init leaves only one active.
        unregister(networkReceiver);
        networkReceiver = new NetworkReceiver();
        // Registers on the static context, which init sets before calling this.
        context.registerReceiver(networkReceiver, filter);
    }

    /** Unregisters a receiver an earlier init registered; none yet is null. */
    private void unregister(BroadcastReceiver receiver) {
        if (receiver == null) return;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is printed and swallowed so init carries on.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public SignalingEventListener getEventListener() {
        return eventListener;
    }

    /**
     * 更新用户视频音频开关状态
     */
    private void updateTalkType(String userId,long type,long updateType){
        // Changes the talk type only for users already in the table; unknown users and a missing
        // client are ignored.
        if(audioVideoClient != null && audioVideoClient.users.containsKey(userId)){
            UserInfo info =  audioVideoClient.users.get(userId);
            long talkType = info.getTalkType();
            String username = info.getUserName();
            // From the transitions, 1 has both on, 0 audio only, 2 video only and 3 neither. For
            // example, turning video on (type 1, updateType 1) moves 3 to 2, and turning audio off
            // moves 1 to 2. An updateType other than 1 or 2 leaves the value unchanged, and a type
            // other than 1 counts as closing.
            if(type==1){
                //开启
                if(updateType==1){  //视频
                    if(talkType==0)talkType=1;
                    if(talkType==3)talkType=2;
                }else if(updateType==2){  //音频
                    if(talkType==2)talkType=1;
                    if(talkType==3)talkType=0;
                }
            }else{
                //关闭
                if(updateType==1){ //视频
                    if(talkType==1)talkType=0;
                    if(talkType==2)talkType=3;
                }else if(updateType==2){  //音频
                    if(talkType==1)talkType=2;
                    if(talkType==0)talkType=3;
                }
            }

            // Replaces the entry rather than editing it: only id, name and the new talk type come
            // from the old entry, and the fourth argument is fixed at 0.
            UserInfo userInfo = new UserInfo(userId,username,talkType,0);
            audioVideoClient.users.put(userId, userInfo);
            BlinkLogger.trace("update talkType for user:"+userId+"  to type:"+talkType+",userName="+username);
        }
    }

    /**
     * Static mutable settings read and written from across the engine; this class has no
     * synchronisation, so threads sharing them get no ordering guarantees from it.
     */
    public static class Config {

        public static double volumeThreshold = 0.8;
        public static int audioLevelThreshold = 350;
        public static int pollIntervalMs = 1000;

        public static boolean localVideoEnabled = false;
        public static boolean localAudioEnabled = false;
        public static boolean loopback = false;
        public static String videoCodec = "H264";
        /**
         * The default "1" makes createAudioVideoClient choose V2; onOffer answers only when this
         * is exactly "0".
         */
        public static String clientType = "1";
        public static boolean  multiRoom = false;
        public static boolean hardwareAcceleration = false;
        public static String roomId = "";

        /**
         * Null by default; onChannelAnswer compares it with notifiedUid.equals, so while it is
         * null that branch never calls setNormalUser.
         */
        public static String hostUserId;

        /**
         * Set to true by onWhiteBoardCreated when a listener is present.
         */
        public static boolean whiteBoardOpen = false;

        //重连
        public static boolean reconnecting = false;
        public static int retryCount = 0;
        /**
         * Starts at -1, with retryCount starting at 0.
         */
        public static int retryLimit = -1;

        //屏幕分享
        public static boolean screenSharing = false;

        /**
         * DTLS-SRTP密钥协商，passed to each connection as the DtlsSrtpKeyAgreement constraint.
         */
        public static boolean dtlsSrtpKeyAgreement = true;

        /**
         * Width, height and frame rate all start from the same 480P profile, so they stay
         * consistent until changed.
         */
        public static int videoWidth = VideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
        public static int videoHeight = VideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
        public static int videoFps = VideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoFps();

        public static VideoConfig.UserType userType = VideoConfig.UserType.Blink_User_Normal;
        public static VideoConfig.TransportProtocol transportProtocol = VideoConfig.TransportProtocol.QUIC;


    }
}
