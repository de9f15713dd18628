/*
 * Runs a JDK HttpServer on a free loopback port before each test and stops it after. Its /echo
 * path replies with the request method and body, and its /file path replies with fixed bytes.
 * OkGoUpdateHttpUtil's asyncPost, asyncGet and download are called against it with HttpManager
 * callbacks that store what they receive in AtomicReferences. await polls those references while
 * idling the main looper, so callbacks posted there can run before the assertions read them.
 */
package com.tm.someone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The update checker's HTTP calls go through OkGo to a real server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkGoUpdateHttpUtilTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default. base
        // is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] in;
            try (InputStream is = ex.getRequestBody()) {
                in = is.readAllBytes();
            }
            // The reply is the method, a space, then the body as UTF-8, so a form post of
            // version=2 comes back as "POST version=2".
            byte[] out = (ex.getRequestMethod() + " " + new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // The exact length is sent before the body, so the client reads a fixed-length
            // response.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        // Answers every method with the same bytes, and the download is later compared against
        // them.
        server.createContext("/file", ex -> {
            byte[] out = "update-package".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void postsFormsReportsErrorsAndDownloads() throws Exception {
        OkGoUpdateHttpUtil http = new OkGoUpdateHttpUtil();
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        HttpManager.Callback cb = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                answer.set(result);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        };
        // A single-entry map is sent as the form body version=2.
        http.asyncPost(base + "/echo", Collections.singletonMap("version", "2"), cb);
        await(answer);
        assertEquals("POST version=2", answer.get());

        // No context matches /missing, so the JDK server answers 404. The util is expected to
        // report that through onError with the fixed text "异常", not with the status.
        http.asyncGet(base + "/missing", Collections.<String, String>emptyMap(), cb);
        await(error);
        assertEquals("异常", error.get());

        // The download is written as app.apk inside a fresh temp directory.
        File dir = Files.createTempDirectory("update").toFile();
        AtomicReference<File> file = new AtomicReference<>();
        http.download(base + "/file", dir.getPath(), "app.apk", new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onResponse(File f) {
                file.set(f);
            }

            @Override
            public void onBefore() {
            }
        });
        // The callback's file must end in app.apk and hold exactly the bytes /file sent.
        await(file);
        assertTrue(file.get().getPath().endsWith("app.apk"));
        assertEquals("update-package", new String(Files.readAllBytes(file.get().toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 500 times, sleeping 10 ms each time, so about 5 seconds, and stops once ref is
     * set. On timeout it returns quietly, and the assertion that follows fails on the null it
     * reads.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
