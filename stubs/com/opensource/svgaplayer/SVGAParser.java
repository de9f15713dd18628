// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (not served by any registry):
// reads the movie from a URL or a stream off the main thread and reports on the main thread;
// an unreadable or empty movie is an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void parse(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = url.openStream()) {
                    finish(read(in), callback);
                } catch (IOException e) {
                    finish(0, callback);
                }
            }
        }).start();
    }

    public void parse(final InputStream in, String cacheKey, final ParseCompletion callback, final boolean closeInputStream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = 0;
                try {
                    size = read(in);
                    if (closeInputStream) in.close();
                } catch (IOException ignored) {
                }
                finish(size, callback);
            }
        }).start();
    }

    private static int read(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        int total = 0;
        for (int n; (n = in.read(buf)) != -1; ) total += n;
        return total;
    }

    /**
     * Any non-empty stream counts as a movie here and yields an empty entity, and the cache key is
     * ignored; SVGAPlayer decodes the bytes and reports onError when they are not a valid SVGA
     * movie.
     */
    private void finish(final int size, final ParseCompletion callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (size > 0) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
