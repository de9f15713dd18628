// Stand-in for the app's server (see Backend): the chat and message endpoints.
package standin.backend;

import com.tm.someone.common.api.URLs;

import io.rong.imlib.IMServer;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Refusal;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    /** A gift of the catalogue; price in diamonds (the balance's unit). */
    static final class Gift {
        String gift_id;
        String gift_name;
        String img;
        String thumbnail;
        String price;

        Gift(int id, String name, int price) {
            gift_id = String.valueOf(id);
            gift_name = name;
            this.price = String.valueOf(price);
            img = Backend.base() + "vod/gift" + id + ".svga";
            thumbnail = Backend.base() + "vod/gift" + id + ".png";
        }
    }

    /** A private chat between two users, as the server counts it (first contact, reply, red packet claimed). */
    static final class Chat {
        int id;
        int is_reply;
        boolean claimed;
    }

    /** A guard: guard pays to stand by user (the request's guard_user) at a tier (1-3) until end (seconds). */
    static final class Guard {
        Store.User guard;
        Store.User user;
        int type;
        long end;
    }

    static final int GUARD_DAYS = 30;

    static void register(Backend b) {
        int[] guardPrice = {30, 100, 300};
        List<Guard> guards = b.store.guards;
        List<Gift> gifts = new ArrayList<Gift>();
        gifts.add(new Gift(1, "玫瑰", 2));
        gifts.add(new Gift(2, "棒棒糖", 10));
        gifts.add(new Gift(3, "跑车", 520));
        // The server's own IM accounts (notices, invitations, the helper) and how they are named.
        Map<String, String> systemNames = new LinkedHashMap<String, String>();
        systemNames.put("system", "系统消息");
        systemNames.put("sysOrder", "邀约消息");
        systemNames.put("sysCustomer", "某人助手");

        b.on(URLs.USERINFP, c -> {
            List<Object> rows = new ArrayList<Object>();
            for (String id : c.required("ids").split(",")) {
                Store.User u = c.store.byUuid(id.trim());
                if (u != null) rows.add(Endpoints.profile(u));
            }
            return new Backend.Rows(rows);
        });
        b.on(URLs.GIFT_LIST, c -> gifts);
        b.on(URLs.GIFTGIVING, c -> {
            Store.User from = c.user();
            Store.User to = c.store.byUuid(c.required("to_user"));
            Gift gift = null;
            for (Gift g : gifts) if (g.gift_id.equals(c.required("id"))) gift = g;
            int num = c.intParam("num", 0);
            if (to == null || gift == null || num < 1) throw new Refusal(0, "赠送失败");
            double cost = num * Double.parseDouble(gift.price);
            if (from.balance < cost) throw new Refusal(0, "余额不足，请先充值");
            from.balance -= cost;
            // the receiver's withdrawable cash; a room's gift (room_id) counts in its gift income
            to.cash += cost;
            String room = c.param("room_id");
            Store.Entry spent = new Store.Entry(2, 1, "赠送礼物", cost, gift.gift_name + "x" + num);
            Store.Entry got = new Store.Entry(1, 1, "收到礼物", cost, gift.gift_name + "x" + num);
            spent.room = got.room = room;
            spent.other = to;
            got.other = from;
            from.entries.add(spent);
            to.entries.add(got);
            RoomEndpoints.of(b).give(from, to, room.isEmpty() ? null : room, gift.gift_name, num, cost).thumbnail = gift.thumbnail;
            return "";
        });
        b.on(URLs.CHANGECHAT, c -> {
            String me = String.valueOf(c.user().uuid);
            for (Map.Entry<String, Chat> e : c.store.chats.entrySet()) {
                Chat chat = e.getValue();
                if (String.valueOf(chat.id).equals(c.required("id")) && java.util.Arrays.asList(e.getKey().split("/")).contains(me)) {
                    boolean claim = c.intParam("is_beckoning", 0) == 1;
                    if (claim && chat.claimed) throw new Refusal(0, "红包已领取");
                    chat.is_reply = c.intParam("is_reply", chat.is_reply);
                    chat.claimed |= claim;
                    return "";
                }
            }
            throw new Refusal(0, "会话不存在");
        });
        b.on(URLs.SKILL_LIST, c -> {
            Store.User u = c.store.byUuid(c.required("id"));
            if (u == null) throw new Refusal(0, "用户不存在");
            Store.User me = c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("is_follow", HomeEndpoints.followState(me, u));
            d.put("is_friend", me.follows.contains(u) && u.follows.contains(me) ? 1 : 0);
            d.put("skill_list", Endpoints.skills(c.store, u));
            return d;
        });
        b.on(URLs.GUARD, c -> {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            for (int i = 0; i < guardPrice.length; i++) d.put("guard_" + (i + 1), String.valueOf(guardPrice[i]));
            d.put("unit", GUARD_DAYS + "天");
            return d;
        });
        b.on(URLs.GUARDQUERY, c -> {
            // the tiers held over "id" by the user the app names (OnLine_Activity: the picked user), else by the caller
            Store.User me = c.user(), who = c.param("user_id").isEmpty() ? me : c.store.byUuid(c.param("user_id"));
            List<Object> tiers = new ArrayList<Object>();
            long now = System.currentTimeMillis() / 1000;
            for (Guard g : guards) {
                if (g.guard == who && g.user.userId().equals(c.required("id")) && g.end > now) tiers.add(g.type);
            }
            return tiers;
        });
        b.on(URLs.GUARDUSER, c -> {
            Store.User me = c.user();
            Store.User user = c.store.byUuid(c.required("guard_user"));
            int type = c.intParam("type", 0);
            if (user == null || user == me || type < 1 || type > guardPrice.length) throw new Refusal(0, "守护失败");
            if (me.balance < guardPrice[type - 1]) throw new Refusal(0, "余额不足，请先充值");
            me.balance -= guardPrice[type - 1];
            Guard held = null;
            for (Guard g : guards) if (g.guard == me && g.user == user && g.type == type) held = g;
            if (held == null) {
                held = new Guard();
                held.guard = me;
                held.user = user;
                held.type = type;
                guards.add(held);
            }
            held.end = Math.max(held.end, System.currentTimeMillis() / 1000) + GUARD_DAYS * 86400L;
            // The guarded user hears of it through a system notice that opens their guard list.
            TextMessage notice = TextMessage.obtain(me.nick_name + "成为了你的守护");
            notice.setExtra("{\"type\":\"guard\",\"data\":\"" + user.userId() + "\"}");
            IMServer.get().deliver("system", Message.obtain(user.userId(), Conversation.ConversationType.PRIVATE, notice));
            return "";
        });
        // A guard the balance can't pay for is ordered for Alipay or WeChat: a signed order that stays unpaid.
        WalletEndpoints.PAY_SIGN_BY_TYPE.put("guard", c -> {
            Store.User user = c.store.byUuid(c.required("guard_user"));
            int type = c.intParam("guard_type", 0);
            if (user == null || user == c.user() || type < 1 || type > guardPrice.length) throw new Refusal(0, "守护失败");
            if (!"alipay".equals(c.param("payType")) && !"wechat".equals(c.param("payType"))) throw new Refusal(0, "请选择支付方式");
            return WalletEndpoints.payOrder(c.param("payType"), "guard-" + c.user().uuid + "-" + user.uuid + "-" + type,
                    String.valueOf(guardPrice[type - 1]), "守护" + GUARD_DAYS + "天");
        });
        b.on(URLs.GUARDTLIST, c -> {
            List<Object> rows = new ArrayList<Object>();
            long now = System.currentTimeMillis() / 1000;
            for (Guard g : guards) {
                if ((!c.param("id").isEmpty() && !g.user.userId().equals(c.param("id"))) || g.end <= now) continue;
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("end_time", Endpoints.day(g.end));
                r.put("guard_user", g.user.userId());
                r.put("guard_nick_name", g.user.nick_name);
                r.put("guard_header_img", g.user.header_img);
                r.put("user_id", g.guard.userId());
                r.put("nick_name", g.guard.nick_name);
                r.put("header_img", g.guard.header_img);
                r.put("type", g.type);
                rows.add(r);
            }
            return Endpoints.page(rows, c.intParam("page", 1));
        });
        b.on(URLs.SYSINFO, c -> {
            String id = c.required("id");
            Store.User u = c.store.byUuid(id);
            if (u != null) return Endpoints.profile(u);
            if (!systemNames.containsKey(id)) throw new Refusal(0, "用户不存在");
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("user_id", id);
            d.put("nick_name", systemNames.get(id));
            d.put("header_img", "");
            return d;
        });
    }

    /** STRANGE's chat part (HomeEndpoints answers it): the chat's id for CHANGECHAT, and from the IM store whether me replied and a red packet was given. */
    static void chatState(Store store, Store.User me, Store.User other, Map<String, Object> d) {
        String key = me.uuid < other.uuid ? me.uuid + "/" + other.uuid : other.uuid + "/" + me.uuid;
        Chat chat = store.chats.computeIfAbsent(key, k -> new Chat());
        if (chat.id == 0) chat.id = store.chats.size();
        d.put("id", String.valueOf(chat.id));
        int replied = chat.is_reply, given = 0;
        for (Message m : IMServer.get().history(me.userId(), Conversation.ConversationType.PRIVATE, other.userId(), -1, Integer.MAX_VALUE)) {
            if (m.getMessageDirection() == Message.MessageDirection.SEND) replied = 1;
            MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
            if (tag != null && tag.value().equals("TTRedPackedMessage")) given = 1;
        }
        d.put("is_give", given);
        d.put("is_reply", replied);
    }
}
