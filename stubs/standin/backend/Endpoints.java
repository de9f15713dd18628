// Stand-in for the app's server (see Backend): the endpoints, each doing the work the app expects.
package standin.backend;

import com.tm.someone.common.api.URLs;

import io.rong.imlib.IMServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Refusal;

final class Endpoints {
    private Endpoints() {
    }

    static void register(Backend b) {
        b.on(URLs.GETCODE, c -> {
            // Without a phone the code goes to the logged-in user's own phone.
            c.store.newCode(c.param("phone").isEmpty() ? c.user().phone : c.param("phone"));
            return "";
        });
        b.on(URLs.LOGINPSD, c -> {
            Store.User u = c.store.byPhone(c.required("phone"));
            if (u == null || u.password.isEmpty() || !u.password.equals(c.required("password"))) {
                throw new Refusal(0, "账号或密码错误");
            }
            if (u.cancelled) throw new Refusal(405, "账号已注销,请激活");
            locate(c, u);
            return login(c.store.issueTokens(u));
        });
        b.on(URLs.LOGIN, c -> {
            String phone = c.required("phone");
            if (!c.store.takeCode(phone, c.required("code"))) throw new Refusal(0, "验证码错误");
            Store.User u = c.store.byPhone(phone);
            if (u == null) {
                u = c.store.createUser(phone, c.param("password"), "", c.intParam("sex", 0));
                // the service desk greets the new account in the helper chat (a help item: {"title"})
                IMServer.get().deliver("sysCustomer", Message.obtain(u.userId(), Conversation.ConversationType.PRIVATE,
                        TextMessage.obtain("{\"title\":\"欢迎加入，有问题随时问我\"}")));
            }
            if (u.cancelled) throw new Refusal(405, "账号已注销,请激活");
            locate(c, u);
            return login(c.store.issueTokens(u));
        });
        b.on(URLs.REFRESH, c -> {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            locate(c, c.user());
            d.put("is_pay", String.valueOf(c.user().is_pay));
            return d;
        });
        b.on(URLs.VERSION, c -> new LinkedHashMap<String, Object>(c.store.version));
        b.on(URLs.BANNER, c -> {
            List<Object> out = new ArrayList<Object>();
            for (Seed.Banner banner : c.store.banners) {
                if (c.param("cid").equals(banner.cid)) out.add(banner);
            }
            return out;
        });
        b.on(URLs.MEMBERVIEW, c -> {
            Store.User u = c.user();
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("header_img", u.header_img);
            info.put("nick_name", u.nick_name);
            info.put("member_time", u.member_time);
            info.put("is_year", 0);
            info.put("time", u.member_time == 0 ? "" : day(u.member_time));
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("rows", c.store.vipPlans);
            d.put("userInfo", info);
            return d;
        });
        b.on(URLs.CATE, c -> {
            List<Object> out = new ArrayList<Object>();
            for (Store.Skill k : c.store.skills) if (String.valueOf(k.type).equals(c.param("type"))) out.add(k);
            return out;
        });
        b.on(URLs.SQUARE, c -> {
            List<Object> rows = new ArrayList<Object>();
            for (Store.Service s : c.store.services) {
                if (!"1".equals(s.status)) continue;
                Map<String, Object> r = provider(s);
                r.put("apply_id", s.apply_id);
                r.put("custom_sign", s.user.sign);
                r.put("explain", s.explain);
                r.put("level", String.valueOf(Store.levelOf(s.user.experience)));
                r.put("skill_name", s.skill.skill_name);
                r.put("skill_type", s.skill.type);
                r.put("voice", s.voice);
                rows.add(r);
            }
            Map<String, Object> d = page(rows, c.intParam("page", 1));
            d.put("city", c.user().city);
            return d;
        });
        b.on(URLs.CATE_SCREEN, c -> {
            Store.User me = c.user();
            String city = city(me.city);
            int skillId = c.intParam("skill_id", 0);
            List<Object> rows = new ArrayList<Object>();
            List<Store.Service> found = new ArrayList<Store.Service>();
            for (Store.Service s : c.store.services) {
                if (!"1".equals(s.status) || skillId > 0 && s.skill.skill_id != skillId) continue;
                if ("city".equals(c.param("order")) && !city.isEmpty() && !city.equals(city(s.user.city))) continue;
                if (!c.param("sex").isEmpty() && !c.param("sex").equals(String.valueOf(s.user.sex))) continue;
                if (!c.param("grade").isEmpty() && !("," + c.param("grade") + ",").contains("," + s.grade + ",")) continue;
                if (!c.param("form_id").isEmpty() && !HomeEndpoints.offers(s, c.param("form_id"))) continue;
                found.add(s);
            }
            HomeEndpoints.sort(c.store, found, c.param("order"));
            for (Store.Service s : found) {
                Map<String, Object> r = provider(s);
                r.put("distance", distance(me, s.user));
                r.put("room_id", 0);
                r.put("sex", s.user.sex);
                r.put("skill_id", s.skill.skill_id);
                Map<String, Object> skill = new LinkedHashMap<String, Object>();
                skill.put("apply_id", s.apply_id);
                skill.put("skill_name", s.skill.skill_name);
                skill.put("voice", s.voice);
                r.put("skill", skill);
                rows.add(r);
            }
            return page(rows, c.intParam("page", 1));
        });
        b.on(URLs.GETUSER_INFO, c -> {
            Store.User u = c.user();
            Map<String, Object> d = profile(u);
            d.put("ID", u.identity);
            d.put("phone", u.phone);
            d.put("age", u.age);
            d.put("is_real", u.is_real);
            d.put("filter", u.filter);
            d.put("hall", u.hall);
            d.put("invite", u.invite);
            return d;
        });
        b.on(URLs.USER_LEVEL, c -> {
            Store.User u = c.user();
            int level = Store.levelOf(u.experience);
            int next = Math.min(level + 1, Store.LEVEL_AT.length - 1);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("level", level);
            d.put("color", Store.LEVEL_COLOR[level]);
            d.put("nexLevel", next);
            d.put("nexColor", Store.LEVEL_COLOR[next]);
            d.put("experience", u.experience);
            d.put("nextExperience", Store.LEVEL_AT[next]);
            return d;
        });
        b.on(URLs.GET_SERVICE, c -> {
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : c.store.usersByPhone.values()) {
                if (!u.service) continue;
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("user_id", u.userId());
                r.put("nick_name", u.nick_name);
                rows.add(r);
            }
            return new Backend.Rows(rows);
        });
        b.on(URLs.USERINFO, c -> {
            Store.User u = c.store.byUuid(c.required("id"));
            if (u == null) throw new Refusal(0, "用户不存在");
            return profile(u);
        });
        b.on(URLs.MY_CIRCLE, c -> {
            Store.User me = c.user();
            ContactEndpoints.Group family = ContactEndpoints.familyOf(c.store.groups, me);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("group_id", family == null ? 0 : Integer.parseInt(family.id));
            d.put("noble_id", VipEndpoints.active(c.store.nobles, me).id);
            d.put("room_id", 0);
            for (Store.Room r : c.store.rooms) {
                if (r.owner == me) {
                    d.put("room_id", r.room_id);
                    break;
                }
            }
            return d;
        });
    }

    /** The user fields every listing of a person carries. */
    static Map<String, Object> profile(Store.User u) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("user_id", u.userId());
        d.put("uuid", String.valueOf(u.uuid));
        d.put("nick_name", u.nick_name);
        d.put("header_img", u.header_img);
        d.put("sex", u.sex);
        d.put("sign", u.sign);
        return d;
    }

    /**
     * A user's circles as the profile pages list them to the viewer: the family (and its tags as
     * the interest tags), the rooms the user owns, the gifts received by kind and the guard of the
     * highest tier.
     */
    static void circles(Store store, Store.User u, Store.User viewer, Map<String, Object> d) {
        List<Object> families = new ArrayList<Object>();
        List<String> tags = new ArrayList<String>();
        ContactEndpoints.Group family = ContactEndpoints.familyOf(store.groups, u);
        if (family != null) {
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("group_id", family.id);
            g.put("group_name", family.name);
            g.put("img", family.img);
            g.put("is_join", family.has(viewer) ? 1 : 0);
            g.put("num", String.valueOf(family.members.size()));
            families.add(g);
            tags.addAll(family.tags);
        }
        List<Object> rooms = new ArrayList<Object>();
        for (Store.Room r : store.rooms) {
            if (r.owner != u) continue;
            Map<String, Object> m = ContactEndpoints.room(r, viewer);
            m.put("onRoom", 0);
            rooms.add(m);
        }
        Map<String, Map<String, Object>> gifts = new LinkedHashMap<String, Map<String, Object>>();
        int count = 0;
        for (RoomEndpoints.Gift g : store.gifts) {
            if (g.to != u) continue;
            Map<String, Object> m = gifts.get(g.name);
            if (m == null) {
                m = new LinkedHashMap<String, Object>();
                m.put("gift_name", g.name);
                m.put("num", "0");
                m.put("price", WalletEndpoints.amount(g.total / g.count));
                m.put("thumbnail", g.thumbnail);
                gifts.put(g.name, m);
            }
            m.put("num", String.valueOf(Integer.parseInt((String) m.get("num")) + g.count));
            count += g.count;
        }
        ChatEndpoints.Guard top = null;
        for (ChatEndpoints.Guard g : store.guards) {
            if (g.user == u && g.end > System.currentTimeMillis() / 1000 && (top == null || g.type > top.type)) top = g;
        }
        Map<String, Object> guard = null;
        if (top != null) {
            guard = new LinkedHashMap<String, Object>();
            guard.put("type", top.type);
            guard.put("header_img", top.guard.header_img);
        }
        d.put("interestTag", tags);
        d.put("group_list", families);
        d.put("room_list", rooms);
        d.put("gift_list", new ArrayList<Object>(gifts.values()));
        d.put("gift_count", String.valueOf(count));
        d.put("guard", guard);
    }

    static Map<String, Object> provider(Store.Service s) {
        Map<String, Object> r = profile(s.user);
        r.put("is_member", member(s.user) ? 1 : 0);
        r.put("is_real", s.user.is_real);
        r.put("mini_price", s.mini_price);
        r.put("status", online(s.user));
        return r;
    }

    /** 在线 while the user holds a login token, else 离线. */
    static String online(Store.User u) {
        return u.token != null ? "在线" : "离线";
    }

    /** Keeps the place and position the app sends with a login or a refresh (when it has them). */
    static void locate(Call c, Store.User u) {
        if (c.param("log").isEmpty()) return;
        u.longitude = Double.parseDouble(c.param("log"));
        u.latitude = c.param("lat").isEmpty() ? 0 : Double.parseDouble(c.param("lat"));
        if (!c.param("place").isEmpty()) u.city = c.param("place");
    }

    /** The city of a place ("杭州市西湖区" is in "杭州市"); a place naming no city is its own. */
    static String city(String place) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^.*?(市|自治州|盟|地区)").matcher(place);
        return m.lookingAt() ? m.group() : place;
    }

    /** Kilometres between two users' positions along the earth's surface; 0 when either sent none. */
    static double distance(Store.User a, Store.User b) {
        if (a.longitude == 0 && a.latitude == 0 || b.longitude == 0 && b.latitude == 0) return 0.0;
        double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static boolean member(Store.User u) {
        return u.member_time * 1000 > System.currentTimeMillis();
    }

    /** The skills a user offers, as the profile pages list them. */
    static List<Map<String, Object>> skills(Store store, Store.User u) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Store.Service s : store.services) {
            if (s.user != u) continue;
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("apply_id", String.valueOf(s.apply_id));
            r.put("skill_id", String.valueOf(s.skill.skill_id));
            r.put("skill_name", s.skill.skill_name);
            r.put("img", s.skill.img);
            r.put("type", s.skill.type);
            rows.add(r);
        }
        return rows;
    }

    /** A time (ms) as the lists show it. */
    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** The day of a time in seconds. */
    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** A whole list: {data}. */
    static Map<String, Object> listOf(List<?> rows) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("data", rows);
        return d;
    }

    /** One page of 20 rows: {hasNext, data}. */
    static Map<String, Object> page(List<Object> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * 20)), to = Math.min(rows.size(), from + 20);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("hasNext", to < rows.size());
        d.put("data", new ArrayList<Object>(rows.subList(from, to)));
        return d;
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
