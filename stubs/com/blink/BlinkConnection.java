// Stand-in for Blink RTC's com.blink.BlinkConnection (RongCloud's WebRTC fork of PeerConnection,
// served by no registry). No media flows: it keeps the streams and the remote description it is
// given. The engine's observers take no callbacks, so created offers and answers reach no one.
package com.blink;

import java.util.ArrayList;
import java.util.List;

public class BlinkConnection {
  private final List<MediaStream> streams = new ArrayList<MediaStream>();
  private SessionDescription remoteDescription;
  private boolean closed;

  BlinkConnection() {
  }

  /** Like WebRTC, a candidate is refused before a remote description is set. */
  public synchronized boolean addIceCandidate(IceCandidate candidate) {
    return !closed && remoteDescription != null;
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
  }

  public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
  }

  public synchronized void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
    if (!closed) {
      remoteDescription = sdp;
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
