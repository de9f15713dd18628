// Stand-in for Blink RTC's com.blink.SdpObserver (RongCloud's WebRTC fork, served by no registry).
// The engine's observers implement none of its callbacks, so none are declared.
package com.blink;

public interface SdpObserver {
}
