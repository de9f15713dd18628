// Stand-in for the app's server (see Backend): the endpoints, each doing the work the app expects.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Refusal;

final class Endpoints {
    private Endpoints() {
    }

    static void register(Backend b) {
        b.on(URLs.GETCODE, c -> {
            c.store.newCode(c.required("phone"));
            return "";
        });
        b.on(URLs.LOGINPSD, c -> {
            Store.User u = c.store.byPhone(c.required("phone"));
            if (u == null || u.password.isEmpty() || !u.password.equals(c.required("password"))) {
                throw new Refusal(0, "账号或密码错误");
            }
            return login(c.store.issueTokens(u));
        });
        b.on(URLs.LOGIN, c -> {
            String phone = c.required("phone");
            if (!c.store.takeCode(phone, c.required("code"))) throw new Refusal(0, "验证码错误");
            Store.User u = c.store.byPhone(phone);
            if (u == null) u = c.store.createUser(phone, "", "", 0);
            return login(c.store.issueTokens(u));
        });
        b.on(URLs.REFRESH, c -> {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("is_pay", String.valueOf(c.user().is_pay));
            return d;
        });
        b.on(URLs.VERSION, c -> new LinkedHashMap<String, Object>(c.store.version));
    }

    static Map<String, Object> login(Store.User u) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("uuid", u.uuid);
        d.put("token", u.token);
        d.put("r_token", u.r_token);
        d.put("nick_name", u.nick_name);
        d.put("sex", u.sex);
        d.put("is_pay", u.is_pay);
        d.put("member_time", u.member_time);
        d.put("is_register", u.is_register);
        return d;
    }
}
