/*
 * Wraps one Blink peer connection for a room: it builds the connection from EngineManager.Config
 * settings, drives offer/answer negotiation and ICE candidate exchange, and reports results to a
 * ClientCallback keyed by roomId. sendOffer or createAnswer leads to
 * createObserver.onCreateSuccess, which sets the local description; its onSetSuccess then hands
 * lastSdp to onSdpReady. Remote SDP passes through preferCodec before it is applied with
 * setObserver, whose success flushes the candidates queued in pendingCandidates on the executor.
 * signalingState is SENDING while a local offer waits for its answer and DONE once a remote
 * description is accepted. disconnect tears the connection down and reports onRoomClosed.
 */
package com.taldato.bailingvideo.engine.blink;

import android.text.TextUtils;

import com.taldato.bailingvideo.VideoConfig;
import com.taldato.bailingvideo.engine.core.util.BlinkLogger;
import com.taldato.bailingvideo.engine.core.util.NetworkProbe;
import com.taldato.bailingvideo.engine.core.util.TaskExecutor;
import com.taldato.bailingvideo.engine.session.EngineManager;
import com.blink.BlinkConnection;
import com.blink.BlinkConnectionFactory;
import com.blink.ConnectionListener;
import com.blink.IceCandidate;
import com.blink.Logging;
import com.blink.MediaConstraints;
import com.blink.MediaStream;
import com.blink.SdpObserver;
import com.blink.SessionDescription;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlinkConnectionClient {
    /**
     * Receives onSdpReady, onIceCandidate and onRoomClosed, all tagged with roomId; it is called
     * from the observers below and from closeConnection.
     */
    private ClientCallback listener;

    private TaskExecutor executor;
    /**
     * Passed by switchUserMode into sendOffer, where a value of 2 (with probing enabled) adds the
     * probe stream.
     */
    public long sendTimestamp;

    private MediaConstraints sdpConstraints;

    private BlinkConnectionFactory connectionFactory;
    BlinkConnection connection;
    public String roomId;

    public static HashMap<String, String> settings = new HashMap<String, String>();
    private Timer timeoutTimer;
    /**
     * The connection observer forwards local candidates. createObserver (isOffer true) handles
     * both SDP creation and the local-description set. setObserver handles the remote-description
     * set.
     */
    private final PeerConnectionObserver connectionObserver = new PeerConnectionObserver();
    private final CreateSdpObserver createObserver = new CreateSdpObserver(true);
    private final CreateSdpObserver setObserver = new CreateSdpObserver(false);

    /**
     * Non-null from createConnection until the first successful remote set. While it is non-null,
     * incoming remote candidates are queued instead of applied. It is only touched inside executor
     * tasks.
     */
    private LinkedList<IceCandidate> pendingCandidates;
    /**
     * Starts at DONE. It becomes SENDING when a local offer is set while isOffering is true, and
     * DONE again when setRemoteDescription passes its checks.
     */
    private SdpState signalingState = SdpState.DONE;
    private MediaStream localStream;//本地视频流
    private MediaStream extraStream;//探测机器视频流
    private boolean released;// 连接是否已经释放
    /**
     * Set true by sendOffer and false by createAnswer and createConnection. It decides whether
     * setting the local description marks an offer as outstanding.
     */
    private boolean isOffering;// 是否创建的Offer
    /**
     * Set once by closeConnection. After that, repeated closes do nothing and sendOffer,
     * setRemoteDescription and the SDP callbacks stop early.
     */
    private boolean closing = false;
    com.taldato.bailingvideo.engine.core.stats.report.StatsReporter reporter = new com.taldato.bailingvideo.engine.core.stats.report.StatsReporter();
    /**
     * The most recently created local SDP. sendOffer resends it while an offer is outstanding, and
     * onSetSuccess reports it.
     */
    SessionDescription lastSdp;

    ConnectionListener dummyObserver = new ConnectionListener() {
    };

    private Timer retryTimer = null;

    private int counter = 0;

    /**
     * The connection is built immediately. The probe stream is kept only when NetworkProbe is
     * enabled; otherwise extraStream stays null and is never added or removed.
     */
    BlinkConnectionClient(String roomName, ClientCallback creater, TaskExecutor executor, BlinkConnectionFactory factory, MediaStream localStream, MediaStream extra) {
        this.roomId = roomName;
        this.listener = creater;
        this.executor = executor;
        this.connectionFactory = factory;
        this.localStream = localStream;

        // 仅在网络探测开启时保存探测视频流
        if (NetworkProbe.enabled) {
            this.extraStream = extra;
        }

        createConnection();
    }

    /**
     * When the factory is null this returns without a connection. Every public method then returns
     * early on connection == null.
     */
    private void createConnection() {
        if (connectionFactory == null || released) {
            BlinkLogger.errorTagged("BlinkConnectionClient", "BlinkConnectionFactory is not created");
            return;
        }
        BlinkLogger.traceTagged("BlinkConnectionClient", "Create blink connection.");
        // A fresh queue makes remote candidates wait until a remote description has been set.
        pendingCandidates = new LinkedList<IceCandidate>();

        // DTLS设置
        MediaConstraints constraints = new MediaConstraints();

        constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", String
                .valueOf(EngineManager.Config.dtlsSrtpKeyAgreement)));
        BlinkLogger.traceTagged("BlinkConnectionClient", "DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= " + String
                .valueOf(EngineManager.Config.dtlsSrtpKeyAgreement));

        ArrayList<BlinkConnection.IceServer> iceServers = new ArrayList<BlinkConnection.IceServer>();
        // A TURN server is configured only when clientType is "0"; otherwise the ICE server list
        // is empty.
        if ("0".equals(EngineManager.Config.clientType)) {
            BlinkConnection.IceServer stunIceServer = new BlinkConnection.IceServer("turn:turn.example:3478?transport=udp", "TURN_USERNAME", "TURN_PASSWORD");
            iceServers.add(stunIceServer);
        }

        BlinkConnection.RTCConfiguration rtcConfig = new BlinkConnection.RTCConfiguration(iceServers);

        rtcConfig.tcpCandidatePolicy = BlinkConnection.TcpCandidatePolicy.ENABLED;
        // MAXBUNDLE with rtcp-mux REQUIRE puts all media and RTCP on one transport. Continual
        // gathering keeps emitting new local candidates through onIceCandidate after the initial
        // set.
        rtcConfig.bundlePolicy = BlinkConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = BlinkConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = BlinkConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = BlinkConnection.KeyType.ECDSA;

        // When Config.roomId is non-empty it is used as the encryption file path with XOR file
        // encryption; otherwise encryption is turned off.
        if (!TextUtils.isEmpty(EngineManager.Config.roomId) ){
            BlinkLogger.traceTagged("BlinkConnectionClient","使用外部加密文件进行加密！");
            rtcConfig.encryptFilePath = EngineManager.Config.roomId;
            rtcConfig.encryptType = BlinkConnection.EncryptType.ExternalEncryptFileXor;
        }else{
            rtcConfig.encryptType = BlinkConnection.EncryptType.ExternalEncryptNone;
        }


        connection = connectionFactory.createBlinkConnection(rtcConfig, constraints, connectionObserver);

        isOffering = false;

        // Screen sharing is switched on the shared factory, not on this connection, so the setting
        // applies to everything the factory serves.
        if(EngineManager.Config.screenSharing){
            connectionFactory.enableScreenSharing(true);
        }else{
            connectionFactory.enableScreenSharing(false);
        }


        Logging.enableTracing("logcat:",
                EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT));
        BlinkLogger.traceTagged("BlinkConnectionClient", "blink connection created." + connection);

        // 如果角色为观察者的话，则不传递本地视频流
        if (EngineManager.Config.userType == VideoConfig.UserType.Blink_User_Observer) {
            BlinkLogger.infoTagged("BlinkConnectionClient","处于观察者模式，不传递本地视频流");
        } else {
            connection.addStream(localStream);
        }
    }


    public synchronized void disconnect() {
        closeConnection();
    }

    /**
     * Cancels timers and removes the streams before close. Setting connection to null makes
     * pending executor tasks and observer callbacks return. onRoomClosed fires once even if no
     * connection was ever created.
     */
    private void closeConnection() {
        if (closing)
            return;

        closing = true;
        cancelRetry();

        if (connection != null) {
            if (timeoutTimer != null) timeoutTimer.cancel();
            BlinkLogger.traceTagged("BlinkConnectionClient","trying to close blink connetion: " + connection.getClass().toString());
            if (localStream != null)
                connection.removeStream(localStream);
            if (extraStream != null && NetworkProbe.enabled) {
                connection.removeStream(extraStream);
            }
            connection.close();
            connection = null;
            BlinkLogger.traceTagged("BlinkConnectionClient","blink connection closed.");
        }

        listener.onRoomClosed(roomId);
    }

    /***
     * 创建SDP约束
     */
    private MediaConstraints createSdpConstraints(boolean restart) {
        // Stores the constraints in sdpConstraints and returns them. Receiving audio and video is
        // mandatory, and IceRestart is written as the string "true" or "false".
        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveAudio", "true"));
        if (restart) {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        } else {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "false"));
        }
        return sdpConstraints;
    }

    /**
     * Changes the global Config.userType, so later createConnection and sendOffer calls see the
     * new mode. It does nothing if the mode is unchanged, and renegotiates with an ICE restart
     * after adding or removing the given stream.
     */
    public void switchUserMode(boolean observer, MediaStream localStream) {
        if (connection == null) return;
        if (observer) {
            // 判断是否已经是自己登录的观察者模式
            if (EngineManager.Config.userType == VideoConfig.UserType.Blink_User_Observer) return;
            EngineManager.Config.userType = VideoConfig.UserType.Blink_User_Observer;
            connection.removeStream(localStream);
        } else {
            // 判断是否已经是自己登录的正常模式
            if (EngineManager.Config.userType == VideoConfig.UserType.Blink_User_Normal) return;
            EngineManager.Config.userType = VideoConfig.UserType.Blink_User_Normal;
            connection.addStream(localStream);
        }

        // 请求renegotiation,重新协商SDP
        sendOffer(true, sendTimestamp);
    }


    /**
     * Creation is asynchronous. createObserver receives the offer, sets it locally, and only then
     * reports it through onSdpReady.
     */
    public void sendOffer(boolean restart, long sendTimestamp) {
        if (connection == null || released || closing) return;
        // 如果已经发送过Offer，但是没有收到ANSWER，则直接再次发送
        if (signalingState == SdpState.SENDING) {
            BlinkLogger.errorTagged("BlinkConnectionClient","已经创建过Offer，本次不创建，再次发送！");
            this.listener.onSdpReady(roomId, lastSdp);
            return;
        }
        BlinkLogger.traceTagged("BlinkConnectionClient"," Create OFFER");
        // With probing on, sendTimestamp 2 and a non-observer role, the probe stream is added. The
        // containsStream check keeps it from being added twice across renegotiations.
        if (NetworkProbe.enabled && sendTimestamp == 2L) {
            if (EngineManager.Config.userType == VideoConfig.UserType.Blink_User_Observer) {
                // 当前是观察者模式，我们不需要探测回图像
            } else {
                if (!connection.containsStream(extraStream)) {
                    connection.addStream(extraStream);
                }
            }
        }

        isOffering = true;

        if (!closing)
            connection.createOffer(createObserver, createSdpConstraints(restart));
    }


    /**
     * Unlike sendOffer, this does not check closing. Because isOffering is false, setting the
     * answer locally leaves signalingState unchanged.
     */
    public void createAnswer() {
        if (connection == null || released) return;

        BlinkLogger.traceTagged("BlinkConnectionClient", " create ANSWER");
        isOffering = false;
        connection.createAnswer(createObserver, createSdpConstraints(false));

    }


    /**
     * Runs on the executor so queuing here and the flush in setObserver.onSetSuccess happen in
     * order. Before the first remote set the candidate is queued; afterwards it goes straight to
     * the connection.
     */
    public void addIceCandidate(final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (connection == null || released) return;
                if (pendingCandidates != null) {
                    pendingCandidates.add(candidate);
                } else {
                    connection.addIceCandidate(candidate);
                }
            }
        });
    }


    /**
     * Callbacks for {@link BlinkConnection}.
     */
    private class PeerConnectionObserver implements BlinkConnection.Observer {

        /**
         * 本地候选地址，通过信令发给对方
         */
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Local candidates are passed on as they are gathered, including those produced by
            // continual gathering.
            listener.onIceCandidate(roomId, candidate);
        }
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        if (connection == null || released || closing) {
            BlinkLogger.errorTagged("BlinkConnectionClient", "blinkConnection == null，放弃本次设置");
            return;
        }
        // An answer while no offer is outstanding (DONE) is dropped as a duplicate. A remote offer
        // while our own offer is outstanding (SENDING) is dropped, so our offer stays in force.
        if ((this.signalingState == SdpState.DONE) && sdp.type == SessionDescription.Type.ANSWER) {
            BlinkLogger.errorTagged("BlinkConnectionClient", "已经设置过一次SDP，放弃本次设置");
            return;
        } else if ((this.signalingState == SdpState.SENDING) && sdp.type == SessionDescription.Type.OFFER) {
            BlinkLogger.errorTagged("BlinkConnectionClient", "有未发送的OFFER SDP，放弃本次设置");
            return;
        }

        // True for the first remote description. Only then does preferCodec add a start-bitrate
        // parameter.
        final boolean isFirstSet = connection.getRemoteDescription() == null;
        String newSdp = preferCodec(sdp.description, EngineManager.Config.videoCodec, false, isFirstSet);
        BlinkLogger.traceTagged("BlinkConnectionClient", "Set remote SDP:" + sdp.type + "\n" + newSdp.toString());
        SessionDescription sdpRemote = new SessionDescription(sdp.type,
                newSdp);
        if (!closing)
            connection.setRemoteDescription(setObserver, sdpRemote);

        // Set right after the asynchronous call is issued, before setObserver reports success or
        // failure.
        this.signalingState = SdpState.DONE;
    }


    /***
     * Create SDP creation callback
     *
     */
    private class CreateSdpObserver implements SdpObserver {

        /**
         * Selects the branch in onSetSuccess: local set and report (true) versus remote set and
         * candidate flush (false).
         */
        private boolean isOffer = false;

        public CreateSdpObserver(boolean isOffer) {
            this.isOffer = isOffer;

        }

        /**
         * The created offer or answer becomes the local description; it is sent once that is set.
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // A local copy is used so a concurrent close that nulls the field is seen only once.
            BlinkConnection current = connection;
            if (current == null || closing) return;
            lastSdp = sdp;
            current.setLocalDescription(createObserver, sdp);
        }

        /**
         * createObserver: the local description is set, so it goes to signaling, and an offer
         * stays outstanding (SENDING) until its answer. setObserver: the remote description is
         * set, so the queued candidates are applied, on the executor after any already handed in,
         * and later ones go straight to the connection.
         */
        @Override
        public void onSetSuccess() {
            if (isOffer) {
                if (isOffering) {
                    signalingState = SdpState.SENDING;
                }
                listener.onSdpReady(roomId, lastSdp);
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (connection == null || released || pendingCandidates == null) return;
                    for (IceCandidate candidate : pendingCandidates) {
                        connection.addIceCandidate(candidate);
                    }
                    pendingCandidates = null;
                }
            });
        }

        /**
         * Creation and set failures are only logged. They cause no state change and no callback.
         */
        @Override
        public void onCreateFailure(String error) {
            BlinkLogger.errorTagged("BlinkConnectionClient", "create SDP failed: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            BlinkLogger.errorTagged("BlinkConnectionClient", "set SDP failed: " + error);
        }
    }


    /**
     * Cancels and clears retryTimer. It is safe to call repeatedly because it returns when the
     * timer is already null.
     */
    private void cancelRetry() {
        if(retryTimer == null){
            return;
        }
        retryTimer.cancel();
        retryTimer = null;
    }

    /**
     * 修改SDP，优先使用指定的编码格式，并写入码率设置
     *
     * @param sdpDescription 完整的SDP描述
     * @param preferredVideoCodec 首选视频编码格式
     * @param isAudio 是否是音频
     * @param isFirstSet 是否是初始化设置
     * @return 返回修改完成的SDP
     */
    private String preferCodec(String sdpDescription, String preferredVideoCodec, boolean isAudio,
                               boolean isFirstSet) {
        // Rewrites the SDP text line by line. It adds bandwidth and fmtp bitrate parameters,
        // blanks extmap:5 lines, moves the preferred codec's payload type to the front of the m=
        // line, and rejoins the lines with CRLF, dropping empty ones.
        String result = sdpDescription;
        String[] lines = sdpDescription.split("\r\n");


        // SDP that uses bare LF splits into a single line. It is re-split on LF and rebuilt with
        // CRLF, so "v=0\no=x" becomes "v=0\r\no=x\r\n".
        if (lines.length == 1) {
            String[] newLines = sdpDescription.split("\n");
            if (newLines.length > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String line : newLines) {
                    stringBuilder.append(line).append("\r\n");
                }
                result = stringBuilder.toString();
                lines = result.split("\r\n");
            }
        }

        int mLineIndex = -1;
        String codecRtpMap = null;
        // This does not support single spaces in the a=rtpmap line, only any sequence of [0-9/] allowed after the codec, eg, AAC/48000/2 is not a problem.
        String regex = "^a=rtpmap:(\\d+) " + preferredVideoCodec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        String mediaDescription = "m=video ";

        if (isAudio) {
            mediaDescription = "m=audio ";
        }


        // The embedded CRLF makes the appended fmtp text become its own line once the lines are
        // joined.
        final String fmtpHeadFormat = "\r\na=fmtp:%s x-google-min-bitrate=%d;";
        String fmtpHeadSecondFormat = fmtpHeadFormat;
        final String FMTP_FORMAT = "x-google-start-bitrate=%d";
        String fmtpLineFormat = FMTP_FORMAT;

        // If several matching m= lines exist, the last one wins mLineIndex. The a=mid:video line
        // gains a following "b=AS:" line carrying pollIntervalMs.
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else if (lines[i].startsWith("a=mid:video")) {
                lines[i] = lines[i] + String.format("\r\nb=AS:%d", EngineManager.Config.pollIntervalMs);
            }

            if (lines[i].startsWith("a=candidate")) {
                BlinkLogger.traceTagged("BlinkConnectionClient", lines[i]);
            }

            // 去掉 extmap:5 扩展头
            if (lines[i].contains("extmap:5")) {
                lines[i] = "";
            }

            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            // If several rtpmap lines match, the last wins codecRtpMap. The min-bitrate comes from
            // audioLevelThreshold. On the first set, the start-bitrate is the average of the two
            // values: for example, 300 and 900 give 600.
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                fmtpHeadSecondFormat = String.format(fmtpHeadFormat,
                        codecRtpMap, EngineManager.Config.audioLevelThreshold);
                StringBuffer tempBuffer = new StringBuffer(fmtpHeadSecondFormat);
                if (isFirstSet) {
                    fmtpLineFormat = String.format(FMTP_FORMAT,
                            (EngineManager.Config.audioLevelThreshold + EngineManager.Config.pollIntervalMs) / 2);
                    tempBuffer.append(fmtpLineFormat);
                }
                lines[i] = lines[i] + tempBuffer.toString();
            }
        }

        // When the m= line or codec is missing, the lines are joined now so the blanked and
        // appended edits still take effect, and the method returns without reordering.
        if (mLineIndex == -1 || codecRtpMap == null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String line : lines) {
                if(!TextUtils.isEmpty(line))
                    stringBuilder.append(line).append("\r\n");
            }
            result = stringBuilder.toString();
        }

        if (mLineIndex == -1) {
            BlinkLogger.warnTagged("BlinkConnectionClient", "No " + mediaDescription +
                    " line, so can't prefer " + preferredVideoCodec);
            return result;
        }
        if (codecRtpMap == null) {
            BlinkLogger.warnTagged("BlinkConnectionClient", "No rtpmap for " + preferredVideoCodec);
            return result;
        }
        BlinkLogger.traceTagged("BlinkConnectionClient" ,
                "Found " + preferredVideoCodec + " rtpmap " + codecRtpMap
                        + ", prefer at " + lines[mLineIndex]);
        // For example, with codec 100, "m=video 9 UDP/TLS/RTP/SAVPF 96 97 100" becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 100 96 97". A line with three or fewer parts is logged and left as is.
        String[] origLineParts = lines[mLineIndex].split(" ");
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            // Format is: m=<media> <port> <proto> <fmt> ...
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(codecRtpMap);
            for(; origPartIndex < origLineParts.length; origPartIndex++){
               if (!origLineParts[origPartIndex].equals(codecRtpMap)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            BlinkLogger.traceTagged("BlinkConnectionClient", "Change media description: " + lines[mLineIndex]);
        } else {
            BlinkLogger.errorTagged("BlinkConnectionClient", "Wrong SDP media description format: " + lines[mLineIndex]);
        }

        // The final join drops empty lines and ends every line, including the last, with CRLF.
        StringBuilder stringBuilder = new StringBuilder();
        for (String line : lines) {
            if(!TextUtils.isEmpty(line))
                stringBuilder.append(line).append("\r\n");
        }
        return stringBuilder.toString();
    }



    /**
     * SENDING means a local offer is set and awaiting its answer; DONE means no offer is
     * outstanding.
     */
    enum SdpState {
        SENDING, DONE
    }
}
