/*
 * Stand-in for the city card's card and member-centre backend: the pay code, its pictures (QR code
 * and barcode, made with zxing) and its status, the
 * card bag (bind, list, unbind), the U-card and e-card pages, recharge (bank card with the pay PIN,
 * WeChat and Alipay orders that stay unpaid), the balance and points records, red packets, messages
 * and the member centre's summary. State: data/card.json, the member's balance and points in
 * data/citycard.json ("users"), the order counts from data/mall.json. A merchant's scan of a pay
 * code is a "charges" entry (qrcode, order_money, shop_openid), as the cashier's terminal would
 * leave it; its order goes to the payment stand-in's orders (PayRoutes), where it is paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.find;
import static stubserver.AccountRoutes.ok;

public class CardRoutes implements StubServer.Routes {
    /** A pay code is good for this long. */
    static final long QR_LIFE_MS = 60_000;

    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/member/member_qrcode", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject d = issueCode(m, null);
            d.addProperty("balance", money(m));
            d.addProperty("explain", "付款码每分钟更新，请勿泄露");
            JsonArray types = new JsonArray();
            for (JsonElement e : state().getAsJsonArray("card_types")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.add("type", t.get("type"));
                c.add("title", t.get("title"));
                c.add("img", t.get("img"));
                types.add(c);
            }
            d.add("card", types);
            d.add("bank", banks(m));
            return ok(d);
        });
        server.on("paycode/qr/*", r -> codePicture(r, BarcodeFormat.QR_CODE, 240, 240));
        server.on("paycode/bar/*", r -> codePicture(r, BarcodeFormat.CODE_128, 480, 120));
        server.on("api/member/qrcode_change", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject card = card(r.get("card_id"), m);
            if (card == null) {
                return fail("该卡不存在");
            }
            JsonObject out = ok(null);
            JsonObject url = issueCode(m, card);
            url.addProperty("url", "");
            url.add("bankcard", card.get("title"));
            url.addProperty("bankimg", "");
            out.add("url", url);
            return out;
        });
        server.on("api/pay/qrcode_status", r -> {
            String code = r.get("qrcode", "");
            JsonObject issued = state().getAsJsonObject("qrcodes").getAsJsonObject(code);
            JsonObject out = new JsonObject();
            if (issued == null || System.currentTimeMillis() - issued.get("time").getAsLong() > QR_LIFE_MS) {
                out.addProperty("status", "n");
                out.addProperty("qrcode_status", "over");
                return out;
            }
            JsonObject charge = find(state().getAsJsonArray("charges"), "qrcode", code);
            if (charge == null) {
                out.addProperty("status", "n");
                out.addProperty("qrcode_status", "wait");
                return out;
            }
            state().getAsJsonArray("charges").remove(charge);
            // the charge is an order of the pay platform, paid from the code's member
            String orderCode = "QR" + System.nanoTime();
            JsonObject payer = find(array(server.data("citycard"), "users"), "member_id", issued.get("member_id").getAsString());
            PayRoutes.register(server, orderCode, charge.get("order_money").getAsString(), charge.get("shop_openid").getAsString(),
                    "T" + code, payer == null ? "" : payer.get("openid").getAsString());
            out.addProperty("status", "y");
            out.addProperty("launch", 1);
            out.addProperty("order_code", orderCode);
            out.add("order_money", charge.get("order_money"));
            out.addProperty("out_trade_no", "T" + code);
            out.add("shop_openid", charge.get("shop_openid"));
            return out;
        });
        server.on("api/member/lindu_card", r -> ok(state().get("ucard")));
        server.on("api/member/dianzi_card", r -> ok(state().get("ecard")));
        server.on("api/card_bag/index", r -> {
            JsonObject d = new JsonObject();
            d.add("cards", state().get("card_types"));
            d.add("banner", state().get("banner"));
            return ok(d);
        });
        server.on("api/card_bag/card_list", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : state().getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (same(c, "member_id", m) && c.get("type").getAsString().equals(r.get("type", "-"))) {
                    list.add(c);
                }
            }
            return ok(list);
        });
        server.on("api/card_bag/card_untie", r -> {
            JsonObject m = member(r);
            JsonObject card = m == null ? null : card(r.get("card_id"), m);
            if (card == null) {
                return fail("该卡不存在");
            }
            state().getAsJsonArray("cards").remove(card);
            return ok(null);
        });
        server.on("api/card_bag/card_bind", this::bind);
        server.on("api/membercenter/member_recharge", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject app = state();
            int n = app.get("next_order").getAsInt();
            app.addProperty("next_order", n + 1);
            String code = "CZ" + n;
            JsonObject order = new JsonObject();
            order.addProperty("member_id", m.get("member_id").getAsString());
            order.addProperty("status", "new");
            app.getAsJsonObject("recharge_orders").add(code, order);
            JsonObject d = new JsonObject();
            d.addProperty("img", "");
            d.addProperty("code", code);
            d.add("bank", banks(m));
            d.add("money_list", app.get("money_list"));
            return ok(d);
        });
        server.on("api/membercenter/sub_member_recharge", this::recharge);
        server.on("api/membercenter/member_balance", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject out = records(r, m, "balance_records");
            out.addProperty("money_sum", money(m));
            out.addProperty("money_credit_limit", "0.00");
            return out;
        });
        server.on("api/membercenter/member_integral", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject out = records(r, m, "points_records");
            out.add("points_sum", m.get("points_sum"));
            return out;
        });
        server.on("api/membercenter/red_bag", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonArray bags = page(r, mine(state().getAsJsonArray("red_bags"), m));
            JsonObject d = new JsonObject();
            d.add("banner", state().get("red_bag_banner"));
            d.add("red_bag", bags);
            JsonObject out = ok(d);
            out.addProperty("total", mine(state().getAsJsonArray("red_bags"), m).size());
            return out;
        });
        server.on("api/membercenter/message_notification", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject layout = new JsonObject();
            layout.addProperty("title", "消息通知");
            JsonObject d = new JsonObject();
            d.add("layout", layout);
            d.add("xlist", page(r, mine(state().getAsJsonArray("messages"), m)));
            return ok(d);
        });
        server.on("api/membercenter/details_content", r -> {
            JsonObject m = member(r);
            JsonObject msg = find(state().getAsJsonArray("messages"), "news_detail_id", r.get("news_detail_id"));
            if (m == null || msg == null || !same(msg, "member_id", m)) {
                return fail("消息不存在");
            }
            msg.addProperty("is_read", 1);
            JsonObject d = new JsonObject();
            d.add("title", msg.get("title"));
            d.add("content", msg.get("content"));
            return ok(d);
        });
        server.on("api/membercenter/index", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            return ok(summary(m));
        });
    }

    Object bind(StubServer.Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return fail("请先登录");
        }
        String type = r.get("type", "");
        JsonObject kind = find(state().getAsJsonArray("card_types"), "type", type);
        if (kind == null || !"1".equals(kind.get("bind").getAsString())) {
            return fail("该卡不能绑定");
        }
        String number = r.get("card_number", "");
        if (!number.matches("\\d{6,19}")) {
            return fail("卡号格式错误");
        }
        if (r.get("name", "").isEmpty() || r.get("member_tel", "").isEmpty()) {
            return fail("请填写持卡人信息");
        }
        if (("1".equals(type) || "2".equals(type) || "3".equals(type)) && !r.get("id_card", "").matches("\\d{17}[\\dXx]")) {
            return fail("身份证号格式错误");
        }
        for (JsonElement e : state().getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("card_number").getAsString().equals(number)) {
                return fail("该卡已绑定");
            }
        }
        int id = state().get("next_card_id").getAsInt();
        state().addProperty("next_card_id", id + 1);
        JsonObject card = new JsonObject();
        card.addProperty("card_id", "c" + id);
        card.add("member_id", m.get("member_id"));
        card.addProperty("type", type);
        String title = kind.get("title").getAsString();
        if ("2".equals(type)) {
            // A bank card is named after the bank that issued it, told by its number's prefix.
            for (JsonElement e : state().getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject();
                if (number.startsWith(bank.get("bin").getAsString())) {
                    title = bank.get("name").getAsString();
                    card.add("bank_id", bank.get("bank_id"));
                    card.add("logo", bank.get("logo"));
                }
            }
        }
        card.addProperty("title", title);
        card.addProperty("card_number", number);
        card.addProperty("name", r.get("name"));
        card.addProperty("member_tel", r.get("member_tel"));
        card.addProperty("id_card", r.get("id_card", ""));
        state().getAsJsonArray("cards").add(card);
        JsonObject out = ok(null);
        out.addProperty("info", "绑定成功");
        out.addProperty("url", "");
        return out;
    }

    Object recharge(StubServer.Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return fail("请先登录");
        }
        JsonObject order = state().getAsJsonObject("recharge_orders").getAsJsonObject(r.get("order_code", "-"));
        if (order == null || !same(order, "member_id", m) || !"new".equals(order.get("status").getAsString())) {
            return fail("订单已失效，请重新下单");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.get("pay_money", ""));
        } catch (NumberFormatException e) {
            return fail("请选择充值金额");
        }
        if (find(state().getAsJsonArray("money_list"), "money", r.get("pay_money")) == null) {
            return fail("充值金额不可用");
        }
        order.addProperty("money", r.get("pay_money"));
        order.addProperty("pay_method", r.get("pay_method", ""));
        return payTopUp(r, m, order, String.format(Locale.US, "%.2f", amount), "会员充值", () -> {
            m.addProperty("money_sum", String.format(Locale.US, "%.2f", Double.parseDouble(money(m)) + amount));
            JsonObject rec = new JsonObject();
            rec.add("member_id", m.get("member_id"));
            rec.addProperty("xnote", "银行卡充值");
            rec.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            rec.addProperty("money_num", String.format(Locale.US, "%.2f", amount));
            rec.addProperty("status", "1");
            state().getAsJsonArray("balance_records").add(rec);
        });
    }

    /**
     * Pays a top-up order by the request's pay_method: "9" by the member's bank card (the pay PIN
     * asked for first, then checked; then paid runs), "3" and "4" as WeChat and Alipay orders that
     * stay unpaid.
     */
    Object payTopUp(StubServer.Request r, JsonObject m, JsonObject order, String amount, String subject, Runnable paid) {
        switch (r.get("pay_method", "")) {
            case "9": {
                if (find(banks(m), "bank_id", r.get("bank_id")) == null) {
                    return fail("请选择银行卡");
                }
                if (r.get("pwd", "").isEmpty()) {
                    JsonObject out = new JsonObject();
                    out.addProperty("status", "pwd");
                    out.addProperty("info", "请输入支付密码");
                    return out;
                }
                JsonElement pin = state().getAsJsonObject("pay_pwd").get(m.get("member_id").getAsString());
                if (pin == null || !pin.getAsString().equals(r.get("pwd"))) {
                    return fail("支付密码错误");
                }
                order.addProperty("status", "paid");
                paid.run();
                JsonObject out = ok(null);
                out.addProperty("info", "充值成功");
                return out;
            }
            case "3":
                return ok(wxOrder(r.get("order_code"), amount));
            case "4": {
                JsonObject out = ok(null);
                out.addProperty("data", aliOrder(r.get("order_code"), amount, subject));
                return out;
            }
            default:
                return fail("不支持的支付方式");
        }
    }

    /** A WeChat app-pay order for the order code, signed as the gateway would sign it (WeChat here never pays it). */
    static JsonObject wxOrder(String orderCode, String amount) {
        JsonObject wx = new JsonObject();
        // The app-pay fields here differ from WeChat Pay's: prepayid is built from the order code
        // instead of being issued by WeChat's unified-order call, and sign is only the upper-case
        // hex of Java's String hash of the order code joined with the amount, not the digest
        // WeChat Pay computes over the sorted fields with the merchant's API key.
        wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
        wx.addProperty("partnerid", "1900000109");
        wx.addProperty("prepayid", "wx" + orderCode);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
        wx.addProperty("sign", Integer.toHexString((orderCode + amount).hashCode()).toUpperCase(Locale.US));
        return wx;
    }

    /** An Alipay order string for the order code (Alipay here never pays it). */
    static String aliOrder(String orderCode, String amount, String subject) {
        // Alipay's app order string also carries method, charset, sign_type, timestamp, version
        // and a sign, with the trade fields inside biz_content and the values URL-encoded; this
        // one has none of those, puts out_trade_no, total_amount and subject at top level, and
        // leaves subject unencoded.
        return "app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + orderCode + "&total_amount=" + amount + "&subject=" + subject;
    }

    /** The member centre's summary: balance, points, coupons and the mall's order counts. */
    JsonObject summary(JsonObject m) {
        JsonObject d = new JsonObject();
        JsonObject mall = server.data("mall");
        int[] counts = new int[5];
        for (JsonElement e : array(mall, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "member_id", m)) {
                int s = o.get("logistics_status").getAsInt();
                if (s >= 0 && s < counts.length) {
                    counts[s]++;
                }
            }
        }
        d.addProperty("dfk", counts[1]);
        d.addProperty("dfh", counts[2]);
        d.addProperty("dsh", counts[3]);
        d.addProperty("ysh", counts[4]);
        d.addProperty("ticke_num", mine(array(mall, "member_tickets"), m).size());
        d.addProperty("scnum", mine(array(mall, "collections"), m).size());
        d.addProperty("cartnum", String.valueOf(mine(array(mall, "cart"), m).size()));
        int water = 0;
        JsonObject store = server.data("city").getAsJsonObject("water");
        for (JsonElement e : store == null ? new JsonArray() : array(store, "member_gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("openid").getAsString().equals(m.get("openid").getAsString())) {
                water += gift.get("surplus_num").getAsInt();
            }
        }
        d.addProperty("water", water);
        int unread = 0;
        for (JsonElement e : mine(state().getAsJsonArray("messages"), m)) {
            unread += e.getAsJsonObject().get("is_read").getAsInt() == 2 ? 1 : 0;
        }
        d.addProperty("is_read", unread);
        d.addProperty("number", m.get("mobile").getAsString());
        d.addProperty("imgs_thumb", "");
        d.addProperty("money_sum", money(m));
        d.addProperty("points_sum", m.get("points_sum").getAsString());
        d.addProperty("yj", "");
        d.add("banner", state().get("banner"));
        return d;
    }

    /** A new pay code for the member, paying from the given card (or the balance). */
    JsonObject issueCode(JsonObject m, JsonObject card) {
        String code = String.format(Locale.US, "28%016d", Math.abs(System.nanoTime() % 10_000_000_000_000_000L));
        JsonObject issued = new JsonObject();
        issued.add("member_id", m.get("member_id"));
        issued.addProperty("card_id", card == null ? "" : card.get("card_id").getAsString());
        issued.addProperty("time", System.currentTimeMillis());
        state().getAsJsonObject("qrcodes").add(code, issued);
        JsonObject d = new JsonObject();
        d.addProperty("qrcode", code);
        d.addProperty("qrcode_img", "paycode/qr/" + code + ".png");
        d.addProperty("barcode", code);
        d.addProperty("barcode_img", "paycode/bar/" + code + ".png");
        return d;
    }

    /** The picture of an issued pay code (path paycode/qr/CODE.png or paycode/bar/CODE.png): its QR code or barcode. */
    Object codePicture(StubServer.Request r, BarcodeFormat format, int width, int height) throws IOException, WriterException {
        String code = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
        if (!state().getAsJsonObject("qrcodes").has(code)) {
            return fail("付款码不存在");
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(new MultiFormatWriter().encode(code, format, width, height), "png", png);
        return png.toByteArray();
    }

    /** The member's bound bank cards, as the pay code and recharge screens list them. */
    JsonArray banks(JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state().getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (same(c, "member_id", m) && "2".equals(c.get("type").getAsString()) && c.has("bank_id")) {
                JsonObject b = new JsonObject();
                b.add("bank_id", c.get("bank_id"));
                b.add("card_id", c.get("card_id"));
                String n = c.get("card_number").getAsString();
                b.addProperty("info", c.get("title").getAsString() + "(" + n.substring(n.length() - 4) + ")");
                b.add("logo", c.get("logo"));
                out.add(b);
            }
        }
        return out;
    }

    /** A record list of the member, filtered by status ("1" in, "2" out, else all), one page of it. */
    JsonObject records(StubServer.Request r, JsonObject m, String name) {
        String status = r.get("status", "0");
        JsonArray list = new JsonArray();
        for (JsonElement e : mine(state().getAsJsonArray(name), m)) {
            if ("0".equals(status) || e.getAsJsonObject().get("status").getAsString().equals(status)) {
                list.add(e);
            }
        }
        JsonObject out = ok(page(r, list));
        out.addProperty("total", list.size());
        return out;
    }

    JsonObject card(String id, JsonObject m) {
        JsonObject c = find(state().getAsJsonArray("cards"), "card_id", id);
        return c != null && same(c, "member_id", m) ? c : null;
    }

    /** The member of the request: member_id, else the member_openid that every signed request carries. */
    JsonObject member(StubServer.Request r) {
        return member(server, r);
    }

    static JsonObject member(StubServer server, StubServer.Request r) {
        JsonArray users = array(server.data("citycard"), "users");
        JsonObject m = find(users, "member_id", r.get("member_id"));
        return m != null ? m : find(users, "openid", r.get("member_openid"));
    }

    static String money(JsonObject m) {
        return m.has("money_sum") ? m.get("money_sum").getAsString() : "0.00";
    }

    static boolean same(JsonObject o, String key, JsonObject m) {
        return o.has(key) && o.get(key).getAsString().equals(m.get("member_id").getAsString());
    }

    static JsonArray mine(JsonArray list, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (same(e.getAsJsonObject(), "member_id", m)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The part of a list that the request's offset and limit ask for (all of it without them). */
    static JsonArray page(StubServer.Request r, JsonArray list) {
        int offset = r.getInt("offset", 0);
        int limit = r.getInt("limit", Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (int i = offset; i < list.size() && out.size() < limit; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static JsonObject object(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    JsonObject state() {
        JsonObject d = server.data("card");
        for (String k : new String[]{"qrcodes", "recharge_orders", "pay_pwd"}) {
            if (!d.has(k)) {
                d.add(k, new JsonObject());
            }
        }
        for (String k : new String[]{"charges", "cards", "balance_records", "points_records", "red_bags", "messages"}) {
            array(d, k);
        }
        return d;
    }
}
