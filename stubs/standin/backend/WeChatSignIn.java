// Stand-in for WeChat's sign-in server (https://api.weixin.qq.com: /sns/oauth2/access_token and
// /sns/userinfo), which can't be had here. The JVM's proxy selector sends that host's requests to a
// loopback tunnel that answers CONNECT, speaks TLS and pipes the requests to a local HTTP server. Its
// certificate is self-signed for the host, made at start with the JDK's keytool, and the JVM trusts
// it through javax.net.ssl.trustStore (nothing here reaches any other https host).
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class WeChatSignIn {
    static final String HOST = "api.weixin.qq.com";
    private static WeChatSignIn running;

    /** One-time codes and access tokens, each naming its WeChat user (openid, nickname, sex). */
    private final Map<String, String[]> codes = Collections.synchronizedMap(new HashMap<String, String[]>());
    private final Map<String, String[]> tokens = Collections.synchronizedMap(new HashMap<String, String[]>());
    private int users;

    public static synchronized WeChatSignIn start() throws IOException {
        if (running == null) running = new WeChatSignIn();
        return running;
    }

    /** What WeChat hands the app once its user agrees to sign in: a one-time code for that user. */
    public synchronized String code(String nickname, int sex) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[]{"o_standin_" + (++users), nickname, String.valueOf(sex)});
        return code;
    }

    private WeChatSignIn() throws IOException {
        try {
            listen();
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void listen() throws IOException, GeneralSecurityException, InterruptedException {
        char[] pass = "standin".toCharArray();
        File store = File.createTempFile("wechat", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOST,
                "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + keytool.exitValue());
        final KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/", ex -> {
            Map<String, String> q = new HashMap<String, String>();
            if (ex.getRequestURI().getRawQuery() != null) Backend.decodeInto(ex.getRequestURI().getRawQuery(), q);
            byte[] out = new Gson().toJson(answer(ex.getRequestURI().getPath(), q)).getBytes(StandardCharsets.UTF_8);
            Backend.send(ex, 200, "application/json; charset=utf-8", out);
        });
        server.start();
        int httpPort = server.getAddress().getPort();

        ServerSocket tunnel = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = tunnel.accept();
                daemon(() -> {
                    InputStream in = client.getInputStream();
                    // the proxy request ("CONNECT host:443 ...") ends with an empty line
                    for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) n = (b == '\r' || b == '\n') ? n + 1 : 0;
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    // TLS with the providers in force now, as the app's client uses (Robolectric
                    // puts its own first while a test runs)
                    SSLSocket tls;
                    try {
                        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                        kmf.init(ks, pass);
                        SSLContext ssl = SSLContext.getInstance("TLS");
                        ssl.init(kmf.getKeyManagers(), null, null);
                        tls = (SSLSocket) ssl.getSocketFactory().createSocket(client, null, client.getPort(), true);
                    } catch (GeneralSecurityException e) {
                        throw new IOException(e);
                    }
                    tls.setUseClientMode(false);
                    Socket local = new Socket(java.net.InetAddress.getLoopbackAddress(), httpPort);
                    daemon(() -> pipe(local.getInputStream(), tls.getOutputStream(), tls));
                    pipe(tls.getInputStream(), local.getOutputStream(), local);
                });
            }
        });
        Backend.route(HOST::equals, new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), tunnel.getLocalPort()));
    }

    /** WeChat's answers: the data asked for, or errcode and errmsg. */
    private Map<String, Object> answer(String path, Map<String, String> q) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if (path.equals("/sns/oauth2/access_token")) {
            // Any appid, secret and grant_type are accepted because they are never read, and an
            // unused code never lapses, whereas WeChat checks the app's credentials and lets a
            // code expire after about five minutes.
            String[] user = codes.remove(String.valueOf(q.get("code")));
            if (user == null) return error(a, 40029, "invalid code");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            a.put("access_token", token);
            // expires_in is always 7200, but this stub never drops a token, so userinfo keeps
            // accepting it; WeChat rejects an expired token. The answer also lacks the
            // refresh_token and scope that WeChat returns.
            a.put("expires_in", 7200);
            a.put("openid", user[0]);
        } else if (path.equals("/sns/userinfo")) {
            String[] user = tokens.get(String.valueOf(q.get("access_token")));
            if (user == null) return error(a, 40001, "invalid credential, access_token is invalid");
            if (!user[0].equals(q.get("openid"))) return error(a, 40003, "invalid openid");
            a.put("openid", user[0]);
            // Only openid, nickname, sex and an avatar URL on the API host itself come back;
            // WeChat also returns province, city, country and privilege, and serves avatars from a
            // separate image host.
            a.put("nickname", user[1]);
            a.put("sex", Integer.parseInt(user[2]));
            a.put("headimgurl", "https://" + HOST + "/head/" + user[0] + "/132");
        } else {
            return error(a, 40066, "invalid url");
        }
        a.put("errcode", 0);
        return a;
    }

    private static Map<String, Object> error(Map<String, Object> a, int code, String msg) {
        a.put("errcode", code);
        a.put("errmsg", msg);
        return a;
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // a closed connection ends its pipe
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(InputStream in, OutputStream out, Socket closeAfter) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            closeAfter.close();
        }
    }
}
