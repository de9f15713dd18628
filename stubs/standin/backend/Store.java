// Stand-in for the app's server (see Backend): the data it keeps, in memory, for one run.
package standin.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        public String age = "";
        public String sign = "";
        /** The place the app last sent (REFRESH and login: its city and district), or a city. */
        public String city = "";
        /** The position the app last sent with the place (0, 0: none sent). */
        public double longitude;
        public double latitude;
        public int is_real;
        public int experience;
        /** Withdrawable income (魅力值), apart from the 钻 balance. */
        public double cash;
        /** The identity check as GETUSER_INFO's ID tells it: 0 none, -1 under review, above 0 the passed check's number. */
        public int identity;
        /** What the passed identity check sent (CHECK): ID_num, real_name and the face, back and img photo addresses. */
        public final Map<String, String> identityCheck = new LinkedHashMap<String, String>();
        /** Money movements the wallet's monthly records list (MONEY); each area adds those it makes. */
        public final List<Entry> entries = new ArrayList<Entry>();
        /** Profile fields the edit screen saves; birthday is "yyyy-MM-dd". */
        public String birthday = "";
        public String job = "";
        public String tag = "";
        /** The settings screen's switches: invitations, hall listing, filter (1 on, 0 off). */
        public int invite;
        public int hall;
        public int filter;
        /** Staff who answer the app's customer service chat. */
        public boolean service;
        /** A cancelled account: refused at login (405) until activated again. */
        public boolean cancelled;
        /** The photos (img_id, img) and videos (pid, play_url, img, play_num) on the user's profile. */
        public final List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
        public final List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
        /** Users this one follows, and users this one has blocked (the follow and block endpoints keep them). */
        public final Set<User> follows = new LinkedHashSet<User>();
        public final Set<User> blocked = new LinkedHashSet<User>();

        /**
         * The id the app and the IM know the user by: 8 characters, which also begin both tokens
         * (the app reads its own id as the first 8 characters of its token).
         */
        public String userId() {
            return String.format("%08d", uuid);
        }
    }

    /**
     * One money movement of a user: type 1 income, 2 spending; coin_type 2 = 心币, else 钻; room is
     * the room it happened in ("" outside rooms), other the user who paid or was paid (or null).
     */
    public static class Entry {
        public int type;
        public int coin_type;
        public String title;
        public double money;
        public String remark;
        public String room = "";
        public User other;
        public long time = System.currentTimeMillis();

        public Entry(int type, int coinType, String title, double money, String remark) {
            this.type = type;
            this.coin_type = coinType;
            this.title = title;
            this.money = money;
            this.remark = remark;
        }
    }

    /** A skill category of the catalogue; type 1 = online (voice), 2 = offline (meet). */
    public static class Skill {
        public int skill_id;
        public String skill_name;
        public String img;
        public int type;
        /** The forms a service of it is given in, the provider grades and tags, the unit of time. */
        public List<Map<String, String>> form = new ArrayList<Map<String, String>>();
        public List<String> grade = new ArrayList<String>();
        public List<Map<String, String>> tags = new ArrayList<Map<String, String>>();
        public String spec = "";
        public int is_fast;
    }

    /** A provider's approved offer of a skill. */
    public static class Service {
        public int apply_id;
        public User user;
        public Skill skill;
        public String mini_price = "0";
        public String explain = "";
        public String voice = "";
        /** The cover photo uploaded with the skill application, or "". */
        public String img = "";
        /** The video and its cover picture uploaded with the skill application, or "". */
        public String video = "";
        public String video_img = "";
        public String status = "1";
        /** The grade the provider holds in the skill (one of Skill.grade), or "". */
        public String grade = "";
    }

    /** A voice room; its owner and managers run it, others enter it (with the password when locked). */
    public static class Room {
        public int room_id;
        public User owner;
        public String room_name;
        public String type;
        public String img = "";
        public String password = "";
        public int hot;
        public final Set<User> managers = new LinkedHashSet<User>();
    }

    /** Member levels: the experience each level starts at, and its colour. */
    static final int[] LEVEL_AT = {0, 100, 300, 600, 1000, 1500};
    static final String[] LEVEL_COLOR = {"#9E9E9E", "#4CAF50", "#2196F3", "#9C27B0", "#FF9800", "#F44336"};

    final List<Skill> skills = new ArrayList<Skill>();
    final List<Service> services = new ArrayList<Service>();
    final List<Seed.Banner> banners = new ArrayList<Seed.Banner>();
    final List<Seed.VipPlan> vipPlans = new ArrayList<Seed.VipPlan>();
    final List<Seed.Music> music = new ArrayList<Seed.Music>();
    final List<String> roomCategories = new ArrayList<String>();
    final List<Room> rooms = new ArrayList<Room>();
    /** Private chats, keyed "lower uuid/higher uuid" (see ChatEndpoints.chatState). */
    final Map<String, ChatEndpoints.Chat> chats = new LinkedHashMap<String, ChatEndpoints.Chat>();
    /** The group chats and families (ContactEndpoints keeps them; the profile pages list a user's family). */
    final List<ContactEndpoints.Group> groups = new ArrayList<ContactEndpoints.Group>();
    /** Guards bought (GUARDUSER): the guard lists, the guard rankings and the profile pages read them. */
    final List<ChatEndpoints.Guard> guards = new ArrayList<ChatEndpoints.Guard>();
    /** Gifts given, in rooms and chats (RoomEndpoints.give): the rankings and the profile pages read them. */
    final List<RoomEndpoints.Gift> gifts = new ArrayList<RoomEndpoints.Gift>();
    /** Noble tiers by uuid (VipEndpoints keeps them). */
    final Map<Integer, VipEndpoints.Noble> nobles = new HashMap<Integer, VipEndpoints.Noble>();
    /** Reports sent (REPORT): the app's params (type, id, reason, imgs) and "from", the reporter's id. */
    public final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    private int nextApplyId = 1;

    final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
    final Map<String, User> usersByToken = new HashMap<String, User>();
    final Map<String, String> codes = new HashMap<String, String>();
    /** Values the VERSION endpoint reports (the server's switches). */
    final Map<String, Object> version = new LinkedHashMap<String, Object>();
    private int nextUuid = 10001;

    Store() {
        Seed.load(this);
        version.put("city_show", "1");
        version.put("show", "1");
        // on: the WeChat pay paths show (the served WeChat SDK answers unpaid here)
        version.put("wechat_switch", true);
        version.put("domain", "");
        version.put("fanHidden", "");
        version.put("eggHidden", "");
    }

    public User byUuid(String id) {
        for (User u : usersByPhone.values()) if (u.userId().equals(id) || String.valueOf(u.uuid).equals(id)) return u;
        return null;
    }

    public Skill skill(int id) {
        for (Skill k : skills) if (k.skill_id == id) return k;
        return null;
    }

    /** Records a provider's offer of a skill (what an approved skill application leaves). */
    public synchronized Service addService(User u, Skill skill, String miniPrice, String explain) {
        Service s = new Service();
        s.apply_id = nextApplyId++;
        s.user = u;
        s.skill = skill;
        s.mini_price = miniPrice;
        s.explain = explain;
        services.add(s);
        return s;
    }

    /** Opens a room for its owner (what the room screen's creation leaves); a password locks it. */
    public synchronized Room addRoom(User owner, String name, String type, String password) {
        Room r = new Room();
        r.room_id = 1000 + rooms.size() + 1;
        r.owner = owner;
        r.room_name = name;
        r.type = type;
        r.password = password == null ? "" : password;
        rooms.add(r);
        return r;
    }

    static int levelOf(int experience) {
        int level = 0;
        while (level + 1 < LEVEL_AT.length && experience >= LEVEL_AT[level + 1]) level++;
        return level;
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

    /** Issues fresh app and IM tokens, each the user's id followed by a random part. */
    User issueTokens(User u) {
        if (u.token != null) usersByToken.remove(u.token);
        u.token = u.userId() + Long.toHexString(RANDOM.nextLong());
        u.r_token = u.userId() + Long.toHexString(RANDOM.nextLong());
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
