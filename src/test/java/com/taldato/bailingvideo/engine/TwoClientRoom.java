/*
 * Before each test it starts a loopback server and joins the engine as userA and a second
 * SignalingClient as userB. It then waits until the engine has heard userB join. After each test
 * it has both users leave, restores the static settings it changed and closes the server. await is
 * the polling helper that subclasses use to wait on asynchronous signaling.
 */
package com.taldato.bailingvideo.engine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.VideoConfig;
import com.taldato.bailingvideo.engine.base.util.CallbackDispatcher;
import com.taldato.bailingvideo.engine.blink.AudioVideoClient;
import com.taldato.bailingvideo.engine.blink.AudioVideoClientV1;
import com.taldato.bailingvideo.engine.blink.BlinkConnectionClient;
import com.taldato.bailingvideo.engine.blink.ClientCallback;
import com.taldato.bailingvideo.engine.core.util.SessionSettings;
import com.taldato.bailingvideo.engine.session.EngineManager;
import com.taldato.bailingvideo.engine.signaling.SignalingClient;
import com.taldato.bailingvideo.engine.signaling.SignalingEventListener;
import com.taldato.signaling.SignalingServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The engine (userA, a peer-to-peer client) and a second signaling client (userB) joined to one
 * room of the signaling server on a loopback port. events holds what the engine's listener heard.
 * userB's peer connections (secondClient) take its SDP and candidates as the engine's listener
 * does, and send theirs through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class TwoClientRoom {
  /**
   * Synchronized so that adds from callbacks and the contains check in await take the same lock.
   */
  protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
  protected Application app;
  protected SignalingServer server;
  protected SignalingClient second;
  /**
   * This is built before second exists. Its callbacks read the field only when secondClient has
   * work, and that work comes through second's listener once joinTwoClients has assigned it.
   */
  protected final AudioVideoClient secondClient = new AudioVideoClientV1(null, null, new ClientCallback() {
    @Override
    public void onSdpReady(String name, SessionDescription sdp) {
      second.sendSdp(name, sdp);
    }

    @Override
    public void onIceCandidate(String name, IceCandidate candidate) {
      second.sendIceCandidate(name, candidate);
    }

    @Override
    public void onRoomClosed(String name) {
    }
  });

  @Before
  public void joinTwoClients() throws Exception {
    app = RuntimeEnvironment.getApplication();
    server = new SignalingServer("127.0.0.1", 0, 10000);
    EngineManager engine = EngineManager.getInstance();
    engine.init(app);
    SessionSettings.getInstance().putString("signaling_server", "127.0.0.1:" + server.getPort());
    // Each call is logged as its method name followed by Arrays.toString of its arguments, e.g.
    // "onUserJoined [userB, Bob, Blink_User_Normal, 1, 1]". The proxy answers null in both
    // branches.
    VideoConfig.getInstance().setListener((VideoConfig.Listener) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {VideoConfig.Listener.class},
        (proxy, method, args) -> events.add(method.getName() + " " + Arrays.toString(args)) ? null : null));
    // leave sets this back to "1", so the change stays within one test.
    EngineManager.Config.clientType = "0";
    engine.createAudioVideoClient();
    long normal = VideoConfig.UserType.Blink_User_Normal.getValue();
    engine.getSignalingClient().joinRoom("room", "userA", "Ann", normal, 1, 1);
    second = new SignalingClient((SignalingEventListener) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {SignalingEventListener.class},
        (proxy, method, args) -> {
          // Only two-argument callbacks are acted on, with args[0] as the remote user and args[1]
          // as the payload. A candidate is added and a description is set as remote. An onOffer is
          // also answered, and its SDP leaves through onSdpReady above.
          Object what = args != null && args.length == 2 ? args[1] : null;
          if (what instanceof IceCandidate) {
            secondClient.getConnection((String) args[0]).addIceCandidate((IceCandidate) what);
          } else if (what instanceof SessionDescription) {
            BlinkConnectionClient peer = secondClient.getConnection((String) args[0]);
            peer.setRemoteDescription((SessionDescription) what);
            if (method.getName().equals("onOffer")) {
              peer.createAnswer();
            }
          }
          return null;
        }), new CallbackDispatcher());
    second.joinRoom("room", "userB", "Bob", normal, 1, 1);
    // The string must match the logged form exactly, including the enum name and the order of
    // arguments.
    await(() -> events.contains("onUserJoined [userB, Bob, Blink_User_Normal, 1, 1]"));
  }

  @After
  public void leave() throws Exception {
    // Both users leave before the server closes. clientType and the listener are reset so the next
    // setup starts from the same state.
    second.leaveRoom();
    EngineManager.getInstance().getSignalingClient().leaveRoom();
    EngineManager.Config.clientType = "1";
    VideoConfig.getInstance().setListener(null);
    server.close();
  }

  /** Runs the main looper until the condition holds, for up to 5 s. */
  protected static void await(Callable<Boolean> condition) throws Exception {
    // The condition is checked before any wait, so one that already holds returns at once. One
    // still false after 5000 ms fails the test with "timed out".
    long end = System.currentTimeMillis() + 5000;
    while (!condition.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      // Idling runs what is queued on the main looper, and the 10 ms sleep gives other threads
      // time between checks.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }
}
