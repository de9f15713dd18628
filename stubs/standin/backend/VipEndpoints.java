// Stand-in for the app's server (see Backend): membership, noble tiers, the limited-time offer,
// the pay-to-unlock fee, heart-coin packages, treasure boxes and the luck list. Payments through
// Alipay/WeChat are only signed here; no payment ever reports back, so they stay unpaid.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.net.URI;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Refusal;

final class VipEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24 * 3600;
    /** Noble tiers 1..5: name, price and bonus in diamonds, experience speed. */
    private static final String[] NOBLE_NAME = {"", "藩王", "郡王", "亲王", "皇帝", "上神"};
    private static final int[] NOBLE_PRICE = {0, 1000, 3000, 8000, 20000, 50000};
    private static final int[] NOBLE_GIVE = {0, 100, 300, 800, 2000, 5000};
    private static final String[] NOBLE_SPEED = {"", "1.1", "1.2", "1.3", "1.5", "2.0"};
    /** The limited-time 藩王 offer: days, price in diamonds, hammers given, per option id 1..3. */
    private static final int[][] OFFER = {{}, {7, 300, 5}, {30, 900, 20}, {90, 2500, 70}};
    /** Heart-coin packages: coins, price, first-recharge price (empty: none). */
    private static final String[][] COINS = {{"60", "6", "1"}, {"300", "30", "15"}, {"980", "98", ""}, {"2980", "298", ""}};
    /** Treasure boxes 4 copper, 5 silver, 6 gold: the cost of one opening and the gifts inside. */
    private static final Map<Integer, Integer> BOX_COST = new HashMap<Integer, Integer>();
    private static final Map<Integer, String[]> BOX_GIFTS = new HashMap<Integer, String[]>();
    private static final Map<String, Integer> GIFT_PRICE = new LinkedHashMap<String, Integer>();

    static {
        BOX_COST.put(4, 20);
        BOX_COST.put(5, 100);
        BOX_COST.put(6, 500);
        BOX_GIFTS.put(4, new String[]{"玫瑰", "棒棒糖", "巧克力", "钻戒"});
        BOX_GIFTS.put(5, new String[]{"巧克力", "钻戒", "城堡"});
        BOX_GIFTS.put(6, new String[]{"钻戒", "城堡", "跑车"});
        GIFT_PRICE.put("玫瑰", 1);
        GIFT_PRICE.put("棒棒糖", 5);
        GIFT_PRICE.put("巧克力", 10);
        GIFT_PRICE.put("钻戒", 66);
        GIFT_PRICE.put("城堡", 188);
        GIFT_PRICE.put("跑车", 520);
    }

    /** A user's noble tier (0 none) until its end (seconds), and the hammers offers gave. */
    static class Noble {
        int id;
        long end;
        int hammers;
    }

    /** A payment signed for Alipay/WeChat; it would be marked paid by the payment's notice. */
    static class Order {
        String no;
        int uuid;
        String type;
        String item;
        boolean paid;
    }

    private VipEndpoints() {
    }

    static void register(Backend b) {
        final Map<Integer, Noble> nobles = b.store.nobles;
        final List<Order> orders = new ArrayList<Order>();
        final List<Map<String, Object>> luck = new ArrayList<Map<String, Object>>();
        final long offerEnd = now() + 3 * DAY;

        b.on(URLs.USER_NOBLE, c -> {
            Noble n = active(nobles, c.user());
            Map<String, Object> noble = new LinkedHashMap<String, Object>();
            noble.put("noble_id", n.id);
            noble.put("noble_time", n.id == 0 ? "" : Endpoints.day(n.end) + "到期");
            List<Object> rows = new ArrayList<Object>();
            for (int i = 1; i < NOBLE_NAME.length; i++) {
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("noble_id", i);
                r.put("price", NOBLE_PRICE[i]);
                r.put("give", String.valueOf(NOBLE_GIVE[i]));
                r.put("speed", NOBLE_SPEED[i]);
                rows.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("noble", noble);
            d.put("rows", rows);
            d.put("tips", "<p>爵位有效期30天，开通即赠送相应钻石。</p><p>同级续费顺延有效期，开通其他爵位从当天起算。</p>");
            return d;
        });
        b.on(URLs.BUY_VIP, c -> {
            Store.User u = c.user();
            int id = c.intParam("noble_id", 0);
            if (id < 1 || id >= NOBLE_NAME.length) throw new Refusal(0, "爵位不存在");
            pay(u, NOBLE_PRICE[id]);
            u.balance += NOBLE_GIVE[id];
            grant(nobles, u, id, 30);
            return "";
        });
        b.on(URLs.ACTVIEW, c -> {
            c.user();
            List<Object> config = new ArrayList<Object>();
            for (int i = 1; i < OFFER.length; i++) {
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("id", String.valueOf(i));
                r.put("time", OFFER[i][0] + "天");
                r.put("price", String.valueOf(OFFER[i][1]));
                r.put("hammer_give", String.valueOf(OFFER[i][2]));
                config.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("end_time", offerEnd);
            d.put("config", config);
            return d;
        });
        b.on(URLs.NOBLEACT, c -> {
            Store.User u = c.user();
            if (now() >= offerEnd) throw new Refusal(0, "活动已结束");
            int id = c.intParam("id", 0), num = c.intParam("num", 0);
            if (id < 1 || id >= OFFER.length) throw new Refusal(0, "活动选项不存在");
            if (num < 1) throw new Refusal(0, "请输入购买数量");
            pay(u, (double) OFFER[id][1] * num);
            grant(nobles, u, 1, OFFER[id][0] * num).hammers += OFFER[id][2] * num;
            return "";
        });
        // the wallet area answers RECHATRGE and PAY_SIGN; these are their types "login", "coin" (and "member", "noble")
        WalletEndpoints.RECHARGE_BY_TYPE.put("login", c -> {
            c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("price", loginFee());
            d.put("rows", Store.list(row("title", "解锁聊天、约玩和同城", "money", loginFee()),
                    row("title", "查看全部资料与相册", "money", "0")));
            return d;
        });
        WalletEndpoints.RECHARGE_BY_TYPE.put("coin", c -> {
            Store.User u = c.user();
            List<Object> items = new ArrayList<Object>();
            for (String[] p : COINS) {
                boolean first = !p[2].isEmpty() && !firstUsed(orders, u, p[0]);
                Map<String, Object> r = row("money", p[0], "price", p[1], "first_price", p[2].isEmpty() ? p[1] : p[2]);
                r.put("is_first", first ? 1 : 0);
                r.put("give_explain", first ? "首充特惠" : "");
                items.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("items", items);
            return d;
        });
        Backend.Endpoint paySign = c -> {
            String type = c.param("type"), item, amount;
            if ("member".equals(type)) {
                Seed.VipPlan plan = null;
                for (Seed.VipPlan p : c.store.vipPlans) if (p.id == c.intParam("member_id", 0)) plan = p;
                if (plan == null) throw new Refusal(0, "会员类型不存在");
                item = String.valueOf(plan.id);
                amount = plan.price;
            } else if ("noble".equals(type)) {
                int id = c.intParam("noble_id", 0);
                if (id < 1 || id >= NOBLE_NAME.length) throw new Refusal(0, "爵位不存在");
                item = String.valueOf(id);
                // In money at the coin packages' rate: ten diamonds a yuan.
                amount = String.valueOf(NOBLE_PRICE[id] / 10);
            } else if ("login".equals(type)) {
                item = "login";
                amount = loginFee();
            } else {
                String[] pack = null;
                for (String[] p : COINS) if (p[0].equals(c.param("money"))) pack = p;
                if (pack == null) throw new Refusal(0, "充值套餐不存在");
                item = pack[0];
                amount = !pack[2].isEmpty() && !firstUsed(orders, c.user(), pack[0]) ? pack[2] : pack[1];
            }
            Order o = new Order();
            o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", RANDOM.nextInt(1000000));
            o.uuid = c.user().uuid;
            o.type = type;
            o.item = item;
            if (!"alipay".equals(c.param("payType")) && !"wechat".equals(c.param("payType"))) throw new Refusal(0, "请选择支付方式");
            orders.add(o);
            return WalletEndpoints.payOrder(c.param("payType"), o.no, amount, type + " " + item);
        };
        for (String type : new String[]{"member", "noble", "login", "coin"}) WalletEndpoints.PAY_SIGN_BY_TYPE.put(type, paySign);
        b.on(URLs.OPEN_BOX, c -> {
            Store.User u = c.user();
            int type = c.intParam("type", 0), num = c.intParam("num", 0);
            if (!BOX_COST.containsKey(type)) throw new Refusal(0, "宝箱不存在");
            if (num < 1) throw new Refusal(0, "请选择开箱数量");
            pay(u, (double) BOX_COST.get(type) * num);
            Map<String, Integer> won = new LinkedHashMap<String, Integer>();
            String[] gifts = BOX_GIFTS.get(type);
            for (int i = 0; i < num; i++) won.merge(gifts[RANDOM.nextInt(gifts.length)], 1, Integer::sum);
            List<Object> rows = new ArrayList<Object>();
            for (Map.Entry<String, Integer> w : won.entrySet()) {
                Map<String, Object> r = row("name", w.getKey(), "img", "", "price", String.valueOf(GIFT_PRICE.get(w.getKey())));
                r.put("num", String.valueOf(w.getValue()));
                rows.add(r);
                Map<String, Object> l = RoomEndpoints.person(u);
                l.put("noble_id", active(nobles, u).id);
                l.put("class", type);
                l.put("name", w.getKey());
                l.put("img", "");
                l.put("num", String.valueOf(w.getValue()));
                l.put("format_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
                luck.add(0, l);
            }
            return new Backend.Rows(rows);
        });
        before(b, URLs.RANKLIST, c -> {
            if (!"2".equals(c.param("cid"))) return null;
            c.user();
            return Endpoints.listOf(new ArrayList<Object>(luck.subList(0, Math.min(50, luck.size()))));
        });
    }

    /**
     * Registers mine in front of the endpoint another area has already registered for the path:
     * what mine answers with null (a type it does not serve) goes on to that one.
     */
    private static void before(Backend b, String url, Backend.Endpoint mine) {
        final Backend.Endpoint other = b.endpoints.get(path(url));
        b.endpoints.put(path(url), c -> {
            Object d = mine.answer(c);
            if (d != null) return d;
            if (other == null) throw new Refusal(0, "类型错误");
            return other.answer(c);
        });
    }

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    private static String loginFee() {
        return "68";
    }

    private static boolean firstUsed(List<Order> orders, Store.User u, String money) {
        for (Order o : orders) if (o.paid && o.uuid == u.uuid && "coin".equals(o.type) && o.item.equals(money)) return true;
        return false;
    }

    /** Takes a price from the balance, refusing with 余额不足 when it does not cover it. */
    private static void pay(Store.User u, double price) throws Refusal {
        if (u.balance < price) throw new Refusal(0, "余额不足");
        u.balance -= price;
    }

    static Noble active(Map<Integer, Noble> nobles, Store.User u) {
        Noble n = nobles.get(u.uuid);
        if (n == null) nobles.put(u.uuid, n = new Noble());
        if (n.id != 0 && n.end <= now()) n.id = 0;
        return n;
    }

    /** The same tier, still running, is lengthened; another one starts now. */
    private static Noble grant(Map<Integer, Noble> nobles, Store.User u, int id, long days) {
        Noble n = active(nobles, u);
        n.end = (n.id == id ? n.end : now()) + days * DAY;
        n.id = id;
        return n;
    }

    private static Map<String, Object> row(String... kv) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
