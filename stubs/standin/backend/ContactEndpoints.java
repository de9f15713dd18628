// Stand-in for the app's server (see Backend): contacts (user search, follows, fans, friends,
// blacklist) and the groups, families and rooms a user belongs to.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.backend.Backend.Call;
import standin.backend.Backend.Refusal;

final class ContactEndpoints {
    /** Members a family holds besides its owner (the app's picker refuses more than 12 too). */
    static final int FAMILY_MAX = 12;
    static final List<String> TAGS = Arrays.asList("游戏", "音乐", "交友", "聊天", "二次元", "电竞", "才艺", "情感");

    /** A group chat (type 1) or a family (type 2); its id is the IM group's target id. */
    static final class Group {
        String id;
        int type;
        String name;
        String img = "";
        List<String> tags = new ArrayList<String>();
        Store.User owner;
        /** Members besides the owner. */
        final Set<Store.User> members = new LinkedHashSet<Store.User>();
        /** Members who turned the group's messages off. */
        final Set<Store.User> shielded = new LinkedHashSet<Store.User>();
        final Set<Store.User> applicants = new LinkedHashSet<Store.User>();

        boolean has(Store.User u) {
            return owner == u || members.contains(u);
        }
    }

    private ContactEndpoints() {
    }

    static void register(Backend b) {
        final List<Group> groups = b.store.groups;

        b.on(URLs.SEARCH, c -> {
            Store.User me = c.user();
            String word = c.required("nick_name").trim();
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : c.store.usersByPhone.values()) {
                if (u != me && (u.nick_name.contains(word) || u.userId().equals(word))) rows.add(Endpoints.profile(u));
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.FOLLOW_LIST, c -> {
            Store.User me = c.user();
            return people(me.follows, me, c);
        });
        b.on(URLs.FOLLOW_FANS, c -> {
            Store.User me = c.user();
            List<Store.User> fans = new ArrayList<Store.User>();
            for (Store.User u : c.store.usersByPhone.values()) if (u.follows.contains(me)) fans.add(u);
            return people(fans, me, c);
        });
        b.on(URLs.FRENDI_LIST, c -> {
            Store.User me = c.user();
            return people(friends(me), me, c);
        });
        b.on(URLs.BLACKLIST, c -> {
            Store.User me = c.user();
            return people(me.blocked, me, c);
        });
        b.on(URLs.REMOVER, c -> {
            Store.User me = c.user();
            if (!me.blocked.remove(c.store.byUuid(c.required("id")))) throw new Refusal(0, "该用户不在黑名单中");
            return new LinkedHashMap<String, Object>();
        });

        b.on(URLs.GET_TAGS, c -> {
            c.user();
            return TAGS;
        });
        b.on(URLs.CREATE_GROUP, c -> {
            Store.User me = c.user();
            int type = c.intParam("type", 1);
            List<Store.User> chosen = users(c, c.required("userIds"));
            chosen.remove(me);
            Group g = new Group();
            g.type = type;
            g.owner = me;
            g.members.addAll(chosen);
            if (type == 2) {
                if (familyOf(groups, me) != null) throw new Refusal(0, "你已加入家族");
                if (g.members.size() > FAMILY_MAX) throw new Refusal(0, "家族群上限" + FAMILY_MAX + "人");
                g.name = c.required("group_name").trim();
                g.img = c.required("img");
                for (Store.User u : g.members) if (familyOf(groups, u) != null) throw new Refusal(0, u.nick_name + "已加入其他家族");
                if (!c.param("tag").isEmpty()) g.tags = new ArrayList<String>(Arrays.asList(c.param("tag").split(",")));
            } else {
                StringBuilder name = new StringBuilder(me.nick_name);
                for (Store.User u : g.members) name.append("、").append(u.nick_name);
                g.name = c.param("group_name").trim().isEmpty() ? name.toString() : c.param("group_name").trim();
            }
            g.id = String.valueOf(groups.size() + 1);
            groups.add(g);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("group_id", g.id);
            return d;
        });
        b.on(URLs.GROUPLIST, c -> {
            Store.User me = c.user();
            int type = c.intParam("type", 1);
            List<Object> rows = new ArrayList<Object>();
            for (Group g : groups) {
                if (g.type != type || !g.has(me)) continue;
                List<String> imgs = new ArrayList<String>();
                if (!g.img.isEmpty()) imgs.add(g.img);
                for (Store.User u : everyone(g)) imgs.add(u.header_img);
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("group_id", g.id);
                r.put("group_name", g.name);
                r.put("img", imgs);
                rows.add(r);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.GROUP_MANAGE, c -> {
            Store.User me = c.user();
            Group g = memberOf(groups, c.required("id"), me);
            Map<String, Object> group = new LinkedHashMap<String, Object>();
            group.put("group_name", g.name);
            group.put("has_power", g.owner == me ? 1 : 0);
            group.put("is_shield", g.shielded.contains(me) ? 1 : 0);
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : everyone(g)) rows.add(Endpoints.profile(u));
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("group", group);
            d.put("rows", rows);
            return d;
        });
        b.on(URLs.CHANGE_NAME, c -> {
            Group g = ownedBy(groups, c.required("group_id"), c.user());
            g.name = c.required("group_name").trim();
            return new LinkedHashMap<String, Object>();
        });
        b.on(URLs.SHIELD_EDIT, c -> {
            Store.User me = c.user();
            Group g = memberOf(groups, c.required("id"), me);
            if (!g.shielded.remove(me)) g.shielded.add(me);
            return new LinkedHashMap<String, Object>();
        });
        Backend.Endpoint leave = c -> {
            Store.User me = c.user();
            Group g = memberOf(groups, c.required("id"), me);
            if (c.param("userIds").isEmpty()) {
                if (g.owner == me) throw new Refusal(0, g.type == 2 ? "族长不能退出家族" : "群主不能退出");
                g.members.remove(me);
                g.shielded.remove(me);
                return new LinkedHashMap<String, Object>();
            }
            if (g.owner != me) throw new Refusal(0, "没有管理权限");
            for (Store.User u : users(c, c.param("userIds"))) {
                if (!g.members.remove(u)) throw new Refusal(0, u.nick_name + "不在群里");
                g.shielded.remove(u);
            }
            return new LinkedHashMap<String, Object>();
        };
        b.on(URLs.SignOut, leave);
        b.on(URLs.SINGN_OUT, leave);
        b.on(URLs.APPLYLIST, c -> {
            Group g = ownedBy(groups, c.required("id"), c.user());
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : g.applicants) {
                Map<String, Object> r = RoomEndpoints.person(u);
                r.put("noble_id", 0);
                rows.add(r);
            }
            return Endpoints.listOf(rows);
        });
        b.on(URLs.INVITE, c -> {
            Store.User me = c.user();
            Group g = memberOf(groups, c.required("group_id"), me);
            List<Store.User> added = users(c, c.required("userIds"));
            for (Store.User u : added) if (g.applicants.contains(u) && g.owner != me) throw new Refusal(0, "没有管理权限");
            if (g.type == 2) {
                Set<Store.User> all = new LinkedHashSet<Store.User>(g.members);
                all.addAll(added);
                all.remove(g.owner);
                if (all.size() > FAMILY_MAX) throw new Refusal(0, "家族群上限" + FAMILY_MAX + "人");
                for (Store.User u : added) {
                    Group other = familyOf(groups, u);
                    if (other != null && other != g) throw new Refusal(0, u.nick_name + "已加入其他家族");
                }
            }
            for (Store.User u : added) {
                if (u != g.owner) g.members.add(u);
                g.applicants.remove(u);
            }
            return new LinkedHashMap<String, Object>();
        });
        b.on(URLs.REFUSE, c -> {
            Group g = ownedBy(groups, c.required("group_id"), c.user());
            if (!g.applicants.remove(c.store.byUuid(c.required("user_id")))) throw new Refusal(0, "没有该申请");
            return new LinkedHashMap<String, Object>();
        });
        b.on(URLs.GRUOPINFO, c -> {
            Store.User me = c.user();
            Group g = find(groups, c.required("id"));
            Map<String, Object> group = new LinkedHashMap<String, Object>();
            group.put("group_name", g.name);
            group.put("img", g.img);
            group.put("user_count", String.valueOf(g.members.size()));
            group.put("group_max", String.valueOf(FAMILY_MAX));
            group.put("in", g.has(me) ? 1 : 0);
            group.put("tag", g.tags);
            Map<String, Object> master = Endpoints.profile(g.owner);
            master.put("noble_id", 0);
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : g.members) rows.add(Endpoints.profile(u));
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("group", group);
            d.put("groupRoom", null);
            for (Store.Room r : c.store.rooms) {
                if (r.owner == g.owner) {
                    d.put("groupRoom", room(r, me));
                    break;
                }
            }
            d.put("master", master);
            d.put("rows", rows);
            return d;
        });
        b.on(URLs.APPLYGROUP, c -> {
            Store.User me = c.user();
            Group g = find(groups, c.required("id"));
            if (g.has(me)) throw new Refusal(0, "你已是家族成员");
            if (familyOf(groups, me) != null) throw new Refusal(0, "你已加入其他家族");
            if (g.members.size() >= FAMILY_MAX) throw new Refusal(0, "家族成员已满");
            if (!g.applicants.add(me)) throw new Refusal(0, "已申请，请等待审核");
            return new LinkedHashMap<String, Object>();
        });

        b.on(URLs.MYROOMLIST, c -> {
            Store.User me = c.user();
            Group family = familyOf(groups, me);
            List<Object> rows = new ArrayList<Object>();
            for (Store.Room r : c.store.rooms) {
                if (r.owner == me || r.managers.contains(me) || family != null && r.owner == family.owner) rows.add(room(r, me));
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.ROOMCHECK, c -> {
            Store.User me = c.user();
            String id = c.required("room_id");
            for (Store.Room r : c.store.rooms) if (String.valueOf(r.room_id).equals(id)) return room(r, me);
            throw new Refusal(0, "房间不存在");
        });
    }

    /** One page of people as the contact lists show them. */
    private static Map<String, Object> people(Iterable<Store.User> users, Store.User me, Call c) {
        Set<Store.User> mutual = friends(me);
        List<Object> rows = new ArrayList<Object>();
        for (Store.User u : users) {
            Map<String, Object> r = Endpoints.profile(u);
            r.put("status", Endpoints.online(u));
            r.put("tag", mutual.contains(u) ? "互相关注" : "");
            r.put("room_id", 0);
            r.put("img", "");
            rows.add(r);
        }
        return Endpoints.page(rows, c.intParam("page", 1));
    }

    /** Friends are the users one follows who follow back. */
    private static Set<Store.User> friends(Store.User me) {
        Set<Store.User> out = new LinkedHashSet<Store.User>();
        for (Store.User u : me.follows) if (u.follows.contains(me)) out.add(u);
        return out;
    }

    private static List<Store.User> users(Call c, String ids) throws Refusal {
        List<Store.User> out = new ArrayList<Store.User>();
        for (String id : ids.split(",")) {
            Store.User u = c.store.byUuid(id.trim());
            if (u == null) throw new Refusal(0, "用户不存在");
            if (!out.contains(u)) out.add(u);
        }
        return out;
    }

    private static List<Store.User> everyone(Group g) {
        List<Store.User> out = new ArrayList<Store.User>();
        out.add(g.owner);
        out.addAll(g.members);
        return out;
    }

    private static Group find(List<Group> groups, String id) throws Refusal {
        for (Group g : groups) if (g.id.equals(id)) return g;
        throw new Refusal(0, "群不存在");
    }

    private static Group memberOf(List<Group> groups, String id, Store.User u) throws Refusal {
        Group g = find(groups, id);
        if (!g.has(u)) throw new Refusal(0, "你不在该群");
        return g;
    }

    private static Group ownedBy(List<Group> groups, String id, Store.User u) throws Refusal {
        Group g = find(groups, id);
        if (g.owner != u) throw new Refusal(0, "没有管理权限");
        return g;
    }

    /** The family a user owns or belongs to; a user is in one family at most. */
    static Group familyOf(List<Group> groups, Store.User u) {
        for (Group g : groups) if (g.type == 2 && g.has(u)) return g;
        return null;
    }

    /** A room as a user sees it: power 1 owner, 2 manager, 4 visitor (who needs the password). */
    static Map<String, Object> room(Store.Room r, Store.User me) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("room_id", String.valueOf(r.room_id));
        d.put("room_name", r.room_name);
        d.put("img", r.img);
        d.put("type", r.type);
        d.put("hot", String.valueOf(r.hot));
        d.put("is_lock", r.password.isEmpty() ? 0 : 1);
        d.put("password", r.password);
        d.put("power", r.owner == me ? 1 : r.managers.contains(me) ? 2 : 4);
        return d;
    }
}
