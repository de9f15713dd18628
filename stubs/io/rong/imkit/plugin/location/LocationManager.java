// Stands in for RongCloud IMKit 2.x io.rong.imkit.plugin.location.LocationManager: real-time
// location sharing, a service that can't be had here.
package io.rong.imkit.plugin.location;

public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** 0: joined, 1: network error, 2: too many sharing. The sharing service is never reached here. */
    public int joinLocationSharing() {
        return 1;
    }
}
