// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback (not served by any registry).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onPause();

    void onStep(int frame, double percentage);
}
