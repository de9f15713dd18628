// Stand-in for the app's server (see Backend): invitations (skill orders) and their lifecycle, paying
// from the balance, pay signs (the pay SDKs answer unpaid here), evaluations, appeals, order records
// and the provider's skills on and off the shelf.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Refusal;

final class OrderEndpoints {
    /** Order statuses, as the order screens name them. */
    static final int UNPAID = 0, WAITING = 1, CONFIRMED = 2, STARTED = 3, FINISHED = 4, RATED = 5,
            CANCELLED = 6, REFUND_ASKED = 7, REFUND_REFUSED = 8, APPEALED = 9, REFUNDED = 11;

    static final class Gift {
        final int gift_id;
        final String gift_name;
        final double price;

        Gift(int id, String name, double price) {
            this.gift_id = id;
            this.gift_name = name;
            this.price = price;
        }
    }

    static final class Order {
        int id;
        Store.User customer, provider;
        Store.Service service;
        Map<String, Object> form;
        Gift gift;
        int num;
        double price;
        long orderTime;
        int status;
        String remark = "", reason = "", content = "", score = "";
        List<Object> tags = new ArrayList<Object>();
    }

    /** A broadcast (lightning or room-dispatched) order that providers of the skill grab. */
    static final class Group {
        int id;
        Store.User customer;
        Store.Skill skill;
        String roomId = "";
        boolean open = true;
        final List<Store.User> joined = new ArrayList<Store.User>();
    }

    /** The forms (form_id -> its gift ids, "1,2") each provider chose in the skill application. */
    private final Map<Store.Service, Map<String, String>> chosen = new java.util.HashMap<Store.Service, Map<String, String>>();
    private final Store store;
    private final List<Group> groups = new ArrayList<Group>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<Gift> gifts = new ArrayList<Gift>();
    private final String[] evaluationTags = {"声音好听", "准时", "技术好", "态度好", "有耐心", "幽默"};

    private OrderEndpoints(Store store) {
        this.store = store;
        gifts.add(new Gift(1, "玫瑰", 2));
        gifts.add(new Gift(2, "棒棒糖", 5));
        gifts.add(new Gift(3, "跑车", 100));
    }

    static void register(Backend b) {
        OrderEndpoints o = new OrderEndpoints(b.store);
        b.on(URLs.SkiLL_INVITE, c -> {
            Store.User u = o.store.byUuid(c.required("id"));
            if (u == null) throw new Refusal(0, "用户不存在");
            List<Object> rows = new ArrayList<Object>();
            for (Store.Service s : o.store.services) {
                if (s.user != u || !"1".equals(s.status)) continue;
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("skill_id", String.valueOf(s.skill.skill_id));
                r.put("skill_name", s.skill.skill_name);
                r.put("img", s.skill.img);
                r.put("type", s.skill.type);
                r.put("spec", spec(s.skill));
                r.put("forms", o.forms(s.skill, s));
                rows.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("rows", rows);
            d.put("userInfo", Endpoints.profile(u));
            return d;
        });
        b.on(URLs.SkiLL_ORDER, c -> o.order(c));
        // the wallet area answers PAY_SIGN; an order's payment is its type "invite"
        WalletEndpoints.PAY_SIGN_BY_TYPE.put("invite", c -> o.paySign(c));
        b.on(URLs.SKILL_INVITEDETAIL, c -> o.detail(c.user(), o.mine(c)));
        b.on(URLs.INVITEDE, c -> {
            // the latest paid order between the caller and the user "id", either way
            Store.User me = c.user(), other = o.store.byUuid(c.required("id"));
            for (int i = o.orders.size() - 1; i >= 0; i--) {
                Order ord = o.orders.get(i);
                if (ord.status == UNPAID) continue;
                if (ord.customer == me && ord.provider == other || ord.provider == me && ord.customer == other) return o.detail(me, ord);
            }
            throw new Refusal(0, "暂无邀约");
        });
        b.on(URLs.SKILL_CONFIRM, c -> o.step(c, WAITING, false, CONFIRMED, "已确认"));
        b.on(URLs.SKILL_START, c -> o.step(c, CONFIRMED, true, STARTED, "已开始"));
        b.on(URLs.SKILL_FINISH, c -> {
            Order ord = o.at(c, STARTED, true);
            ord.provider.balance += ord.price;
            record(ord.provider, 1, "邀约收入", ord, ord.customer);
            ord.status = FINISHED;
            return "已完成";
        });
        b.on(URLs.SKILL_CANCEL, c -> {
            Order ord = o.mine(c);
            if (ord.status != CONFIRMED && (ord.status != WAITING || ord.provider != c.user())) {
                throw new Refusal(0, "订单当前不能取消");
            }
            ord.customer.balance += ord.price;
            record(ord.customer, 1, "邀约取消退回", ord, ord.provider);
            ord.status = CANCELLED;
            return "已取消";
        });
        b.on(URLs.SKILL_REFUNDAPPLY, c -> {
            Order ord = o.at(c, STARTED, true);
            ord.reason = c.required("reason");
            ord.status = REFUND_ASKED;
            return "已申请退款";
        });
        b.on(URLs.SKILL_CHECK, c -> {
            int to = c.intParam("status", 0);
            if (to != REFUNDED && to != REFUND_REFUSED) throw new Refusal(0, "参数错误");
            Order ord = o.at(c, REFUND_ASKED, false);
            if (to == REFUNDED) {
                ord.customer.balance += ord.price;
                record(ord.customer, 1, "邀约退款", ord, ord.provider);
            }
            ord.status = to;
            return to == REFUNDED ? "已退款" : "已拒绝退款";
        });
        b.on(URLs.SKILL_PROTEST, c -> {
            Order ord = o.at(c, REFUND_REFUSED, true);
            ord.content = c.required("reason");
            ord.status = APPEALED;
            return "申诉已提交";
        });
        b.on(URLs.SKILL_EVA, c -> {
            Order ord = o.mine(c);
            Store.User other = ord.customer == c.user() ? ord.provider : ord.customer;
            List<Object> tags = new ArrayList<Object>();
            for (int i = 0; i < o.evaluationTags.length; i++) {
                Map<String, Object> t = new LinkedHashMap<String, Object>();
                t.put("tag", String.valueOf(i + 1));
                t.put("tag_name", o.evaluationTags[i]);
                tags.add(t);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("order_id", String.valueOf(ord.id));
            d.put("nick_name", other.nick_name);
            d.put("header_img", other.header_img);
            d.put("order_time", Endpoints.time(ord.orderTime * 1000));
            d.put("tags", tags);
            return d;
        });
        b.on(URLs.SKILL_ANONYMOUS, c -> {
            Order ord = o.mine(c);
            if (ord.customer != c.user() || (ord.status != FINISHED && ord.status != 10)) {
                throw new Refusal(0, "订单当前不能评价");
            }
            ord.score = c.required("score");
            ord.content = c.param("content");
            for (String t : c.param("tags").split(",")) {
                int i = t.trim().isEmpty() ? 0 : Integer.parseInt(t.trim());
                if (i < 1 || i > o.evaluationTags.length) continue;
                Map<String, Object> tag = new LinkedHashMap<String, Object>();
                tag.put("tag_name", o.evaluationTags[i - 1]);
                ord.tags.add(tag);
            }
            ord.status = RATED;
            return "评价成功";
        });
        b.on(URLs.SKILL_RECEIOT, c -> {
            Store.User me = c.user();
            boolean receipt = "receipt".equals(c.param("type"));
            List<Object> rows = new ArrayList<Object>();
            for (int i = o.orders.size() - 1; i >= 0; i--) {
                Order ord = o.orders.get(i);
                if ((receipt ? ord.provider : ord.customer) != me || ord.status == UNPAID) continue;
                Store.User other = receipt ? ord.customer : ord.provider;
                Map<String, Object> r = Endpoints.profile(other);
                r.put("order_id", String.valueOf(ord.id));
                r.put("skill_name", ord.service.skill.skill_name);
                r.put("form_name", ord.form.get("form_name"));
                r.put("num", String.valueOf(ord.num));
                r.put("price", WalletEndpoints.amount(ord.price));
                r.put("create_time", Endpoints.time(ord.orderTime * 1000));
                r.put("status", ord.status);
                rows.add(r);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.SKILL_SKILLS, c -> {
            Store.User me = c.user();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Service s : o.store.services) {
                if (s.user != me) continue;
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("skill_id", String.valueOf(s.skill.skill_id));
                r.put("skill_name", s.skill.skill_name);
                r.put("img", s.skill.img);
                r.put("is_use", Integer.parseInt(s.status));
                rows.add(r);
            }
            return rows;
        });
        b.on(URLs.SKILL_SSHELF, c -> {
            Store.Service s = o.service(c.user(), c.intParam("id", 0));
            if (s == null) throw new Refusal(0, "没有这项技能");
            int use = c.intParam("is_use", -1);
            if (use != 0 && use != 1) throw new Refusal(0, "参数错误");
            s.status = String.valueOf(use);
            return use == 1 ? "已上架" : "已下架";
        });
        b.on(URLs.FASTORDER, c -> o.broadcast(c));
        b.on(URLs.ACCEPT, c -> o.join(c, c.intParam("group_id", 0), false));
        b.on(URLs.ACCEPTORDer, c -> o.join(c, c.intParam("id", 0), true));
        b.on(URLs.JOINUSERS, c -> {
            Group g = o.group(c.intParam("group_id", 0));
            if (g == null || g.customer != c.user()) throw new Refusal(0, "订单不存在");
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : g.joined) {
                Map<String, Object> r = Endpoints.profile(u);
                Store.Service s = o.service(u, g.skill.skill_id);
                r.put("voice", s == null ? "" : s.voice);
                rows.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("master", Endpoints.profile(g.customer));
            d.put("rows", rows);
            return d;
        });
        b.on(URLs.ENDOrder, c -> {
            Group g = o.group(c.intParam("group_id", 0));
            if (g == null || g.customer != c.user()) throw new Refusal(0, "订单不存在");
            if (!g.open) throw new Refusal(0, "订单已结束");
            g.open = false;
            return "已取消";
        });
        b.on(URLs.SKILL, c -> {
            Store.User me = c.user();
            List<Object> game = new ArrayList<Object>(), fun = new ArrayList<Object>(), my = new ArrayList<Object>();
            for (Store.Skill k : o.store.skills) {
                (k.type == 1 ? game : fun).add(skillRow(k));
                if (o.service(me, k.skill_id) != null) my.add(skillRow(k));
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("game", game);
            d.put("fun", fun);
            d.put("my", my);
            return d;
        });
        b.on(URLs.SKILL_DETAIL, c -> {
            Store.User me = c.user();
            Store.Skill k = o.store.skill(c.intParam("id", 0));
            if (k == null) throw new Refusal(0, "技能不存在");
            Store.Service s = o.service(me, k.skill_id);
            List<Object> forms = o.forms(k, null);
            for (Object f : forms) {
                Map<String, String> mine = s == null ? null : o.chosen.get(s);
                ((Map<String, Object>) f).put("my_gift_id", mine == null || !mine.containsKey(((Map<?, ?>) f).get("form_id")) ? "" : mine.get(((Map<?, ?>) f).get("form_id")));
            }
            Map<String, Object> skill = new LinkedHashMap<String, Object>();
            skill.put("explain", "介绍你的" + k.skill_name + "技能");
            skill.put("forms", forms);
            skill.put("grade", k.grade);
            skill.put("header_exp", "");
            skill.put("ID", "");
            skill.put("img_tip", "上传一张封面照");
            skill.put("request", "声音清晰，介绍真实");
            skill.put("skill_img", k.img);
            skill.put("spec", spec(k));
            skill.put("tip", "");
            skill.put("video", "");
            skill.put("video_img", "");
            skill.put("video_tip", "");
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("header_img", me.header_img);
            d.put("remark", "提交后即可接单");
            d.put("skill", skill);
            if (s != null) {
                Map<String, Object> my = new LinkedHashMap<String, Object>();
                my.put("explain", s.explain);
                my.put("img", s.img);
                my.put("mini_price", s.mini_price);
                my.put("my_ID", "");
                my.put("my_grade", s.grade);
                my.put("status", Integer.parseInt(s.status));
                my.put("video", s.video);
                my.put("video_img", s.video_img);
                my.put("voice", s.voice);
                d.put("my", my);
            }
            return d;
        });
        b.on(URLs.SKILL_APPLY, c -> o.apply(c));
        b.on(URLs.SERVICE, c -> {
            c.user();
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : o.store.usersByPhone.values()) {
                if (u.service) rows.add(Endpoints.profile(u));
            }
            if (rows.isEmpty()) throw new Refusal(0, "暂无客服");
            return rows;
        });
    }

    Group group(int id) {
        return id >= 1 && id <= groups.size() ? groups.get(id - 1) : null;
    }

    /**
     * FASTORDER: opens a broadcast order and tells each provider of the skill (of the sex asked
     * for, 0 = any) through the "sysOrder" IM account; a room id makes it a room's dispatch.
     */
    Object broadcast(Call c) throws Refusal {
        Group g = new Group();
        g.customer = c.user();
        g.skill = store.skill(c.intParam("skill_id", 0));
        if (g.skill == null) throw new Refusal(0, "请选择技能");
        if (c.intParam("num", 0) < 1 || c.intParam("order_time", 0) <= 0) throw new Refusal(0, "请选择预约时间");
        g.roomId = c.param("room_id");
        int sex = c.intParam("sex", 0);
        g.id = groups.size() + 1;
        groups.add(g);
        String content = "{\"group_id\":\"" + g.id + "\",\"tips_id\":\"" + g.id + "\",\"create_time\":\""
                + System.currentTimeMillis() / 1000 + "\",\"room\":{\"room_id\":\"" + g.roomId + "\"}}";
        String extra = "{\"type\":\"" + (g.roomId.isEmpty() ? "fast" : "room") + "\",\"data\":\"\"}";
        for (Store.Service s : store.services) {
            if (s.skill != g.skill || s.user == g.customer || !"1".equals(s.status) || (sex != 0 && s.user.sex != sex)) continue;
            io.rong.message.TextMessage text = io.rong.message.TextMessage.obtain(content);
            text.setExtra(extra);
            io.rong.imlib.IMServer.get().deliver("sysOrder", io.rong.imlib.model.Message.obtain(s.user.userId(),
                    io.rong.imlib.model.Conversation.ConversationType.PRIVATE, text));
        }
        return String.valueOf(g.id);
    }

    /** ACCEPT / ACCEPTORDer: a provider of the skill grabs an open broadcast order once. */
    Object join(Call c, int id, boolean room) throws Refusal {
        Store.User me = c.user();
        Group g = group(id);
        if (g == null || g.roomId.isEmpty() != !room || (room && !g.roomId.equals(c.param("room_id")))) {
            throw new Refusal(0, "订单不存在");
        }
        if (!g.open) throw new Refusal(0, "订单已结束");
        Store.Service s = service(me, g.skill.skill_id);
        if (s == null || !"1".equals(s.status)) throw new Refusal(0, "您未开通该技能");
        if (g.joined.contains(me)) throw new Refusal(0, "已抢过该订单");
        g.joined.add(me);
        return "抢单成功";
    }

    static String spec(Store.Skill k) {
        return k.type == 1 ? "半小时" : "小时";
    }

    /**
     * The forms a skill is invited in (voice or video online, meeting offline), each with its
     * gifts; for a provider's service, only the forms and gifts the provider chose (all if none).
     */
    List<Object> forms(Store.Skill k, Store.Service s) {
        Map<String, String> mine = s == null ? null : chosen.get(s);
        List<Object> forms = new ArrayList<Object>();
        for (Map<String, String> form : k.form) {
            String id = form.get("form_id");
            if (mine != null && !mine.containsKey(id)) continue;
            Map<String, Object> f = new LinkedHashMap<String, Object>();
            f.put("form_id", id);
            f.put("form_name", form.get("form_name"));
            List<Object> gs = new ArrayList<Object>();
            for (Gift g : gifts) {
                if (mine == null || ("," + mine.get(id) + ",").contains("," + g.gift_id + ",")) gs.add(gift(g));
            }
            f.put("gifts", gs);
            forms.add(f);
        }
        return forms;
    }

    static Map<String, Object> skillRow(Store.Skill k) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("skill_id", k.skill_id);
        r.put("skill_name", k.skill_name);
        r.put("img", k.img);
        return r;
    }

    /** SKILL_APPLY: the application, approved at once (no staff reviews here): the offer is kept. */
    Object apply(Call c) throws Refusal {
        Store.User me = c.user();
        Store.Skill k = store.skill(c.intParam("skill_id", 0));
        if (k == null) throw new Refusal(0, "技能不存在");
        String explain = c.required("explain");
        c.required("voice");
        Map<String, String> mine = new LinkedHashMap<String, String>();
        double min = Double.MAX_VALUE;
        try {
            org.json.JSONArray forms = new org.json.JSONArray(c.required("forms"));
            for (int i = 0; i < forms.length(); i++) {
                String form = forms.getJSONObject(i).optString("form_id"), ids = forms.getJSONObject(i).optString("gift_id");
                for (String id : ids.split(",")) {
                    for (Gift g : gifts) if (String.valueOf(g.gift_id).equals(id.trim())) min = Math.min(min, g.price);
                }
                mine.put(form, ids);
            }
        } catch (org.json.JSONException e) {
            throw new Refusal(0, "请选择形式");
        }
        if (mine.isEmpty() || min == Double.MAX_VALUE) throw new Refusal(0, "请选择形式");
        Store.Service s = service(me, k.skill_id);
        if (s == null) s = store.addService(me, k, WalletEndpoints.amount(min), explain);
        s.mini_price = WalletEndpoints.amount(min);
        s.explain = explain;
        s.voice = c.param("voice");
        s.img = c.param("img");
        s.video = c.param("video");
        s.video_img = c.param("video_img");
        s.grade = c.param("my_grade");
        chosen.put(s, mine);
        return "申请已通过";
    }

    /** Adds the money record (type 1 income, 2 spending) of an order's price to a user's wallet. */
    static void record(Store.User u, int type, String title, Order ord, Store.User other) {
        Store.Entry e = new Store.Entry(type, 1, title, ord.price, ord.service.skill.skill_name);
        e.other = other;
        u.entries.add(e);
    }

    static Map<String, Object> gift(Gift g) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("gift_id", String.valueOf(g.gift_id));
        m.put("gift_name", g.gift_name);
        m.put("price", WalletEndpoints.amount(g.price));
        m.put("thumbnail", "");
        return m;
    }

    Store.Service service(Store.User u, int skillId) {
        for (Store.Service s : store.services) if (s.user == u && s.skill.skill_id == skillId) return s;
        return null;
    }

    /** SkiLL_ORDER: an invitation at gift price x num; "integral" pays it from the balance at once. */
    Object order(Call c) throws Refusal {
        Store.User me = c.user();
        Store.User to = store.byUuid(c.required("to_user"));
        if (to == null) throw new Refusal(0, "用户不存在");
        if (to == me) throw new Refusal(0, "不能邀约自己");
        Store.Service s = service(to, c.intParam("skill_id", 0));
        if (s == null || !"1".equals(s.status)) throw new Refusal(0, "对方未开通该技能");
        Order ord = new Order();
        for (Object f : forms(s.skill, s)) {
            if (((Map<?, ?>) f).get("form_id").equals(c.param("form_id"))) ord.form = (Map<String, Object>) f;
        }
        for (Gift g : gifts) if (String.valueOf(g.gift_id).equals(c.param("gift_id"))) ord.gift = g;
        ord.num = c.intParam("num", 0);
        if (ord.form == null || ord.gift == null || ord.num < 1) throw new Refusal(0, "参数错误");
        ord.customer = me;
        ord.provider = to;
        ord.service = s;
        ord.price = ord.gift.price * ord.num;
        ord.orderTime = Long.parseLong(c.required("order_time").trim());
        ord.remark = c.param("remark");
        if ("integral".equals(c.param("type"))) {
            if (me.balance < ord.price) throw new Refusal(0, "余额不足");
            me.balance -= ord.price;
            record(me, 2, "邀约支付", ord, to);
            ord.status = WAITING;
        }
        ord.id = orders.size() + 1;
        orders.add(ord);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("order_id", String.valueOf(ord.id));
        d.put("img", "");
        d.put("spec", spec(s.skill));
        d.put("skill_name", s.skill.skill_name);
        d.put("skill_img", s.skill.img);
        d.put("form_name", ord.form.get("form_name"));
        d.put("score", "");
        d.put("gift_name", ord.gift.gift_name);
        d.put("thumbnail", "");
        return d;
    }

    /**
     * PAY_SIGN for an order (type "invite"): what the app hands to Alipay or WeChat. Only the
     * payment platform's notice could mark it paid, and none arrives here.
     */
    Object paySign(Call c) throws Refusal {
        Order ord = find(c.intParam("order_id", 0));
        if (ord == null || ord.customer != c.user()) throw new Refusal(0, "订单不存在");
        if (ord.status != UNPAID) throw new Refusal(0, "订单已支付");
        return WalletEndpoints.payOrder(c.param("payType"), "invite-" + ord.id, WalletEndpoints.amount(ord.price), ord.service.skill.skill_name);
    }

    Order find(int id) {
        return id >= 1 && id <= orders.size() ? orders.get(id - 1) : null;
    }

    /** The order the "id" param names, which the caller must be a party to. */
    Order mine(Call c) throws Refusal {
        Store.User me = c.user();
        Order ord = find(c.intParam("id", 0));
        if (ord == null || (ord.customer != me && ord.provider != me)) throw new Refusal(0, "订单不存在");
        return ord;
    }

    /** The caller's order, refused unless it is at the given status and the caller is the given side. */
    Order at(Call c, int status, boolean customer) throws Refusal {
        Order ord = mine(c);
        if (ord.status != status || (customer ? ord.customer : ord.provider) != c.user()) {
            throw new Refusal(0, "订单当前不能进行此操作");
        }
        return ord;
    }

    Object step(Call c, int from, boolean customer, int to, String msg) throws Refusal {
        at(c, from, customer).status = to;
        return msg;
    }

    /** SKILL_INVITEDETAIL: the order as the viewer sees it, with the other party's face and name. */
    Map<String, Object> detail(Store.User me, Order ord) {
        Store.User other = ord.customer == me ? ord.provider : ord.customer;
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("user_id", ord.customer.userId());
        d.put("to_user", ord.provider.userId());
        d.put("self", me.userId());
        d.put("nick_name", other.nick_name);
        d.put("header_img", other.header_img);
        d.put("level", String.valueOf(Store.levelOf(other.experience)));
        d.put("order_id", String.valueOf(ord.id));
        d.put("status", ord.status);
        d.put("create_time", Endpoints.time(ord.orderTime * 1000));
        d.put("num", String.valueOf(ord.num));
        d.put("spec", spec(ord.service.skill));
        d.put("price", WalletEndpoints.amount(ord.price));
        d.put("skill_name", ord.service.skill.skill_name);
        d.put("skill_img", ord.service.skill.img);
        d.put("form_name", ord.form.get("form_name"));
        d.put("gift_name", ord.gift.gift_name);
        d.put("img", "");
        d.put("thumbnail", "");
        d.put("score", ord.score);
        d.put("remark", ord.remark);
        d.put("reason", ord.reason);
        d.put("content", ord.content);
        d.put("tags", ord.tags);
        return d;
    }
}
