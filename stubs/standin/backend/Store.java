// Stand-in for the app's server (see Backend): the data it keeps, in memory, for one run.
package standin.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An account. is_register = 1 marks one whose profile is not completed yet. */
    public static class User {
        public int uuid;
        public String phone;
        public String password = "";
        public String token;
        public String r_token;
        public String nick_name = "";
        public String header_img = "";
        public int sex;
        public int is_register = 1;
        public int is_pay;
        public long member_time;
        public double balance;
    }

    final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
    final Map<String, User> usersByToken = new HashMap<String, User>();
    final Map<String, String> codes = new HashMap<String, String>();
    /** Values the VERSION endpoint reports (the server's switches). */
    final Map<String, Object> version = new LinkedHashMap<String, Object>();
    private int nextUuid = 10001;

    Store() {
        version.put("city_show", "1");
        version.put("show", "1");
        version.put("wechat_switch", false);
        version.put("domain", "");
        version.put("fanHidden", "");
        version.put("eggHidden", "");
    }

    User byToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public User byPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** Creates an account; its tokens are issued at login. */
    public synchronized User createUser(String phone, String password, String nickName, int sex) {
        User u = new User();
        u.uuid = nextUuid++;
        u.phone = phone;
        u.password = password == null ? "" : password;
        u.nick_name = nickName == null ? "" : nickName;
        u.sex = sex;
        u.is_register = nickName == null || nickName.isEmpty() ? 1 : 0;
        usersByPhone.put(phone, u);
        return u;
    }

    /** Issues fresh app and IM tokens; the IM token names the user ("im-" + uuid). */
    User issueTokens(User u) {
        if (u.token != null) usersByToken.remove(u.token);
        u.token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        u.r_token = "im-" + u.uuid;
        usersByToken.put(u.token, u);
        return u;
    }

    /** A new four-digit code for the phone, as an SMS would carry it. */
    String newCode(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(phone, code);
        return code;
    }

    /** The last code sent to a phone (what its owner would read in the SMS). */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    boolean takeCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        codes.remove(phone);
        return true;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<Object>();
        for (Object o : items) l.add(o);
        return l;
    }
}
