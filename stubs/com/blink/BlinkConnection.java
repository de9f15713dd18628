// Stand-in for Blink RTC's com.blink.BlinkConnection (RongCloud's WebRTC fork of PeerConnection,
// served by no registry). No media flows: it keeps its streams and descriptions, writes plain SDP
// offers and answers (audio and video, its own ICE ufrag) and, once its local description is set,
// gathers one loopback host candidate. Observers are called on the caller's thread.
package com.blink;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BlinkConnection {
  private final List<MediaStream> streams = new ArrayList<MediaStream>();
  private final Observer observer;
  private final String ufrag = UUID.randomUUID().toString().substring(0, 8);
  private SessionDescription localDescription;
  private SessionDescription remoteDescription;
  private boolean closed;

  BlinkConnection(Observer observer) {
    this.observer = observer;
  }

  /**
   * Like WebRTC, a candidate is refused before a remote description is set; an applied one joins
   * the remote description as an a=candidate line.
   */
  public synchronized boolean addIceCandidate(IceCandidate candidate) {
    if (closed || remoteDescription == null) {
      return false;
    }
    remoteDescription = new SessionDescription(remoteDescription.type,
        remoteDescription.description + "a=" + candidate.sdp + "\r\n");
    return true;
  }

  public synchronized boolean addStream(MediaStream stream) {
    if (closed || streams.contains(stream)) {
      return false;
    }
    return streams.add(stream);
  }

  public synchronized void removeStream(MediaStream stream) {
    streams.remove(stream);
  }

  public synchronized boolean containsStream(MediaStream stream) {
    return streams.contains(stream);
  }

  public void createOffer(SdpObserver observer, MediaConstraints constraints) {
    create(observer, SessionDescription.Type.OFFER);
  }

  /** Like WebRTC, an answer needs a remote offer. */
  public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
    create(observer, SessionDescription.Type.ANSWER);
  }

  private void create(SdpObserver observer, SessionDescription.Type type) {
    String sdp = null;
    String error = null;
    synchronized (this) {
      if (closed) {
        error = "connection closed";
      } else if (type == SessionDescription.Type.ANSWER
          && (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER)) {
        error = "no remote offer to answer";
      } else {
        sdp = describe(type);
      }
    }
    if (error != null) {
      observer.onCreateFailure(error);
    } else {
      observer.onCreateSuccess(new SessionDescription(type, sdp));
    }
  }

  /** The audio and video sections; they send when the connection holds a stream. */
  private String describe(SessionDescription.Type type) {
    String section = "c=IN IP4 0.0.0.0\r\na=ice-ufrag:" + ufrag + "\r\na=setup:"
        + (type == SessionDescription.Type.OFFER ? "actpass" : "active")
        + "\r\na=" + (streams.isEmpty() ? "recvonly" : "sendrecv") + "\r\n";
    return "v=0\r\no=- " + ufrag.hashCode() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
        + "a=group:BUNDLE audio video\r\n"
        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" + section + "a=mid:audio\r\na=rtpmap:111 opus/48000/2\r\n"
        + "m=video 9 UDP/TLS/RTP/SAVPF 96 100\r\n" + section + "a=mid:video\r\n"
        + "a=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n";
  }

  /** The first local description starts gathering: one host candidate, bundled on video. */
  public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
    boolean open;
    boolean first;
    synchronized (this) {
      open = !closed;
      first = localDescription == null;
      if (open) {
        localDescription = sdp;
      }
    }
    if (!open) {
      observer.onSetFailure("connection closed");
      return;
    }
    observer.onSetSuccess();
    if (first) {
      this.observer.onIceCandidate(new IceCandidate("video", 1,
          "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0 ufrag " + ufrag));
    }
  }

  public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
    boolean open;
    synchronized (this) {
      open = !closed;
      if (open) {
        remoteDescription = sdp;
      }
    }
    if (open) {
      observer.onSetSuccess();
    } else {
      observer.onSetFailure("connection closed");
    }
  }

  public synchronized SessionDescription getRemoteDescription() {
    return remoteDescription;
  }

  public synchronized void close() {
    closed = true;
    streams.clear();
  }

  public interface Observer {
    void onIceCandidate(IceCandidate candidate);
  }

  public static class IceServer {
    public final String uri;
    public final String username;
    public final String password;

    public IceServer(String uri, String username, String password) {
      this.uri = uri;
      this.username = username;
      this.password = password;
    }
  }

  public static class RTCConfiguration {
    public List<IceServer> iceServers;
    public BundlePolicy bundlePolicy;
    public RtcpMuxPolicy rtcpMuxPolicy;
    public TcpCandidatePolicy tcpCandidatePolicy;
    public ContinualGatheringPolicy continualGatheringPolicy;
    public KeyType keyType;
    public EncryptType encryptType;
    public String encryptFilePath;

    public RTCConfiguration(List<IceServer> iceServers) {
      this.iceServers = iceServers;
    }
  }

  public enum BundlePolicy { MAXBUNDLE }

  public enum RtcpMuxPolicy { REQUIRE }

  public enum TcpCandidatePolicy { ENABLED }

  public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }

  public enum KeyType { ECDSA }

  public enum EncryptType { ExternalEncryptNone, ExternalEncryptFileXor }
}
