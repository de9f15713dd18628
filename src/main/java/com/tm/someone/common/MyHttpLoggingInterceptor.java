/*
 * Wraps each OkHttp call. When the print level is BODY, it writes the request line, headers and
 * body, times the call, then writes the response status, headers and body. The response handed
 * back is the one from the chain. The print level is volatile, so a change made on another thread
 * is seen by calls already running.
 */
package com.tm.someone.common;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each HTTP call through java.util.logging under the given tag. The print level says how
 * much: NONE nothing, BODY the request line, the response status with its time, the headers and
 * the text bodies (binary bodies are only named). The colour level
 * is the logging level the lines are written at. The call itself goes on unchanged.
 */
public class MyHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * The logged copy of a response body is capped at 1 MiB (1,048,576 bytes), so longer text
     * bodies are logged cut short.
     */
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    public enum Level {NONE, BODY}

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public MyHttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        this.colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the chain runs with no copying and no timing.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }

        log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                // The body is written into a separate in-memory buffer so it can be read as text,
                // decoded with its declared charset or UTF-8.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                // OkHttp reports -1 here when the length is unknown.
                log("(binary body, " + requestBody.contentLength() + " bytes)");
            }
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and rethrown, so the caller still gets the exception.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Only proceed is timed, so this covers the network and later interceptors but not the
        // request logging above.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        if (response.body() != null) {
            MediaType type = response.body().contentType();
            if (isText(type)) {
                // peekBody reads a copy of up to the cap, which leaves the response body unread
                // for the caller.
                log(response.peekBody(MAX_LOGGED_BODY).string());
            } else {
                log("(binary body, " + response.body().contentLength() + " bytes)");
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        // For example, "application/json; charset=utf-8" counts as text and "image/png" as binary.
        // A missing type counts as binary.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        // UTF-8 is used when no charset is declared, or when there is no content type at all.
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
