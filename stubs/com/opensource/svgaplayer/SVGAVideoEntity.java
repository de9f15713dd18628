// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (not served by any registry):
// a parsed animation. There is no renderer here, so it keeps nothing of the movie.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
