/*
 * Stand-in for the payment backend (api/pay/... and api/member/member_coupons) of the pay library.
 * State: data/pay.json. Orders live in pay.orders by order_code ({order_code, order_money,
 * shop_openid, out_trade_no, member_openid, status "0" unpaid / "1" paid}); other modules' routes
 * may put their orders there too, and read status back. Balances and PINs are in pay.members.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayRoutes implements StubServer.Routes {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/pay/shop_info", this::shopInfo);
        server.on("api/pay/pre_order", this::preOrder);
        server.on("api/pay/pay_info", this::payInfo);
        server.on("api/pay/pay_ment", this::payMent);
        server.on("api/member/member_coupons", this::memberCoupons);
    }

    private JsonObject state() {
        return server.data("pay");
    }

    static Map<String, Object> answer(String status, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("info", info);
        m.put("data", data);
        return m;
    }

    static String money(BigDecimal v) {
        return v.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(e.getAsString());
    }

    /**
     * An order that another module's route makes itself and hands to the app as an order code, put
     * in pay.orders unpaid (once: a second call keeps the first), where pay_info and pay_ment find it.
     */
    static void register(StubServer server, String code, String money, String shop, String tradeNo, String member) {
        JsonObject orders = server.data("pay").getAsJsonObject("orders");
        if (!orders.has(code)) {
            JsonObject order = new JsonObject();
            order.addProperty("order_code", code);
            order.addProperty("order_money", money(new BigDecimal(money)));
            order.addProperty("shop_openid", shop);
            order.addProperty("out_trade_no", tradeNo);
            order.addProperty("member_openid", member);
            order.addProperty("status", "0");
            orders.add(code, order);
        }
    }

    /**
     * The paid order of a module's trade number, or null: an order registered under that number, or
     * one that pre_order made for it (pre_order adds its own number to the trade number).
     */
    static JsonObject paid(StubServer server, String tradeNo) {
        for (Map.Entry<String, JsonElement> e : server.data("pay").getAsJsonObject("orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            String no = o.get("out_trade_no").getAsString();
            if ("1".equals(o.get("status").getAsString()) && (no.equals(tradeNo)
                    || e.getKey().matches("P\\d+") && no.equals(tradeNo + Integer.parseInt(e.getKey().substring(1))))) {
                return o;
            }
        }
        return null;
    }

    /** The name of the method that a paid order was paid by. */
    static String methodName(StubServer server, JsonObject order) {
        for (JsonElement e : server.data("pay").getAsJsonArray("methods")) {
            if (e.getAsJsonObject().get("pay_method").getAsString().equals(order.get("pay_method").getAsString())) {
                return e.getAsJsonObject().get("pay_method_name").getAsString();
            }
        }
        return "";
    }

    private JsonObject order(StubServer.Request r) {
        JsonElement o = state().getAsJsonObject("orders").get(r.get("order_code", ""));
        return o == null ? null : o.getAsJsonObject();
    }

    private String memberOf(JsonObject order) {
        JsonElement m = order.get("member_openid");
        return m == null || m.isJsonNull() || m.getAsString().isEmpty() ? state().get("default_member").getAsString() : m.getAsString();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : state().getAsJsonArray(list)) {
            if (value != null && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The amount left to pay after the coupon chosen for the order (pay_info's coupon_code). */
    private BigDecimal toPay(JsonObject order) {
        BigDecimal amount = num(order, "order_money");
        JsonObject c = order.has("coupon_code") ? find("coupons", "coupon_code", order.get("coupon_code").getAsString()) : null;
        if (c == null) {
            return amount;
        }
        return "discount".equals(c.get("kind").getAsString())
                ? amount.multiply(num(c, "rebate")).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP)
                : amount.subtract(num(c, "reduce"));
    }

    private boolean usable(JsonObject coupon, String member, JsonObject order) {
        return member.equals(coupon.get("member").getAsString()) && !coupon.get("used").getAsBoolean()
                && num(order, "order_money").compareTo(num(coupon, "full")) >= 0;
    }

    /** By shop_openid, or by the scanned code (its "s" parameter names the shop). */
    private Object shopInfo(StubServer.Request r) {
        String id = r.get("shop_openid", "");
        String code = r.get("qrcode_code", "");
        int s = code.indexOf("s=");
        if (id.isEmpty() && s >= 0) {
            id = code.substring(s + 2).split("&")[0];
        }
        JsonElement shop = state().getAsJsonObject("shops").get(id);
        return shop == null ? answer("n", "无效的商户二维码", null) : answer("y", "", shop);
    }

    private Object preOrder(StubServer.Request r) {
        JsonElement shopEl = state().getAsJsonObject("shops").get(r.get("shop_openid", ""));
        if (shopEl == null) {
            return answer("n", "商户不存在", null);
        }
        BigDecimal total;
        BigDecimal noDiscount;
        try {
            total = new BigDecimal(r.get("order_money", ""));
            noDiscount = new BigDecimal(r.get("no_discount", "0"));
        } catch (NumberFormatException e) {
            return answer("n", "请输入正确的金额", null);
        }
        if (total.signum() <= 0) {
            return answer("n", "请输入正确的金额", null);
        }
        BigDecimal amount = total;
        if ("1".equals(r.get("if_discount")) && total.compareTo(noDiscount) > 0) {
            BigDecimal rate = num(shopEl.getAsJsonObject(), "discount").divide(BigDecimal.TEN);
            amount = total.subtract(noDiscount).multiply(rate).add(noDiscount);
        }
        int n = state().get("next_order").getAsInt();
        state().addProperty("next_order", n + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_code", String.format("P%04d", n));
        order.addProperty("order_money", money(amount));
        order.addProperty("shop_openid", shopEl.getAsJsonObject().get("shop_openid").getAsString());
        order.addProperty("out_trade_no", r.get("out_trade_no", "") + n);
        order.addProperty("member_openid", r.get("member_openid", ""));
        order.addProperty("status", "0");
        state().getAsJsonObject("orders").add(order.get("order_code").getAsString(), order);
        return answer("y", "", order);
    }

    /** The order's amount and the methods it can be paid by; coupon_code (optional) applies a coupon. */
    private Object payInfo(StubServer.Request r) {
        JsonObject order = order(r);
        if (order == null) {
            return answer("n", "订单不存在", null);
        }
        String member = memberOf(order);
        order.remove("coupon_code");
        JsonObject chosen = find("coupons", "coupon_code", r.get("coupon_code"));
        JsonObject coupon = new JsonObject();
        if (chosen != null && usable(chosen, member, order)) {
            order.addProperty("coupon_code", chosen.get("coupon_code").getAsString());
            coupon.addProperty("coupon_code", chosen.get("coupon_code").getAsString());
            coupon.addProperty("coupon_use", 1);
            coupon.addProperty("coupon_depict", chosen.get("name").getAsString());
        } else {
            coupon.addProperty("coupon_use", 0);
        }
        BigDecimal orderMoney = num(order, "order_money");
        BigDecimal toPay = toPay(order);
        JsonArray methods = new JsonArray();
        for (JsonElement e : state().getAsJsonArray("methods")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("pay_code", "");
            m.addProperty("pay_money", money(toPay));
            m.addProperty("discount_money", money(orderMoney.subtract(toPay)));
            m.addProperty("discount_info", "已优惠 ￥" + money(orderMoney.subtract(toPay)));
            String method = m.get("pay_method").getAsString();
            if ("5".equals(method)) {
                m.addProperty("member_balance", money(num(state().getAsJsonObject("members").getAsJsonObject(member), "balance")));
            } else if ("8".equals(method)) {
                JsonArray tickets = new JsonArray();
                for (JsonElement t : state().getAsJsonArray("tickets")) {
                    if (member.equals(t.getAsJsonObject().get("member").getAsString()) && !t.getAsJsonObject().get("used").getAsBoolean()) {
                        tickets.add(t);
                    }
                }
                m.add("info", tickets);
            }
            methods.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_money", money(orderMoney));
        data.addProperty("out_trade_no", order.get("out_trade_no").getAsString());
        data.add("coupon", coupon);
        data.add("pay_info", methods);
        return answer("y", "", data);
    }

    /**
     * WeChat (3) and Alipay (4) get what their SDKs need and the order stays unpaid until they
     * confirm; any other method is the balance, which asks for the PIN first (status "pay") when
     * the member has one; an electronic ticket (8, its pay_code) covers its value and the balance
     * the rest.
     */
    private Object payMent(StubServer.Request r) {
        JsonObject order = order(r);
        if (order == null) {
            return answer("n", "订单不存在", null);
        }
        if ("1".equals(order.get("status").getAsString())) {
            return answer("n", "订单已支付", null);
        }
        String method = r.get("pay_method", "");
        String code = order.get("order_code").getAsString();
        BigDecimal amount = toPay(order);
        if ("3".equals(method)) {
            return answer("y", "", CardRoutes.wxOrder(code, money(amount)));
        }
        if ("4".equals(method)) {
            return answer("y", "", CardRoutes.aliOrder(code, money(amount), code));
        }
        String member = memberOf(order);
        JsonObject ticket = null;
        if ("8".equals(method)) {
            ticket = find("tickets", "pay_code", r.get("pay_code"));
            if (ticket == null || ticket.get("used").getAsBoolean() || ticket.get("use_if").getAsInt() != 1
                    || !member.equals(ticket.get("member").getAsString())) {
                return answer("n", "电子券不可用", null);
            }
            amount = amount.subtract(num(ticket, "electron_money")).max(BigDecimal.ZERO);
        }
        JsonObject account = state().getAsJsonObject("members").getAsJsonObject(member);
        String pin = account.has("pay_pwd") ? account.get("pay_pwd").getAsString() : "";
        String pwd = r.get("pwd");
        if (!pin.isEmpty() && pwd == null) {
            return answer("pay", "请输入支付密码", null);
        }
        if (!pin.isEmpty() && !pin.equals(pwd)) {
            return answer("n", "支付密码错误", null);
        }
        BigDecimal balance = num(account, "balance");
        if (balance.compareTo(amount) < 0) {
            return answer("n", "余额不足", null);
        }
        account.addProperty("balance", money(balance.subtract(amount)));
        if (ticket != null) {
            ticket.addProperty("used", true);
        }
        order.addProperty("status", "1");
        order.addProperty("pay_method", method);
        order.addProperty("pay_money", money(amount));
        if (order.has("coupon_code")) {
            find("coupons", "coupon_code", order.get("coupon_code").getAsString()).addProperty("used", true);
        }
        return answer("y", "支付成功", null);
    }

    /** The member's unused coupons for an order, split into deduction and discount coupons. */
    private Object memberCoupons(StubServer.Request r) {
        JsonObject order = order(r);
        if (order == null) {
            return answer("n", "订单不存在", null);
        }
        String member = memberOf(order);
        JsonArray deduction = new JsonArray();
        JsonArray discount = new JsonArray();
        for (JsonElement e : state().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!member.equals(c.get("member").getAsString()) || c.get("used").getAsBoolean()) {
                continue;
            }
            JsonObject out = c.deepCopy();
            boolean ok = usable(c, member, order);
            out.addProperty("coupon_status", ok ? 1 : 0);
            out.addProperty("coupon_depict", ok ? c.get("name").getAsString() : "满" + c.get("full").getAsString() + "元可用");
            ("discount".equals(c.get("kind").getAsString()) ? discount : deduction).add(out);
        }
        JsonObject data = new JsonObject();
        data.add("deduction", deduction);
        data.add("discount", discount);
        data.addProperty("core_url", state().get("core_url").getAsString());
        return answer("y", "", data);
    }
}
