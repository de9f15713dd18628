// Stand-in for the app's server (see Backend): the chat and message endpoints.
package standin.backend;

import com.tm.someone.common.api.URLs;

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
            img = System.getProperty(Backend.SETTING) + "vod/gift" + id + ".svga";
            thumbnail = System.getProperty(Backend.SETTING) + "vod/gift" + id + ".png";
        }
    }

    /** A private chat between two users, as the server counts it (first contact, replies, red packet). */
    static final class Chat {
        int id;
        int is_reply;
        int is_beckoning;
    }

    static void register(Backend b) {
        Map<String, Chat> chats = new LinkedHashMap<String, Chat>();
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
        b.on(URLs.BALANCE, c -> {
            String total = money(c.user().balance);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("cash", "0");
            d.put("money", total);
            d.put("total", total);
            return d;
        });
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
            return "";
        });
        b.on(URLs.STRANGE, c -> {
            Store.User me = c.user();
            Store.User other = c.store.byUuid(c.required("id"));
            if (other == null) throw new Refusal(0, "用户不存在");
            String key = me.uuid < other.uuid ? me.uuid + "/" + other.uuid : other.uuid + "/" + me.uuid;
            boolean first = !chats.containsKey(key);
            if (first) {
                Chat chat = new Chat();
                chat.id = chats.size() + 1;
                chats.put(key, chat);
            }
            Chat chat = chats.get(key);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("id", String.valueOf(chat.id));
            d.put("level", String.valueOf(Store.levelOf(me.experience)));
            d.put("price", "0");
            d.put("coin", money(me.balance));
            d.put("is_first", first ? 1 : 0);
            d.put("is_give", chat.is_beckoning);
            d.put("is_reply", chat.is_reply);
            return d;
        });
        b.on(URLs.CHANGECHAT, c -> {
            c.user();
            for (Chat chat : chats.values()) {
                if (String.valueOf(chat.id).equals(c.required("id"))) {
                    chat.is_reply = c.intParam("is_reply", chat.is_reply);
                    if (c.intParam("is_beckoning", 0) == 1) chat.is_beckoning = 1;
                    return "";
                }
            }
            throw new Refusal(0, "会话不存在");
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

    static String money(double amount) {
        return new java.math.BigDecimal(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
