// Stand-in for the app's server (see Backend): the voice rooms' parts that this build has (the
// room screen itself is not part of it): who is in a room and the owner's and managers' actions on
// them (leaving, managers, kicks, mutes, its log), the gifts given in rooms and the rankings made
// of them, guard pairs, the rooms' music and categories.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Refusal;

public final class RoomEndpoints {
    /** Power in a room: 1 owner, 2 manager, 4 visitor (a lower number outranks a higher one). */
    static final int OWNER = 1, MANAGER = 2, VISITOR = 4;

    public static class Room {
        public final String id;
        public final Store.User owner;
        final Map<String, Store.User> online = new LinkedHashMap<String, Store.User>();
        final Map<String, Store.User> managers = new LinkedHashMap<String, Store.User>();
        /** Kicked users and when (ms) they may come back; muted users and when their mute ends. */
        final Map<String, Long> black = new LinkedHashMap<String, Long>();
        final Map<String, Long> muted = new LinkedHashMap<String, Long>();
        final List<Map<String, Object>> log = new ArrayList<Map<String, Object>>();

        Room(String id, Store.User owner) {
            this.id = id;
            this.owner = owner;
            online.put(owner.userId(), owner);
        }

        /** Who is in the room, manages it, is kicked out of it, is muted in it (user ids). */
        public java.util.Set<String> online() {
            return online.keySet();
        }

        public java.util.Set<String> managers() {
            return managers.keySet();
        }

        public java.util.Set<String> kicked() {
            return black.keySet();
        }

        public java.util.Set<String> muted() {
            return muted.keySet();
        }

        int power(Store.User u) {
            return u == owner ? OWNER : managers.containsKey(u.userId()) ? MANAGER : VISITOR;
        }

        /** A user joins the room, refused while kicked. */
        public void enter(Store.User u) throws Refusal {
            Long until = black.get(u.userId());
            if (until != null && until > System.currentTimeMillis()) throw new Refusal(0, "你已被踢出房间");
            online.put(u.userId(), u);
        }
    }

    /** A gift given from one user to another, in a room or not (room null). */
    public static class Gift {
        final Store.User from, to;
        final String room;
        final String name;
        final int count;
        final double total;
        final long time = System.currentTimeMillis();
        /** The gift's picture, as the gift list gives it ("" when not known). */
        String thumbnail = "";

        Gift(Store.User from, Store.User to, String room, String name, int count, double total) {
            this.from = from;
            this.to = to;
            this.room = room;
            this.name = name;
            this.count = count;
            this.total = total;
        }
    }

    final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    final List<Gift> gifts;
    /** The guards, kept with those bought through GUARDUSER (ChatEndpoints). */
    private final List<ChatEndpoints.Guard> guards;
    private int nextRoom = 1001;
    private static final Map<Store, RoomEndpoints> AREAS = new HashMap<Store, RoomEndpoints>();

    public static RoomEndpoints of(Backend b) {
        return AREAS.get(b.store);
    }

    /** Opens a room owned by the user (what the room screen's create leaves). */
    public synchronized Room open(Store.User owner) {
        Room r = new Room(String.valueOf(nextRoom++), owner);
        rooms.put(r.id, r);
        return r;
    }

    private RoomEndpoints(Store store) {
        gifts = store.gifts;
        guards = store.guards;
    }

    /** Records a gift (what giving one in a room or a chat leaves). */
    public synchronized Gift give(Store.User from, Store.User to, String room, String name, int count, double total) {
        Gift g = new Gift(from, to, room, name, count, total);
        gifts.add(g);
        return g;
    }

    /** Makes guard the lowest-tier guard of user until the given time (ms). */
    public synchronized void guard(Store.User guard, Store.User user, long until) {
        ChatEndpoints.Guard g = new ChatEndpoints.Guard();
        g.guard = guard;
        g.user = user;
        g.type = 1;
        g.end = until / 1000;
        guards.add(g);
    }

    static void register(Backend b) {
        RoomEndpoints a = new RoomEndpoints(b.store);
        AREAS.put(b.store, a);
        b.on(URLs.OUTROOM, c -> {
            a.room(c).online.remove(c.user().userId());
            return "";
        });
        b.on(URLs.ONLINELIST, c -> {
            Room r = a.room(c);
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : r.online.values()) {
                Map<String, Object> row = person(u);
                row.put("power", r.power(u));
                rows.add(row);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        for (String url : new String[]{URLs.ROOMMANAGE, URLs.DDMANAGE, URLs.YLMANAGE}) {
            b.on(url, c -> {
                Room r = a.room(c);
                Store.User u = a.target(c, r, OWNER);
                r.managers.put(u.userId(), u);
                a.log(r, c.user(), "设置", u, "为管理员");
                return "";
            });
        }
        for (String url : new String[]{URLs.CANCELMANAGE, URLs.DDCANCELMANAGE, URLs.YLCANCELMANAGE}) {
            b.on(url, c -> {
                Room r = a.room(c);
                Store.User u = a.target(c, r, OWNER);
                if (r.managers.remove(u.userId()) == null) throw new Refusal(0, "该用户不是管理员");
                a.log(r, c.user(), "取消", u, "的管理员");
                return "";
            });
        }
        for (String url : new String[]{URLs.MANAGELIST, URLs.DDMANAGELIST, URLs.YLMANAGELIST}) {
            b.on(url, c -> {
                List<Object> rows = new ArrayList<Object>();
                for (Store.User u : a.room(c).managers.values()) {
                    Map<String, Object> row = person(u);
                    row.put("status", MANAGER);
                    rows.add(row);
                }
                return Endpoints.page(rows, c.intParam("page", 1));
            });
        }
        for (String url : new String[]{URLs.ADDBLACK, URLs.DDADDBLACK, URLs.YLADDBLACK}) {
            b.on(url, c -> {
                Room r = a.room(c);
                Store.User u = a.target(c, r, MANAGER);
                r.online.remove(u.userId());
                r.black.put(u.userId(), System.currentTimeMillis() + c.intParam("time", 60) * 60000L);
                a.log(r, c.user(), "将", u, "踢出房间");
                return "";
            });
        }
        for (String url : new String[]{URLs.ROMVEBLACK, URLs.DDROMVEBLACK, URLs.YLROMVEBLACK}) {
            b.on(url, c -> {
                Room r = a.room(c);
                Store.User u = a.target(c, r, MANAGER);
                if (r.black.remove(u.userId()) == null) throw new Refusal(0, "该用户不在黑名单中");
                a.log(r, c.user(), "将", u, "移出黑名单");
                return "";
            });
        }
        b.on(URLs.ROOMBLACKLIST, c -> {
            Room r = a.room(c);
            List<Object> rows = new ArrayList<Object>();
            for (Map.Entry<String, Long> e : r.black.entrySet()) {
                Map<String, Object> row = person(c.store.byUuid(e.getKey()));
                row.put("minute", String.valueOf(Math.max(0, (e.getValue() - System.currentTimeMillis()) / 60000)));
                row.put("update_time", Endpoints.time(e.getValue()));
                rows.add(row);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        for (String url : new String[]{URLs.BANNED, URLs.DDBANNED, URLs.YLBANNED}) {
            b.on(url, c -> {
                Room r = a.room(c);
                Store.User u = a.target(c, r, MANAGER);
                r.muted.put(u.userId(), System.currentTimeMillis() + c.intParam("time", 5) * 60000L);
                a.log(r, c.user(), "将", u, "禁言");
                return "";
            });
        }
        for (String url : new String[]{URLs.CANBANNED, URLs.DDCANBANNED, URLs.YLCANBANNED}) {
            b.on(url, c -> {
                Room r = a.room(c);
                Store.User u = a.target(c, r, MANAGER);
                if (r.muted.remove(u.userId()) == null) throw new Refusal(0, "该用户未被禁言");
                a.log(r, c.user(), "解除", u, "的禁言");
                return "";
            });
        }
        for (String url : new String[]{URLs.BANDLIST, URLs.DDBANDLIST, URLs.YLBANDLIST}) {
            b.on(url, c -> {
                Room r = a.room(c);
                List<Object> rows = new ArrayList<Object>();
                for (Map.Entry<String, Long> e : r.muted.entrySet()) {
                    if (e.getValue() < System.currentTimeMillis()) continue;
                    Map<String, Object> row = person(c.store.byUuid(e.getKey()));
                    row.put("end_time", Endpoints.time(e.getValue()));
                    rows.add(row);
                }
                return new Backend.Rows(rows);
            });
        }
        b.on(URLs.ROOMLOG, c -> {
            List<Object> rows = new ArrayList<Object>(a.room(c).log);
            java.util.Collections.reverse(rows);
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.ROOMGIFT, c -> {
            Room r = a.room(c);
            List<Object> rows = new ArrayList<Object>();
            for (Gift g : a.gifts) {
                if (!r.id.equals(g.room)) continue;
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("nick_name", g.from.nick_name);
                row.put("to_user", g.to.nick_name);
                row.put("total", String.valueOf((long) g.total));
                row.put("create_time", Endpoints.time(g.time));
                rows.add(0, row);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.GIVINGLIST, c -> {
            // 魅力榜 (field=get) ranks what users received, the other list what they gave
            boolean received = "get".equals(c.param("field"));
            long since = System.currentTimeMillis() - ("month".equals(c.param("type")) ? 30L : "week".equals(c.param("type")) ? 7L : 1L) * 86400000L;
            Map<Store.User, Double> totals = new LinkedHashMap<Store.User, Double>();
            for (Gift g : a.gifts) {
                if (g.time < since || (!c.param("room_id").isEmpty() && !c.param("room_id").equals(g.room))) continue;
                Store.User who = received ? g.to : g.from;
                totals.put(who, totals.getOrDefault(who, 0.0) + g.total);
            }
            List<Map.Entry<Store.User, Double>> ranked = new ArrayList<Map.Entry<Store.User, Double>>(totals.entrySet());
            ranked.sort(Comparator.comparing((Map.Entry<Store.User, Double> e) -> e.getValue()).reversed());
            List<Object> rows = new ArrayList<Object>();
            for (Map.Entry<Store.User, Double> e : ranked) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("user_id", e.getKey().userId());
                row.put("total", String.valueOf(e.getValue().longValue()));
                row.put("level", String.valueOf(Store.levelOf(e.getKey().experience)));
                row.put("noble_id", 0);
                row.put("userInfo", Endpoints.profile(e.getKey()));
                rows.add(row);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.PROTECTLIST, c -> {
            // each guard pair (once, whatever tiers it holds), ranked by what the guard gave the one it guards
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            java.util.Set<String> pairs = new java.util.HashSet<String>();
            for (ChatEndpoints.Guard gd : a.guards) {
                if (gd.end * 1000 < System.currentTimeMillis() || !pairs.add(gd.guard.userId() + gd.user.userId())) continue;
                double total = 0;
                for (Gift g : a.gifts) if (g.from == gd.guard && g.to == gd.user) total += g.total;
                Map<String, Object> row = person(gd.guard);
                row.put("noble_id", VipEndpoints.active(c.store.nobles, gd.guard).id);
                row.put("to_user", gd.user.userId());
                row.put("to_nick_name", gd.user.nick_name);
                row.put("to_header_img", gd.user.header_img);
                row.put("total", total);
                rows.add(row);
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> (Double) m.get("total")).reversed());
            return Endpoints.listOf(rows.subList(0, Math.min(rows.size(), c.intParam("size", 30))));
        });
        b.on(URLs.RANKLIST, c -> {
            // cid 1 真爱: the pairs who gave each other the most; 2 手气榜 is the boxes' (VipEndpoints
            // answers it); 3 爵位: the users holding a noble tier, the highest first
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            if (c.intParam("cid", 0) == 1) {
                Map<String, Map<String, Object>> pairs = new LinkedHashMap<String, Map<String, Object>>();
                for (Gift g : a.gifts) {
                    Map<String, Object> row = pairs.get(g.from.userId() + g.to.userId());
                    if (row == null) {
                        row = person(g.from);
                        row.put("to_user", g.to.userId());
                        row.put("to_nick_name", g.to.nick_name);
                        row.put("to_header_img", g.to.header_img);
                        row.put("thumbnail", "");
                        row.put("noble_id", VipEndpoints.active(c.store.nobles, g.from).id);
                        row.put("room_id", g.room == null ? "" : g.room);
                        row.put("room_name", "");
                        row.put("total", 0.0);
                        pairs.put(g.from.userId() + g.to.userId(), row);
                    }
                    row.put("total", (Double) row.get("total") + g.total);
                    row.put("formatTime", Endpoints.time(g.time));
                }
                rows.addAll(pairs.values());
                rows.sort(Comparator.comparing((Map<String, Object> m) -> (Double) m.get("total")).reversed());
            } else if (c.intParam("cid", 0) == 3) {
                for (Store.User u : c.store.usersByPhone.values()) {
                    int tier = VipEndpoints.active(c.store.nobles, u).id;
                    if (tier == 0) continue;
                    Map<String, Object> row = Endpoints.profile(u);
                    row.put("noble_id", tier);
                    row.put("status", Endpoints.online(u));
                    rows.add(row);
                }
                rows.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get("noble_id")).reversed());
            }
            return Endpoints.listOf(rows);
        });
        b.on(URLs.MUSIC, c -> {
            List<Object> rows = new ArrayList<Object>();
            for (Seed.Music m : c.store.music) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("music_id", m.music_id);
                row.put("song_name", m.song_name);
                row.put("music_url", Backend.base() + "music/" + m.music_id + ".mp3");
                row.put("music_file", "");
                row.put("music_state", 0);
                rows.add(row);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.ROOM_CATE, c -> {
            List<Object> rows = new ArrayList<Object>();
            for (String name : c.store.roomCategories) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("cate_name", name);
                rows.add(row);
            }
            return rows;
        });
    }

    Room room(Call c) throws Refusal {
        c.user();
        Room r = rooms.get(c.param("room_id"));
        if (r == null) throw new Refusal(0, "房间不存在");
        return r;
    }

    /** The user an action is on ("id"); the caller must outrank it and hold at least the given power. */
    Store.User target(Call c, Room r, int needed) throws Refusal {
        Store.User me = c.user(), u = c.store.byUuid(c.required("id"));
        if (u == null) throw new Refusal(0, "用户不存在");
        if (r.power(me) > needed || r.power(me) >= r.power(u)) throw new Refusal(0, "没有权限");
        return u;
    }

    /** A line of the room's log, in the parts its list shows: "<tag>who<tag>did<tag>whom<tag>what". */
    void log(Room r, Store.User who, String did, Store.User whom, String what) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("content", "<tag>" + who.nick_name + "<tag>" + did + "<tag>" + whom.nick_name + "<tag>" + what);
        row.put("create_time", Endpoints.time(System.currentTimeMillis()));
        r.log.add(row);
    }

    static Map<String, Object> person(Store.User u) {
        Map<String, Object> row = Endpoints.profile(u);
        row.put("age", u.age);
        row.put("level", String.valueOf(Store.levelOf(u.experience)));
        return row;
    }
}
