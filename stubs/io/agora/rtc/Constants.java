// Stand-in for Agora's io.agora.rtc.Constants (voice SDK 3.x; its native engine can't load on a
// JVM): the client roles, with the SDK's values.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
