// Stand-in for the app's server (see Backend): the own profile page, its editing (fields, photos,
// videos), the tag and job catalogues and the settings switches.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Refusal;

final class ProfileEndpoints {
    private static final String[] TAGS = {"阳光开朗", "温柔体贴", "幽默风趣", "文艺青年", "游戏达人", "吃货"};
    private static final String[][] JOBS = {
            {"IT/互联网", "程序员", "产品经理", "设计师"},
            {"教育", "教师", "学生"},
            {"服务业", "厨师", "导游", "店主"}};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** The day of each month (January first) on which its second sign begins. */
    private static final int[] SIGN_FROM = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private ProfileEndpoints() {
    }

    static void register(Backend b) {
        int[] nextId = {1};

        Backend.Endpoint page = c -> {
            Store.User u = c.user();
            Map<String, Object> d = Endpoints.profile(u);
            d.put("age", u.age);
            d.put("birthday", u.birthday);
            d.put("constellation", constellation(u.birthday));
            d.put("job", u.job);
            d.put("tag", u.tag);
            d.put("place", u.city);
            d.put("status", "在线");
            d.put("is_real", u.is_real);
            d.put("is_member", Endpoints.member(u) ? 1 : 0);
            d.put("img_max", Endpoints.member(u) ? 12 : 9);
            d.put("imgs", u.photos);
            d.put("vod", u.videos);
            List<Map<String, Object>> skills = Endpoints.skills(c.store, u);
            for (Map<String, Object> k : skills) k.put("num", "0");
            d.put("skill_list", skills);
            Endpoints.circles(c.store, u, u, d);
            return d;
        };
        b.on(URLs.USER_INFO, page);
        b.on(URLs.GET_USER_INFO, page);
        b.on(URLs.TAG_LIST, c -> {
            List<Object> out = new ArrayList<>();
            for (String t : TAGS) out.add(Map.of("tag_name", t));
            return out;
        });
        b.on(URLs.JOB_LIST, c -> {
            List<Object> out = new ArrayList<>();
            int id = 1;
            for (String[] group : JOBS) {
                List<Object> items = new ArrayList<>();
                for (int i = 1; i < group.length; i++) items.add(Map.of("id", String.valueOf(id++), "name", group[i]));
                out.add(Map.of("name", group[0], "items", items));
            }
            return out;
        });
        b.on(URLs.CHANGE_IMG, c -> {
            Store.User u = c.user();
            String img = c.required("img");
            List<Map<String, Object>> mine = u.photos;
            Map<String, Object> p;
            if (c.params.containsKey("img_id")) {
                p = find(mine, "img_id", c.intParam("img_id", 0));
            } else {
                int max = Endpoints.member(u) ? 12 : 9;
                if (mine.size() >= max) throw new Refusal(0, "最多上传" + max + "张照片");
                p = new LinkedHashMap<>();
                p.put("img_id", nextId[0]++);
                mine.add(p);
            }
            p.put("img", img);
            return p;
        });
        b.on(URLs.DELETE_IMG, c -> {
            Store.User u = c.user();
            return remove(u.photos, "img_id", c.intParam("img_id", 0));
        });
        b.on(URLs.ADD_VIDEO, c -> {
            Store.User u = c.user();
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("pid", nextId[0]++);
            v.put("play_url", c.required("play_url"));
            v.put("img", c.param("img"));
            v.put("play_num", "0");
            u.videos.add(v);
            return v;
        });
        b.on(URLs.DELETE_VIDEO, c -> {
            Store.User u = c.user();
            return remove(u.videos, "pid", c.intParam("id", 0));
        });
        b.on(URLs.SKILL_EDITEXTRA, c -> {
            Store.User u = c.user();
            u.invite = c.intParam("invite", u.invite) == 1 ? 1 : 0;
            u.hall = c.intParam("hall", u.hall) == 1 ? 1 : 0;
            u.filter = c.intParam("filter", u.filter) == 1 ? 1 : 0;
            return Map.of("invite", u.invite, "hall", u.hall, "filter", u.filter);
        });
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, int id) throws Refusal {
        for (Map<String, Object> m : items) if (m.get(key).equals(id)) return m;
        throw new Refusal(0, "不存在或已删除");
    }

    private static Map<String, Object> remove(List<Map<String, Object>> items, String key, int id) throws Refusal {
        Map<String, Object> m = find(items, key, id);
        items.remove(m);
        return m;
    }

    /** The star sign of a "yyyy-MM-dd" birthday, "" when none is set. */
    static String constellation(String birthday) {
        if (birthday.length() < 10) return "";
        int month = Integer.parseInt(birthday.substring(5, 7)), day = Integer.parseInt(birthday.substring(8, 10));
        return SIGNS[day >= SIGN_FROM[month - 1] ? month % 12 : month - 1];
    }
}
