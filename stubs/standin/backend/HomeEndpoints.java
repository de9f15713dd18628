// Stand-in for the app's server (see Backend): the home and discovery endpoints (category detail
// and search, service detail, other users' profiles, follows and blocks, paid chat invites, reports).
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.backend.Backend.Refusal;

final class HomeEndpoints {
    /** The server's settings: the age range of the condition search, the price of a chat red packet. */
    static final String AGE_RANGE = "18,60";
    static final double RED_PACKET = 10;

    private HomeEndpoints() {
    }

    /** New chats a user may open a day at each level. */
    static int dailyChats(int level) {
        return 3 * (level + 1);
    }

    static void register(Backend b) {
        // sender id > receiver id of each red packet sent; per user and day, the users asked to chat.
        Set<String> beckoned = new HashSet<String>();
        Map<String, Set<String>> chatsToday = new HashMap<String, Set<String>>();

        b.on(URLs.CATE_DETAIL, c -> {
            c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            int id = c.intParam("id", 0);
            Store.Skill k = c.store.skill(id);
            if (id == -1) {
                // "all categories": the forms of every online category
                List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
                for (Store.Skill s : c.store.skills) {
                    for (Map<String, String> f : s.form) if (s.type == 1 && !forms.contains(f)) forms.add(f);
                }
                k = new Store.Skill();
                k.skill_id = -1;
                k.skill_name = "全部";
                k.type = 1;
                k.form = forms;
            } else if (k == null) {
                throw new Refusal(0, "分类不存在");
            }
            d.put("form", k.form);
            d.put("grade", k.grade);
            d.put("is_fast", k.is_fast);
            d.put("skill_name", k.skill_name);
            d.put("spec", k.spec);
            d.put("tags", k.tags);
            d.put("type", k.type);
            return d;
        });
        b.on(URLs.EXPLAIN, c -> {
            c.user();
            if (!"age".equals(c.param("field"))) throw new Refusal(0, "没有这项说明");
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("age", AGE_RANGE);
            return d;
        });
        b.on(URLs.CATE_SEARCH, c -> {
            Store.User me = c.user();
            String[] ages = c.param("section").isEmpty() ? new String[0] : c.param("section").split(",");
            int skillId = c.intParam("skill_id", 0), sex = c.intParam("sex", 0);
            String city = c.param("city");
            List<Object> rows = new ArrayList<Object>();
            for (Store.Service s : c.store.services) {
                if (!"1".equals(s.status) || skillId > 0 && s.skill.skill_id != skillId) continue;
                if (sex != 0 && s.user.sex != sex) continue;
                if (!city.isEmpty() && !"-1".equals(city) && !city.equals(Endpoints.city(s.user.city))) continue;
                if (ages.length > 0) {
                    int age;
                    try {
                        age = Integer.parseInt(s.user.age.trim());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (age < Integer.parseInt(ages[0].trim()) || ages.length > 1 && age > Integer.parseInt(ages[1].trim())) continue;
                }
                Map<String, Object> r = Endpoints.provider(s);
                r.put("apply_id", s.apply_id);
                r.put("distance", Endpoints.distance(me, s.user));
                r.put("room_id", 0);
                r.put("skill_name", s.skill.skill_name);
                r.put("voice", s.voice);
                rows.add(r);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.SKILLDETAIL, c -> {
            Store.User me = c.user();
            Store.Service s = service(c.store, c.required("id"));
            Map<String, Object> d = Endpoints.provider(s);
            d.put("age", s.user.age);
            d.put("explain", s.explain);
            d.put("img", s.img);
            d.put("is_follow", followState(me, s.user));
            d.put("items", media(s));
            d.put("my_form_id", s.skill.form.isEmpty() ? "" : s.skill.form.get(0).get("form_id"));
            d.put("my_grade", s.grade);
            d.put("skill_name", s.skill.skill_name);
            d.put("type", s.skill.type);
            d.put("voice", s.voice);
            return d;
        });
        b.on(URLs.SKILLCOUNT, c -> {
            c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("forms", service(c.store, c.required("id")).skill.form);
            return d;
        });
        b.on(URLs.OTHERINFO, c -> {
            Store.User me = c.user(), u = other(c);
            Map<String, Object> d = Endpoints.profile(u);
            d.put("age", u.age);
            d.put("place", u.city);
            d.put("status", Endpoints.online(u));
            d.put("is_real", u.is_real);
            d.put("is_member", Endpoints.member(u) ? 1 : 0);
            d.put("is_follow", followState(me, u));
            List<Map<String, Object>> skills = Endpoints.skills(c.store, u);
            for (Map<String, Object> k : skills) k.put("num", "0");
            d.put("skill_list", skills);
            d.put("imgs", u.photos);
            d.put("vod", u.videos);
            Endpoints.circles(c.store, u, me, d);
            return d;
        });
        b.on(URLs.FOLLOW, c -> {
            Store.User me = c.user(), u = other(c);
            if (!me.follows.add(u)) throw new Refusal(0, "已关注");
            me.blocked.remove(u);
            return "";
        });
        b.on(URLs.CANCEL_FOLLOW, c -> {
            if (!c.user().follows.remove(other(c))) throw new Refusal(0, "未关注");
            return "";
        });
        b.on(URLs.PULLLACK, c -> {
            Store.User me = c.user(), u = other(c);
            if (!me.blocked.add(u)) throw new Refusal(0, "已在黑名单");
            me.follows.remove(u);
            return "";
        });
        b.on(URLs.REMOVEPULLLACK, c -> {
            if (!c.user().blocked.remove(other(c))) throw new Refusal(0, "不在黑名单");
            return "";
        });
        b.on(URLs.STRANGE, c -> {
            Store.User me = c.user(), u = other(c);
            int level = Store.levelOf(me.experience);
            boolean first = !beckoned.contains(me.userId() + ">" + u.userId());
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            ChatEndpoints.chatState(c.store, me, u, d);
            d.put("level", String.valueOf(level + 1));
            d.put("price", String.valueOf(RED_PACKET));
            d.put("coin", String.valueOf(me.balance));
            d.put("is_first", first ? 1 : 0);
            if (first && "yes".equals(c.param("select"))) {
                String day = me.userId() + new SimpleDateFormat("yyyyMMdd").format(new Date());
                Set<String> asked = chatsToday.computeIfAbsent(day, k -> new HashSet<String>());
                if (!asked.contains(u.userId()) && asked.size() >= dailyChats(level)) {
                    throw new Refusal(401, "今日聊天已达上限", d);
                }
                asked.add(u.userId());
            }
            return d;
        });
        b.on(URLs.BECKONING, c -> {
            Store.User me = c.user(), u = other(c);
            double price = RED_PACKET;
            if (!c.param("form_id").isEmpty()) {
                Store.Service offered = null;
                for (Store.Service s : c.store.services) if (s.user == u && offers(s, c.param("form_id"))) offered = s;
                if (offered == null) throw new Refusal(0, "对方没有这项服务");
                price = Double.parseDouble(offered.mini_price);
            }
            if (me.balance < price) throw new Refusal(0, "余额不足");
            me.balance -= price;
            beckoned.add(me.userId() + ">" + u.userId());
            return "";
        });
        b.on(URLs.REPORT, c -> {
            Store.User me = c.user();
            String reason = c.required("reason");
            if (reason.length() > 50) throw new Refusal(0, "字数不能超过50");
            if ("2".equals(c.param("type"))) other(c);
            Map<String, Object> r = new LinkedHashMap<String, Object>(c.params);
            r.put("from", me.userId());
            r.put("imgs", c.required("imgs"));
            c.store.reports.add(r);
            return "";
        });
    }

    /** The media grid of a service detail: its cover picture and its video (with the video's cover), those it has. */
    static List<Object> media(Store.Service s) {
        List<Object> items = new ArrayList<Object>();
        if (!s.img.isEmpty()) items.add(Map.of("type", "img", "img", s.img, "src", s.img));
        if (!s.video.isEmpty()) items.add(Map.of("type", "video", "img", s.video_img, "src", s.video));
        return items;
    }

    /** 2 blocked by me, 1 followed by me, 0 neither. */
    static int followState(Store.User me, Store.User u) {
        return me.blocked.contains(u) ? 2 : me.follows.contains(u) ? 1 : 0;
    }

    static Store.User other(Backend.Call c) throws Refusal {
        Store.User u = c.store.byUuid(c.required("id"));
        if (u == null) throw new Refusal(0, "用户不存在");
        if (u == c.store.byToken(c.token)) throw new Refusal(0, "不能对自己操作");
        return u;
    }

    static Store.Service service(Store store, String applyId) throws Refusal {
        for (Store.Service s : store.services) if (String.valueOf(s.apply_id).equals(applyId)) return s;
        throw new Refusal(0, "服务不存在");
    }

    /** Whether the service is given in the form (a service is given in each form of its skill). */
    static boolean offers(Store.Service s, String formId) {
        for (Map<String, String> f : s.skill.form) if (formId.equals(f.get("form_id"))) return true;
        return false;
    }

    /** Orders a service list: "discount" cheapest first, "hot" most followed first, "online" online first. */
    static void sort(Store store, List<Store.Service> list, String order) {
        Comparator<Store.Service> by = null;
        if ("discount".equals(order)) by = Comparator.comparingDouble(s -> Double.parseDouble(s.mini_price));
        if ("hot".equals(order)) by = Comparator.comparingInt(s -> -followers(store, s.user));
        if ("online".equals(order)) by = Comparator.comparingInt(s -> s.user.token != null ? 0 : 1);
        if (by != null) Collections.sort(list, by);
    }

    static int followers(Store store, Store.User u) {
        int n = 0;
        for (Store.User f : store.usersByPhone.values()) if (f.follows.contains(u)) n++;
        return n;
    }
}
