// Stand-in for the app's server (see Backend): the wallet's endpoints. Top-ups are kept as unpaid
// orders (no payment service answers here, so nothing credits the balance); withdrawals are taken
// from the withdrawable cash; payout accounts and identity checks are kept per user.
package standin.backend;

import com.tm.someone.common.api.URLs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Refusal;

final class WalletEndpoints {
    /** RECHATRGE's other catalogues by its type param ("login", "coin": the pay gates), added by their areas. */
    static final Map<String, Backend.Endpoint> RECHARGE_BY_TYPE = new HashMap<String, Backend.Endpoint>();
    /** PAY_SIGN's other order types (VIP, guards, ...), added by their areas; "recharge" is answered here. */
    static final Map<String, Backend.Endpoint> PAY_SIGN_BY_TYPE = new HashMap<String, Backend.Endpoint>();

    /** A top-up order (ROLL type 1) or a withdrawal (ROLL type 2). */
    static final class Roll {
        int type;
        double money;
        String status;
        String trade_type;
        long time = System.currentTimeMillis();
    }

    /** A payout account: type 1 bank card, 2 Alipay. */
    static final class Account {
        int account_id;
        String real_name;
        String account;
        String remark;
        String child_remark;
        String status = "1";
    }

    private WalletEndpoints() {
    }

    static void register(Backend b) {
        // The top-up packages: r_id, 钻 bought, price in 元.
        final Object[][] packages = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 1980, 198}};
        final Map<Integer, List<Roll>> rolls = new HashMap<Integer, List<Roll>>();
        final Map<Integer, Map<Integer, Account>> accounts = new HashMap<Integer, Map<Integer, Account>>();
        final int[] next = {1};

        b.on(URLs.BALANCE, c -> {
            Store.User u = c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("money", amount(u.balance));
            d.put("cash", amount(u.cash));
            d.put("total", amount(u.balance));
            return d;
        });
        b.on(URLs.RECHATRGE, c -> {
            Store.User u = c.user();
            if (!c.param("type").isEmpty()) {
                Backend.Endpoint other = RECHARGE_BY_TYPE.get(c.param("type"));
                if (other == null) throw new Refusal(0, "未知的充值类型");
                return other.answer(c);
            }
            List<Object> rows = new ArrayList<Object>();
            for (Object[] p : packages) {
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("r_id", String.valueOf(p[0]));
                r.put("money", String.valueOf(p[1]));
                r.put("price", String.valueOf(p[2]));
                rows.add(r);
            }
            Map<String, Object> balance = new LinkedHashMap<String, Object>();
            balance.put("total", amount(u.balance));
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("balance", balance);
            d.put("rows", rows);
            return d;
        });
        b.on(URLs.PAY_SIGN, c -> {
            if (!"recharge".equals(c.param("type"))) {
                Backend.Endpoint other = PAY_SIGN_BY_TYPE.get(c.param("type"));
                if (other == null) throw new Refusal(0, "未知的订单类型");
                return other.answer(c);
            }
            Store.User u = c.user();
            Object[] pack = null;
            for (Object[] p : packages) if (String.valueOf(p[0]).equals(c.param("id"))) pack = p;
            if (pack == null) throw new Refusal(0, "充值项不存在");
            String payType = c.required("payType");
            if (!payType.equals("alipay") && !payType.equals("wechat")) throw new Refusal(0, "不支持的支付方式");
            Roll order = new Roll();
            order.type = 1;
            order.money = ((Integer) pack[1]).doubleValue();
            order.status = "待支付";
            order.trade_type = payType.equals("alipay") ? "支付宝" : "微信";
            rolls.computeIfAbsent(u.uuid, k -> new ArrayList<Roll>()).add(order);
            return payOrder(payType, String.format("R%d%06d", u.uuid, next[0]++), pack[2] + ".00", pack[1] + "钻");
        });
        b.on(URLs.ROLL, c -> {
            Store.User u = c.user();
            int type = c.intParam("type", 0);
            List<Object> out = new ArrayList<Object>();
            for (Roll r : rolls.getOrDefault(u.uuid, new ArrayList<Roll>())) {
                if (r.type != type || !Endpoints.time(r.time).startsWith(c.param("month"))) continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("money", r.money);
                m.put("type", r.type);
                m.put("status", r.status);
                m.put("create_time", Endpoints.time(r.time));
                m.put("trade_type", r.trade_type);
                out.add(0, m);
            }
            return Endpoints.listOf(out);
        });
        b.on(URLs.MONEY, c -> {
            Store.User u = c.user();
            int type = c.intParam("type", 0);
            List<Object> out = new ArrayList<Object>();
            for (Store.Entry e : u.entries) {
                if (e.type != type || !Endpoints.time(e.time).startsWith(c.param("month"))) continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("type", e.type);
                m.put("coin_type", e.coin_type);
                m.put("title", e.title);
                m.put("money", amount(e.money));
                m.put("remark", e.remark);
                m.put("create_time", Endpoints.time(e.time));
                out.add(0, m);
            }
            return Endpoints.listOf(out);
        });
        b.on(URLs.CASH_VIEW, c -> {
            Account a = accounts.getOrDefault(c.user().uuid, new HashMap<Integer, Account>()).get(2);
            Map<String, Object> alipay = new LinkedHashMap<String, Object>();
            alipay.put("account", a == null ? "" : a.account);
            alipay.put("account_id", a == null ? "" : String.valueOf(a.account_id));
            alipay.put("status", a == null ? "0" : a.status);
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("alipay", alipay);
            return d;
        });
        b.on(URLs.ACCOUNT, c -> {
            Store.User u = c.user();
            int type = c.intParam("type", 0);
            if (type != 1 && type != 2) throw new Refusal(0, "未知的账号类型");
            Map<Integer, Account> mine = accounts.computeIfAbsent(u.uuid, k -> new HashMap<Integer, Account>());
            Account a = mine.get(type);
            if (!c.param("id").isEmpty() && (a == null || !c.param("id").equals(String.valueOf(a.account_id)))) {
                throw new Refusal(0, "账号不存在");
            }
            if (a == null) {
                a = new Account();
                a.account_id = next[0]++;
                mine.put(type, a);
            }
            a.real_name = c.required("real_name").trim();
            a.account = c.required("account").trim();
            if (type == 1) {
                a.remark = c.required("remark").trim();
                a.child_remark = c.required("child_remark").trim();
            }
            return "";
        });
        b.on(URLs.CASH, c -> {
            Store.User u = c.user();
            Account a = accounts.getOrDefault(u.uuid, new HashMap<Integer, Account>()).get(2);
            if (a == null || !"1".equals(a.status) || !c.param("account_id").equals(String.valueOf(a.account_id))) {
                throw new Refusal(0, "请先绑定支付宝");
            }
            double money;
            try {
                money = new BigDecimal(c.required("money").trim()).doubleValue();
            } catch (NumberFormatException e) {
                throw new Refusal(0, "请输入正确的金额");
            }
            if (money <= 0) throw new Refusal(0, "请输入正确的金额");
            if (money > u.cash) throw new Refusal(0, "可提现余额不足");
            u.cash -= money;
            Roll w = new Roll();
            w.type = 2;
            w.money = money;
            w.status = "审核中";
            w.trade_type = "支付宝 " + a.account;
            rolls.computeIfAbsent(u.uuid, k -> new ArrayList<Roll>()).add(w);
            return "";
        });
        b.on(URLs.CHECKVIEW, c -> {
            c.user();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("face_example", LoginEndpoints.uploadBase + "example_face.png");
            d.put("back_example", LoginEndpoints.uploadBase + "example_back.png");
            d.put("self_example", LoginEndpoints.uploadBase + "example_self.png");
            d.put("check_explain", "请填写身份证号与真实姓名，上传身份证正面、反面和手持身份证的生活照");
            return d;
        });
        b.on(URLs.CHECK, c -> {
            Store.User u = c.user();
            if (u.identity != 0) throw new Refusal(0, u.identity > 0 ? "已通过身份认证" : "身份认证审核中");
            String id = c.required("ID_num").trim().toUpperCase();
            Map<String, String> sent = new LinkedHashMap<String, String>();
            sent.put("ID_num", id);
            for (String k : new String[]{"real_name", "face", "back", "img"}) sent.put(k, c.required(k).trim());
            if (!validIdNumber(id)) throw new Refusal(0, "身份证号无效");
            u.identityCheck.putAll(sent);
            u.identity = next[0]++;
            return "";
        });
        b.on(URLs.GIFT_COUNT, c -> {
            c.user();
            String room = c.required("room_id"), keyword = c.param("keyword");
            long from = c.param("startTime").isEmpty() ? 0 : Long.parseLong(c.param("startTime")) * 1000;
            long to = c.param("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.param("endTime")) * 1000;
            List<Object> rows = new ArrayList<Object>();
            double all = 0;
            for (Store.User u : c.store.usersByPhone.values()) {
                if (!keyword.isEmpty() && !u.nick_name.contains(keyword) && !u.userId().equals(keyword)) continue;
                double sum = 0;
                boolean any = false;
                for (Store.Entry e : u.entries) {
                    if (e.type != 1 || !room.equals(e.room) || e.time < from || e.time > to) continue;
                    sum += e.money;
                    any = true;
                }
                if (!any) continue;
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("to_user", u.userId());
                r.put("nick_name", u.nick_name);
                r.put("header_img", u.header_img);
                r.put("total", amount(sum));
                rows.add(r);
                all += sum;
            }
            Map<String, Object> d = Endpoints.page(rows, c.intParam("page", 1));
            d.put("total", amount(all));
            return d;
        });
    }

    /** What the app hands to Alipay's PayTask (an order string) or WeChat's PayReq; neither is signed here. */
    static Object payOrder(String payType, String orderNo, String price, String subject) {
        if (payType.equals("alipay")) {
            // Alipay's PayTask expects an app-pay order string that carries app_id, method and the
            // order fields inside biz_content, followed by a sign; this stub lists the order
            // fields bare and adds no app_id, method or sign, so the string is not one Alipay can
            // take as a payment.
            return "out_trade_no=" + orderNo + "&total_amount=" + price + "&subject=" + subject + "&product_code=QUICK_MSECURITY_PAY";
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        // A WeChat PayReq needs the merchant's app id, partner id and a signature before WeChat
        // will start a payment; this stub leaves all three empty, so only prepayid, noncestr and
        // timestamp hold values.
        d.put("appid", "");
        d.put("partnerid", "");
        d.put("prepayid", orderNo);
        d.put("package", "Sign=WXPay");
        d.put("noncestr", Long.toHexString(System.nanoTime()));
        d.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        d.put("sign", "");
        return d;
    }

    /** An 18-character mainland identity number whose last character is its checksum. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weight[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** A sum as numeric text without trailing zeros, e.g. 12.50 gives "12.5". */
    static String amount(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
