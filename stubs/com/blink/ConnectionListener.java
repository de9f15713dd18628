// Stand-in for Blink RTC's com.blink.ConnectionListener (RongCloud's WebRTC fork, served by no
// registry). The engine implements none of its callbacks, so none are declared.
package com.blink;

public interface ConnectionListener {
}
