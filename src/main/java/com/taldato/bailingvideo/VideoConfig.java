/*
 * Holds the application's session listeners and the numeric codes used in a session. A single
 * eagerly created instance carries one Listener for room, device and whiteboard events and one
 * ExtendedListener for host and observer actions. The enums pair each constant with a long code
 * that getValue returns. Callbacks arrive through the main-thread dispatcher, so implementations
 * should return quickly.
 */
package com.taldato.bailingvideo;

/**
 * 音视频会话配置：应用层的回调监听与会话中用到的取值。The engine reads the listeners through
 * getInstance() and calls them on the callback dispatcher; either may be null.
 */
public class VideoConfig {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same listeners.
     */
    private static final VideoConfig instance = new VideoConfig();

    /**
     * Null until setListener is called; each set replaces the previous listener rather than adding
     * another.
     */
    private Listener listener;
    private ExtendedListener extendedListener;

    public static VideoConfig getInstance() {
        return instance;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ExtendedListener getExtendedListener() {
        return extendedListener;
    }

    public void setExtendedListener(ExtendedListener extendedListener) {
        this.extendedListener = extendedListener;
    }

    /**
     * 会话事件回调
     */
    public interface Listener {
        /** 5005 signaling connected, 5006 signaling failed, or a code from a connection failure. */
        void onConnectionStateChanged(int state);

        /**
         * Callbacks on this interface run on the main thread, so a slow implementation delays
         * every later callback queued behind it.
         */
        void onStartCaptureResult(int result);

        /**
         * userType arrives here as the enum, while the signaling layer carries it as a raw long.
         */
        void onUserJoined(String userId, String userName, UserType userType, long talkType, int chatWithCamera);

        void onUserLeft(String userId);

        void onLeaveComplete(boolean success);

        void onNotifyControlAudioVideoDevice(String userId, DeviceType deviceType, boolean open);

        void onControlAudioVideoDevice(int type);

        void onNotifySharingScreen(String userId, boolean enable);

        void onNotifyCreateWhiteBoard(String url);

        void onWhiteBoardURL(String url);
    }

    /**
     * 主持人、观察者相关的扩展回调
     */
    public interface ExtendedListener {
        /**
         * The methods taking an int result carry only a code; the onNotify methods carry the ids
         * of the users involved instead.
         */
        void onGetInviteURL(String url, int code);

        void onUpgradeObserverToNormalUser(int result);

        void onDegradeNormalUserToObserver(int result);

        void onRemoveUser(int result);

        void onNotifyDegradeNormalUserToObserver(String hostUid, String userId);

        void onNotifyUpgradeObserverToNormalUser(String hostUid, String userId);

        void onNotifyRemoveUser(String userId);

        void onNotifyObserverRequestBecomeNormalUser(String userId);

        void onNotifyNormalUserRequestHostAuthority(String userId);

        void onHostControlUserDevice(String userId, DeviceType deviceType, int status);

        void onObserverRequestBecomeNormalUser(int result);

        void onNormalUserRequestHostAuthority(int result);

        void onNotifyHostControlUserDevice(String hostUid, String userId, DeviceType deviceType, boolean open);

        void onNotifyAnswerUpgradeObserverToNormalUser(String userId, boolean accepted);

        void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long status);

        void onNotifyAnswerHostControlUserDevice(String userId, boolean open, DeviceType deviceType, boolean accepted);

        void onNotifyAnswerDegradeNormalUserToObserver(String userId, boolean accepted);
    }

    /**
     * 用户身份
     */
    public enum UserType {
        /**
         * The codes start at 1, so they differ from the ordinals: Blink_User_Normal has ordinal 0
         * but value 1. Conversions must go through getValue.
         */
        Blink_User_Normal(1), Blink_User_Observer(2), Blink_User_Host(3);

        private final long value;

        UserType(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * 音视频设备；the values match the updateType of a talk type change (1 camera, 2 microphone,
     * 3 both).
     */
    public enum DeviceType {
        /**
         * Only here do the codes equal the ordinals, since None takes 0.
         */
        None(0), Camera(1), Microphone(2), CameraAndMicrophone(3);

        private final long value;

        DeviceType(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * 身份变更、权限请求等操作；Accept is the status of an accepted request.
     */
    public enum OperationType {
        /**
         * The codes differ from ControlAction's for the same names. InviteToOpen is 6 here and 1
         * there, and DegradeToObserver is 4 here and 5 there. Match on the enum type as well as
         * the name.
         */
        RequestUpgradeToNormal(1), GetHostAuthority(2), UpgradeToNormal(3), DegradeToObserver(4),
        RemoveUser(5), InviteToOpen(6), Accept(7);

        private final long value;

        OperationType(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * 应答通知中的控制动作
     */
    public enum ControlAction {
        /**
         * UpgradeToNormal is the only name that has the same code, 3, in both OperationType and
         * ControlAction.
         */
        InviteToOpen(1), InviteToClose(2), UpgradeToNormal(3), RequestUpgradeToNormal(4), DegradeToObserver(5);

        private final long value;

        ControlAction(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * 媒体传输协议
     */
    public enum TransportProtocol {
        /**
         * The only constant, so no transport can be chosen other than QUIC.
         */
        QUIC
    }
}
