// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (not served by any registry):
// a parsed animation. There is no renderer here, so it keeps only how many bytes the movie had.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int size;

    SVGAVideoEntity(int size) {
        this.size = size;
    }
}
