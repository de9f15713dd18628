// Stand-in for the app's server (see Backend): login, registration and account endpoints, and the
// Qiniu upload host (upload.qiniup.com and the like), which the JVM's proxy selector routes to a
// small loopback server here that keeps the uploaded files and serves them back.
package standin.backend;

import com.sun.net.httpserver.HttpServer;
import com.tm.someone.common.api.URLs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.backend.Backend.Refusal;

final class LoginEndpoints {
    private LoginEndpoints() {
    }

    /** The upload host's base address, once registered. */
    static String uploadBase;

    static void register(Backend b) throws IOException {
        final List<String> feedback = new ArrayList<String>();
        final Uploads uploads = new Uploads();
        uploadBase = uploads.base;
        WeChatSignIn.start();

        b.on(URLs.ACTIVATION, c -> {
            Store.User u = c.store.byPhone(c.required("phone"));
            if (u == null || !u.cancelled) throw new Refusal(0, "账号无需激活");
            u.cancelled = false;
            return "";
        });
        b.on(URLs.CHANGEPSD, c -> {
            String phone = c.required("phone");
            Store.User u = c.store.byPhone(phone);
            if (u == null) throw new Refusal(0, "该手机号未注册");
            String password = c.required("newPassword");
            if (!c.store.takeCode(phone, c.required("code"))) throw new Refusal(0, "验证码错误");
            u.password = password;
            return "";
        });
        b.on(URLs.GETEXAMPLE, c -> {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("example_img_reg", uploads.base + "example_girl.png");
            d.put("example_img_reg_1", uploads.base + "example_boy.png");
            d.put("boy_tags", Store.list("阳光", "幽默", "运动达人", "暖男"));
            d.put("girl_tags", Store.list("温柔", "可爱", "声音甜美", "知性"));
            d.put("pay_switch", false);
            return d;
        });
        b.on(URLs.GET_QIUNIU_PIC_TOKEN, c -> {
            c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("token", uploads.issue());
            d.put("url", uploads.base);
            return d;
        });
        b.on(URLs.FEEDBACK, c -> {
            Store.User u = c.user();
            feedback.add(u.userId() + " " + c.param("type") + " " + c.param("market") + ": " + c.required("content"));
            return "";
        });
        b.on(URLs.CHANGE_USER, c -> {
            Store.User u = c.user();
            if (!c.param("birthday").trim().isEmpty()) {
                int years;
                try {
                    years = age(c.param("birthday").trim());
                } catch (RuntimeException e) {
                    throw new Refusal(0, "生日格式不对");
                }
                if (years < 18) throw new Refusal(0, "未满18岁");
                u.birthday = c.param("birthday").trim();
                u.age = String.valueOf(years);
            }
            String phone = c.param("phone");
            if (!phone.isEmpty() && !phone.equals(u.phone)) {
                if (c.store.byPhone(phone) != null) throw new Refusal(0, "该手机号已被绑定");
                if (!c.store.takeCode(phone, c.required("code"))) throw new Refusal(0, "验证码错误");
                movePhone(c.store, u, phone);
            }
            if (!c.param("nick_name").isEmpty()) u.nick_name = c.param("nick_name");
            if (!c.param("header_img").isEmpty()) u.header_img = c.param("header_img");
            // the profile editor's fields
            if (c.params.containsKey("sign")) u.sign = c.param("sign");
            if (c.params.containsKey("job")) u.job = c.param("job");
            if (c.params.containsKey("tag")) u.tag = c.param("tag");
            u.sex = c.intParam("sex", u.sex);
            // A real-person photo waits for review.
            if (!c.param("girl_img").isEmpty()) u.is_real = 2;
            if (!u.nick_name.isEmpty() && !u.header_img.isEmpty()) u.is_register = 0;
            return "";
        });
        b.on(URLs.CHNAGE_PHONE, c -> {
            Store.User u = c.user();
            String newPhone = c.required("newPhone");
            if (c.store.byPhone(newPhone) != null) throw new Refusal(0, "该手机号已被绑定");
            // Both codes are checked before either is used up, so a mistyped one can be retried.
            if (!c.param("code").equals(c.store.codes.get(u.phone))) throw new Refusal(0, "原手机验证码错误");
            if (!c.required("newCode").equals(c.store.codes.get(newPhone))) throw new Refusal(0, "新手机验证码错误");
            c.store.takeCode(u.phone, c.param("code"));
            c.store.takeCode(newPhone, c.param("newCode"));
            movePhone(c.store, u, newPhone);
            return "";
        });
        b.on(URLs.CANCELL, c -> {
            Store.User u = c.user();
            if (!c.store.takeCode(u.phone, c.required("code"))) throw new Refusal(0, "验证码错误");
            u.cancelled = true;
            c.store.usersByToken.remove(u.token);
            u.token = null;
            return "";
        });
    }

    private static void movePhone(Store store, Store.User u, String phone) {
        store.usersByPhone.remove(u.phone);
        u.phone = phone;
        store.usersByPhone.put(phone, u);
    }

    /** Whole years since a "yyyy-MM-dd" birthday. */
    private static int age(String birthday) {
        java.time.LocalDate born = java.time.LocalDate.parse(birthday.substring(0, 10));
        return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
    }

    /**
     * The Qiniu upload host: form uploads (multipart token, key, file) with a token this server
     * issued are kept by key and served back at base + key.
     */
    static final class Uploads {
        final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
        final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
        final String base;

        Uploads() throws IOException {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                int status = 200;
                byte[] out;
                String type = "application/json";
                if ("POST".equals(ex.getRequestMethod())) {
                    Map<String, byte[]> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
                    String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
                    if (!tokens.contains(token) || !form.containsKey("file")) {
                        status = 401;
                        out = "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8);
                    } else {
                        String key = new String(form.get("key"), StandardCharsets.UTF_8);
                        files.put(key, form.get("file"));
                        // The returned hash is the hex of Java's array hash code of the bytes, not
                        // the SHA-1 based content etag that Qiniu computes for an uploaded file.
                        out = ("{\"key\":\"" + key + "\",\"hash\":\"" + Integer.toHexString(java.util.Arrays.hashCode(form.get("file"))) + "\"}")
                                .getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    out = files.get(ex.getRequestURI().getPath().substring(1));
                    // Every stored file is sent back as image/jpeg whatever its content, the PNG
                    // samples included, unlike Qiniu, which serves the content type it recorded
                    // when the file was uploaded.
                    type = "image/jpeg";
                    if (out == null) {
                        status = 404;
                        out = new byte[0];
                    }
                }
                ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
                Backend.send(ex, status, type, out);
            });
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // the sample pictures of sign-up and the identity check: a plain grey square (64x64 PNG) each
            byte[] sample = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAZElEQVR42u3QQREAAAgDoPVPuDaaw5MHBUjb+SwCBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIECAAAECBAgQIEDAfQvaDHNJQnrkxQAAAABJRU5ErkJggg==");
            for (String name : new String[]{"example_girl.png", "example_boy.png", "example_face.png", "example_back.png", "example_self.png"}) {
                files.put(name, sample);
            }
            Backend.route(host -> host.endsWith("qiniup.com") || host.endsWith("qbox.me") || host.endsWith("qiniu.com"), server.getAddress());
        }

        /** An upload token as Qiniu's SDK reads it: access key, signature, base64 put policy. */
        String issue() {
            // The token keeps the three-part shape of a Qiniu upload token, but its middle part is
            // a hex clock reading, not the HMAC-SHA1 of the encoded policy under a secret key that
            // Qiniu issues. The host here accepts a token only by finding it among those it issued
            // and never reads the policy's deadline or scope, while Qiniu refuses tokens that are
            // expired or wrongly signed.
            String policy = "{\"scope\":\"someone\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin:" + Long.toHexString(System.nanoTime()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            tokens.add(token);
            return token;
        }

        private static Map<String, byte[]> multipart(String contentType, InputStream in) throws IOException {
            Map<String, byte[]> parts = new HashMap<String, byte[]>();
            byte[] body = Backend.readAll(in);
            if (contentType == null || !contentType.contains("boundary=")) return parts;
            byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int headStart = at + boundary.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, boundary, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                int name = head.indexOf("name=\"");
                if (name >= 0) {
                    String key = head.substring(name + 6, head.indexOf('"', name + 6));
                    parts.put(key, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
                }
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
