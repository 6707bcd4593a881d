/*
 * Stand-in for the city card's city-service backend: the water store (water tickets bought, kept,
 * refunded and spent on deliveries), with its state in data/city.json and the members in
 * data/citycard.json. Its orders are paid at the payment stand-in (PayRoutes): one that it reports
 * paid turns paid and gives the member its tickets.
 *
 * Also the other city services: parcel tracking (logistics companies, inquiry by company and
 * number, the trace page express/trace), the traffic-violation query (plate types, captchas drawn
 * at random and good once, each served as a picture of its digits, the violations of a plate),
 * the smart-bus page, the bus card's top-up
 * (an order a visit; bank card with the pay PIN, WeChat and Alipay orders that stay unpaid) and
 * the member's loan (status 0 none yet, 1 granted, 2 under review, 3 refused) with its
 * application form (its pictures go through the mall's picture upload).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.find;
import static stubserver.AccountRoutes.ok;

public class CityServiceRoutes implements StubServer.Routes {
    final Random random = new Random();
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/civilianlife/logistics_company", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", city().get("express_banner"));
            d.add("express", city().get("logistics"));
            return ok(d);
        });
        server.on("api/civilianlife/expressinquiry", r -> {
            JsonObject parcel = parcel(r.get("logistics", ""), r.get("number", ""));
            if (parcel == null) {
                return fail("未查到该快递单号");
            }
            JsonObject out = ok(null);
            out.addProperty("data", "https://citycard.example/express/trace?logistics=" + r.get("logistics") + "&number=" + r.get("number"));
            return out;
        });
        server.on("express/trace", r -> {
            JsonObject parcel = parcel(r.get("logistics", ""), r.get("number", ""));
            StringBuilder html = new StringBuilder("<html><body>");
            if (parcel != null) {
                for (JsonElement e : parcel.getAsJsonArray("trace")) {
                    html.append("<p>").append(e.getAsString()).append("</p>");
                }
            }
            return html.append("</body></html>").toString();
        });
        server.on("api/civilianlife/violation_inquiry", r -> {
            JsonObject d = new JsonObject();
            d.add("hpzl", city().get("plate_types"));
            d.add("region", city().get("region"));
            return ok(d);
        });
        server.on("api/civilianlife/get_captcha", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            String file = "captcha/" + Long.toHexString(System.nanoTime()) + ".png";
            city().getAsJsonObject("captchas").addProperty(code, file);
            JsonObject d = new JsonObject();
            d.addProperty("captcha_file", file);
            return ok(d);
        });
        server.on("captcha/*", r -> {
            for (Map.Entry<String, JsonElement> e : city().getAsJsonObject("captchas").entrySet()) {
                if (e.getValue().getAsString().equals(r.path)) {
                    return drawn(e.getKey());
                }
            }
            return fail("验证码已失效");
        });
        server.on("api/civilianlife/violation_inquiry_do", r -> {
            if (city().getAsJsonObject("captchas").remove(r.get("captcha", "-")) == null) {
                return fail("验证码错误");
            }
            for (JsonElement e : city().getAsJsonArray("violations")) {
                JsonObject car = e.getAsJsonObject();
                if (car.get("hphm").getAsString().equalsIgnoreCase(r.get("hphm", "").trim())
                        && car.get("hpzl").getAsString().equals(r.get("hpzl"))) {
                    String engine = car.get("fdjh").getAsString();
                    if (!engine.endsWith(r.get("fdjh", "-"))) {
                        return fail("发动机号不符");
                    }
                    JsonArray records = car.getAsJsonArray("records");
                    StringBuilder info = new StringBuilder(records.size() == 0 ? "没有违章记录" : "共" + records.size() + "条违章");
                    for (JsonElement rec : records) {
                        info.append("\n").append(rec.getAsString());
                    }
                    JsonObject out = ok(null);
                    out.addProperty("info", info.toString());
                    return out;
                }
            }
            return fail("未查到该车辆");
        });
        server.on("api/loans/index", r -> {
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject loans = CardRoutes.object(city(), "loans");
            JsonObject loan = loans.getAsJsonObject(m.get("member_id").getAsString());
            if (loan == null) {
                loan = new JsonObject();
                loan.addProperty("loan_status", 0);
            }
            return ok(loan);
        });
        server.on("api/civilianlife/transit_recharge", r -> {
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject bus = city().getAsJsonObject("bus_recharge");
            JsonObject order = new JsonObject();
            order.add("member_id", m.get("member_id"));
            order.addProperty("status", "new");
            String code = "BUS" + bus.get("next_order").getAsInt();
            bus.addProperty("next_order", bus.get("next_order").getAsInt() + 1);
            bus.getAsJsonObject("orders").add(code, order);
            JsonObject card = find(bus.getAsJsonArray("cards"), "member_id", m.get("member_id").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("order_code", code);
            d.addProperty("cardno", card == null ? "" : card.get("cardno").getAsString());
            d.add("money_list", bus.get("money_list"));
            CardRoutes cards = new CardRoutes();
            cards.server = server;
            d.add("bank", cards.banks(m));
            d.add("banner", bus.get("banner"));
            return ok(d);
        });
        server.on("api/civilianlife/sub_transit_recharge", this::busRecharge);
        server.on("api/loans/loan_info", r -> ok(city().get("loan_form")));
        server.on("api/loans/apply", r -> {
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject loans = CardRoutes.object(city(), "loans");
            JsonObject loan = loans.getAsJsonObject(m.get("member_id").getAsString());
            if (loan != null && loan.get("loan_status").getAsInt() != 3) {
                return fail("您已申请过消费贷");
            }
            loan = new JsonObject();
            for (String k : new String[]{"userName", "idCardNo", "mobile", "idcard_front", "idcard_back", "autograph"}) {
                if (r.get(k, "").isEmpty()) {
                    return fail("申请资料不全");
                }
            }
            for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("sign") && !e.getKey().equals("appid")) {
                    loan.addProperty(e.getKey(), e.getValue());
                }
            }
            loan.addProperty("loan_status", 2);
            loan.addProperty("addtime", now());
            loans.add(m.get("member_id").getAsString(), loan);
            JsonObject out = ok(null);
            out.addProperty("info", "申请已提交，请等待审核");
            return out;
        });
        server.on("api/home/wisdom_transit", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", city().get("bus_banner"));
            d.add("info", city().get("bus_entries"));
            return ok(d);
        });
        server.on("api/giftvouche/index", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", water().get("banner"));
            d.add("banner1", new JsonArray());
            d.add("banner2", new JsonArray());
            d.add("gift_vouche", page(goods(""), r));
            JsonObject out = ok(d);
            out.addProperty("total", goods("").size());
            return out;
        });
        server.on("api/giftvouche/gift_query", r -> {
            JsonArray found = goods(r.get("title", ""));
            JsonObject out = ok(page(found, r));
            out.addProperty("total", found.size());
            return out;
        });
        server.on("api/giftvouche/details", r -> {
            JsonObject g = find(array(water(), "goods"), "gift_vouche_id", r.get("gift_vouche_id"));
            return g == null ? fail("水票不存在") : ok(g);
        });
        server.on("api/giftvouche/gift_preorder", r -> {
            String openid = r.get("openid");
            if (member(openid) == null) {
                return fail("请先登录");
            }
            JsonArray items;
            try {
                items = new JsonParser().parse(r.get("gift_vouche_ids", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("参数错误");
            }
            double money = 0;
            String title = null;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = find(array(water(), "goods"), "gift_vouche_id", item.get("gift_vouche_id").getAsString());
                int n = item.has("buy_num") ? item.get("buy_num").getAsInt() : 1;
                if (g == null || n < 1) {
                    return fail("请选择购买数量");
                }
                money += n * Double.parseDouble(g.get("gift_price").getAsString());
                title = g.get("title").getAsString();
            }
            if (title == null) {
                return fail("请选择水票");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_code", nextCode("WT"));
            order.addProperty("openid", openid);
            order.addProperty("title", title);
            order.addProperty("order_money", String.format(Locale.US, "%.2f", money));
            order.addProperty("pay_status", "0");
            order.addProperty("pay_method", 0);
            order.addProperty("pay_methods", 0);
            order.addProperty("re_status", 0);
            order.addProperty("addtime", now());
            order.add("items", items);
            array(water(), "orders").add(order);
            JsonObject d = new JsonObject();
            d.add("out_trade_no", order.get("order_code"));
            d.addProperty("order_money", money);
            d.addProperty("shop_openid", waterShop());
            d.addProperty("member_openid", openid);
            d.addProperty("callback_url", server.baseUrl() + "/api/giftvouche/pay_callback");
            return ok(d);
        });
        // the pay platform's notice to callback_url: water() settles the orders that it holds paid
        server.on("api/giftvouche/pay_callback", r -> {
            water();
            return "success";
        });
        server.on("api/giftvouche/member_gift_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array(water(), "member_gifts")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("openid").getAsString().equals(r.get("openid", "-"))) {
                    JsonObject g = find(array(water(), "goods"), "gift_vouche_id", t.get("gift_vouche_id").getAsString());
                    JsonObject row = t.deepCopy();
                    row.add("title", g.get("title"));
                    row.add("waterimg", g.get("waterimg"));
                    row.add("gift_price", g.get("gift_price"));
                    row.add("reason", water().get("refund_reasons"));
                    list.add(row);
                }
            }
            JsonObject out = ok(page(list, r));
            out.addProperty("total", list.size());
            return out;
        });
        server.on("api/giftvouche/gift_refund", r -> {
            JsonObject t = find(array(water(), "member_gifts"), "order_code", r.get("order_code"));
            if (t == null) {
                return fail("订单不存在");
            }
            // 2: refundable; 1: refund asked for
            if (t.get("refunds").getAsInt() != 2) {
                return fail("该水票不能退款");
            }
            t.addProperty("refunds", 1);
            t.addProperty("refund_reason", r.get("reason", ""));
            return ok(null);
        });
        server.on("api/giftvouche/send_info", r -> {
            JsonObject t = find(array(water(), "member_gifts"), "member_gift_id", r.get("member_gift_id"));
            if (t == null) {
                return fail("水票不存在");
            }
            JsonObject g = find(array(water(), "goods"), "gift_vouche_id", t.get("gift_vouche_id").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("distribution_if", t.get("surplus_num").getAsInt() > 0 ? 1 : 0);
            d.add("portion", g.get("portion"));
            d.add("title", g.get("title"));
            // the date as the ticket list shows usetime
            d.addProperty("dead_time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t.get("usetime").getAsLong() * 1000)));
            d.add("notice", g.get("distribution"));
            JsonArray info = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("goods")) {
                JsonObject goods = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("status", 1);
                row.addProperty("status_name", "可配送");
                row.addProperty("info", goods.get("goods_title").getAsString() + " x" + goods.get("xnum").getAsString());
                row.addProperty("goods_xnums", goods.get("goods_id").getAsString() + "-" + goods.get("xnum").getAsString());
                info.add(row);
            }
            d.add("send_info", info);
            d.add("send_time", water().get("send_times"));
            return ok(d);
        });
        server.on("api/giftvouche/gift_send_times", r -> ok(water().get("send_times")));
        server.on("api/giftvouche/use_gift", r -> {
            JsonObject t = find(array(water(), "member_gifts"), "member_gift_id", r.get("member_gift_id"));
            if (t == null || !t.get("openid").getAsString().equals(r.get("openid", "-"))) {
                return fail("水票不存在");
            }
            JsonObject time = find(array(water(), "send_times"), "set_id", r.get("set_id"));
            if (time == null) {
                return fail("请选择配送时间");
            }
            if (r.get("address", "").isEmpty()) {
                return fail("请选择送货地址");
            }
            JsonObject g = find(array(water(), "goods"), "gift_vouche_id", t.get("gift_vouche_id").getAsString());
            JsonArray goods = new JsonArray();
            int used = 0;
            for (String part : r.get("goods_xnums", "").split(",")) {
                String[] idNum = part.split("-");
                JsonObject item = idNum.length == 2 ? find(g.getAsJsonArray("goods"), "goods_id", idNum[0]) : null;
                if (item == null) {
                    return fail("请选择商品");
                }
                int n = Integer.parseInt(idNum[1]);
                used += n;
                JsonObject row = new JsonObject();
                row.add("goods_title", item.get("goods_title"));
                row.addProperty("xnum", String.valueOf(n));
                goods.add(row);
            }
            int left = t.get("surplus_num").getAsInt();
            if (used > left) {
                return fail("水票余量不足");
            }
            t.addProperty("surplus_num", left - used);
            JsonObject send = new JsonObject();
            send.addProperty("send_code", nextCode("SD"));
            send.add("openid", t.get("openid"));
            send.add("member_gift_id", t.get("member_gift_id"));
            send.add("title", g.get("title"));
            send.addProperty("order_way", "1");
            send.addProperty("name", r.get("name", ""));
            send.addProperty("mobile", r.get("mobile", ""));
            send.addProperty("address", r.get("address"));
            send.addProperty("addtime", now());
            send.add("send_time", time.get("explain"));
            send.addProperty("send_status", "待配送");
            send.add("goods", goods);
            array(water(), "sends").add(send);
            JsonObject d = new JsonObject();
            d.add("order_code", send.get("send_code"));
            d.add("estimate", time.get("explain"));
            d.addProperty("addtime", System.currentTimeMillis() / 1000);
            return ok(d);
        });
        server.on("api/giftvouche/pay_record", r -> {
            JsonArray list = seconds(mine(array(water(), "orders"), r.get("openid", "-")));
            for (JsonElement e : list) {
                // an unpaid order can be paid again (api/pay/order_query)
                e.getAsJsonObject().addProperty("re_status", "0".equals(e.getAsJsonObject().get("pay_status").getAsString()) ? 1 : 0);
            }
            JsonObject out = ok(page(list, r));
            out.addProperty("total", list.size());
            return out;
        });
        server.on("api/giftvouche/send_record", r -> {
            JsonArray list = seconds(mine(array(water(), "sends"), r.get("openid", "-")));
            JsonObject out = ok(page(list, r));
            out.addProperty("total", list.size());
            return out;
        });
        server.on("api/giftvouche/send_details", r -> {
            JsonObject s = find(array(water(), "sends"), "send_code", r.get("send_code"));
            return s == null ? fail("配送单不存在") : ok(seconds(s));
        });
        server.on("api/pay/order_query", r -> {
            JsonObject order = find(array(water(), "orders"), "order_code", r.get("out_trade_no"));
            if (order == null || !"0".equals(order.get("pay_status").getAsString())) {
                return fail("订单不存在或已支付");
            }
            // the order as the pay platform holds it: the one made for it there, or a new one
            String code = order.get("order_code").getAsString();
            JsonObject payOrders = server.data("pay").getAsJsonObject("orders");
            for (Map.Entry<String, JsonElement> e : payOrders.entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                if ((code.equals(e.getKey()) || p.has("out_trade_no") && code.equals(p.get("out_trade_no").getAsString()))
                        && "0".equals(p.get("status").getAsString())) {
                    return ok(p);
                }
            }
            PayRoutes.register(server, code, order.get("order_money").getAsString(), waterShop(), code, order.get("openid").getAsString());
            return ok(payOrders.get(code));
        });
    }

    /** Pays a bus card's top-up: by bank card with the pay PIN at once, by WeChat or Alipay as an order that stays unpaid. */
    Object busRecharge(StubServer.Request r) {
        JsonObject m = CardRoutes.member(server, r);
        if (m == null) {
            return fail("请先登录");
        }
        JsonObject bus = city().getAsJsonObject("bus_recharge");
        JsonObject order = bus.getAsJsonObject("orders").getAsJsonObject(r.get("order_code", "-"));
        if (order == null || !CardRoutes.same(order, "member_id", m) || !"new".equals(order.get("status").getAsString())) {
            return fail("订单已失效，请重新下单");
        }
        JsonObject card = find(bus.getAsJsonArray("cards"), "cardno", r.get("cardno", "").trim());
        if (card == null) {
            return fail("公交卡号不存在");
        }
        JsonObject money = find(bus.getAsJsonArray("money_list"), "money", r.get("pay_money"));
        if (money == null) {
            return fail("请选择充值金额");
        }
        order.add("cardno", card.get("cardno"));
        order.add("money", money.get("money"));
        order.addProperty("pay_method", r.get("pay_method", ""));
        CardRoutes cards = new CardRoutes();
        cards.server = server;
        return cards.payTopUp(r, m, order, money.get("money").getAsString(), "公交卡充值", () ->
                card.addProperty("balance", String.format(Locale.US, "%.2f",
                        Double.parseDouble(card.get("balance").getAsString()) + Double.parseDouble(money.get("money").getAsString()))));
    }

    /** The water store's shop id, the store made a merchant of the pay platform, where its orders are paid. */
    private String waterShop() {
        JsonObject shop = water().getAsJsonObject("shop");
        JsonObject shops = server.data("pay").getAsJsonObject("shops");
        if (!shops.has(shop.get("shop_openid").getAsString())) {
            shops.add(shop.get("shop_openid").getAsString(), shop.deepCopy());
        }
        return shop.get("shop_openid").getAsString();
    }

    /** The water store, with the orders that the payment stand-in (PayRoutes) reports paid settled first. */
    JsonObject water() {
        JsonObject water = server.data("city").getAsJsonObject("water");
        for (JsonElement e : array(water, "orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject paid = "0".equals(o.get("pay_status").getAsString()) ? PayRoutes.paid(server, o.get("order_code").getAsString()) : null;
            if (paid == null) {
                continue;
            }
            o.addProperty("pay_status", "1");
            o.addProperty("pay_method", paid.get("pay_method").getAsInt());
            o.addProperty("pay_methods", paid.get("pay_method").getAsInt());
            // each ticket bought is the member's, with its uses, until the day after its sale ends
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject g = find(array(water, "goods"), "gift_vouche_id", item.get("gift_vouche_id").getAsString());
                int n = water.get("next_order").getAsInt();
                water.addProperty("next_order", n + 1);
                JsonObject t = new JsonObject();
                t.addProperty("member_gift_id", String.valueOf(n));
                t.add("openid", o.get("openid"));
                t.add("gift_vouche_id", g.get("gift_vouche_id"));
                t.add("order_code", o.get("order_code"));
                t.addProperty("surplus_num", g.get("num").getAsInt() * (item.has("buy_num") ? item.get("buy_num").getAsInt() : 1));
                t.addProperty("refunds", 2);
                t.addProperty("usetime", String.valueOf(java.time.LocalDate.parse(g.get("endtime").getAsString()).plusDays(1)
                        .atStartOfDay(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond()));
                array(water, "member_gifts").add(t);
            }
        }
        return water;
    }

    JsonObject member(String openid) {
        return find(array(server.data("citycard"), "users"), "openid", openid);
    }

    JsonArray goods(String title) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(water(), "goods")) {
            if (e.getAsJsonObject().get("title").getAsString().contains(title)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The member's rows, newest first. */
    static JsonArray mine(JsonArray all, String openid) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (openid.equals(all.get(i).getAsJsonObject().get("openid").getAsString())) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    /** The slice that offset and limit ask for (all rows without them). */
    static JsonArray page(JsonArray all, StubServer.Request r) {
        int from = Math.max(0, r.getInt("offset", 0));
        int to = Math.min(all.size(), from + r.getInt("limit", all.size()));
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    String nextCode(String prefix) {
        int n = water().get("next_order").getAsInt();
        water().addProperty("next_order", n + 1);
        return prefix + n;
    }

    /** Copies of the rows with addtime in epoch seconds, as the record screens read it. */
    static JsonArray seconds(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            out.add(seconds(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject seconds(JsonObject row) {
        JsonObject out = row.deepCopy();
        String time = row.get("addtime").getAsString();
        try {
            if (!time.matches("\\d+")) {
                out.addProperty("addtime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime() / 1000));
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The code drawn as seven-segment digits, dark on light, as a PNG. */
    static byte[] drawn(String code) throws IOException {
        // segments a (top), b, c, d, e, f, g (middle) of each digit, as bits 0..6
        int[] digits = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int w = 24, h = 40, t = 4, gap = 8;
        int[][] segments = {{t, 0, w - 2 * t, t}, {w - t, t, t, h / 2 - t}, {w - t, h / 2, t, h / 2 - t},
                {t, h - t, w - 2 * t, t}, {0, h / 2, t, h / 2 - t}, {0, t, t, h / 2 - t}, {t, h / 2 - t / 2, w - 2 * t, t}};
        BufferedImage image = new BufferedImage(gap + code.length() * (w + gap), h + 2 * gap,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x333333));
        for (int i = 0; i < code.length(); i++) {
            int bits = digits[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 1) {
                    g.fillRect(gap + i * (w + gap) + segments[s][0], gap + segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    JsonObject parcel(String logistics, String number) {
        for (JsonElement e : city().getAsJsonArray("parcels")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("logistics").getAsString().equals(logistics) && p.get("number").getAsString().equalsIgnoreCase(number.trim())) {
                return p;
            }
        }
        return null;
    }

    JsonObject city() {
        JsonObject d = server.data("city");
        if (!d.has("captchas")) {
            d.add("captchas", new JsonObject());
        }
        return d;
    }
}
