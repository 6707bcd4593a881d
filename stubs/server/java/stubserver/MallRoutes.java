/*
 * Stand-in for the city card's mall backend: the shop home, goods search and filters, goods
 * details, the cart, checkout (an order is made from the goods and the member's address; WeChat
 * and Alipay leave it unpaid, the card balance pays it with the pay PIN), my orders and their
 * actions, favourites, footprints (the goods whose details the member opened) and addresses, the
 * member's coupons, picture uploads, return requests,
 * reviews and the order links. State: data/mall.json; the member's balance and points live in
 * data/citycard.json ("users"), the pay PIN and the balance records in data/card.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.find;
import static stubserver.AccountRoutes.ok;
import static stubserver.CardRoutes.array;
import static stubserver.CardRoutes.mine;
import static stubserver.CardRoutes.money;
import static stubserver.CardRoutes.page;

public class MallRoutes implements StubServer.Routes {
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/shop/index", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", state().get("banners"));
            d.add("categorys", state().get("categorys"));
            d.addProperty("logo", state().get("logo").getAsString());
            d.add("shops", page(r, query(r, false)));
            JsonObject out = ok(d);
            out.addProperty("total", query(r, false).size());
            return out;
        });
        server.on("api/shop/goods_query", r -> list(r, page(r, query(r, false))));
        server.on("api/shop/integral_goods_query", r -> list(r, page(r, query(r, true))));
        server.on("api/shop/goods_details", r -> {
            JsonObject g = goods(r.get("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            JsonObject m = member(r);
            JsonObject d = new JsonObject();
            d.add("shopinfo", g);
            JsonObject nr = new JsonObject();
            nr.add("goods_id", g.get("goods_id"));
            nr.add("detial", g.get("detial"));
            d.add("shopnr", nr);
            JsonArray imgs = new JsonArray();
            JsonObject img = new JsonObject();
            img.add("imgs_original", g.get("shopimg"));
            img.add("imgs_thumb", g.get("imgs_thumb"));
            imgs.add(img);
            d.add("shopimgurls", imgs);
            d.add("goods_num", g.get("sales_volume"));
            d.addProperty("number", m != null && mineOf("collections", m, g.get("goods_id").getAsString()) != null ? 1 : 0);
            int inCart = 0;
            if (m != null) {
                for (JsonElement e : mine(array(state(), "cart"), m)) {
                    inCart += e.getAsJsonObject().get("goods_num").getAsInt();
                }
            }
            d.addProperty("num", String.valueOf(inCart));
            d.add("content_list", page(r, filter(array(state(), "comments"), "goods_id", g.get("goods_id").getAsString())));
            if (m != null) {
                array(state(), "footprints").remove(mineOf("footprints", m, g.get("goods_id").getAsString()));
                JsonObject seen = new JsonObject();
                seen.add("member_id", m.get("member_id"));
                seen.add("goods_id", g.get("goods_id"));
                seen.addProperty("time", now());
                array(state(), "footprints").add(seen);
            }
            return ok(d);
        });
        server.on("api/shop/joincart", r -> {
            JsonObject m = member(r);
            JsonObject g = goods(r.get("goods_id"));
            if (m == null || g == null) {
                return fail(m == null ? "请先登录" : "商品不存在");
            }
            JsonObject item = mineOf("cart", m, r.get("goods_id"));
            int num = r.getInt("buy_num", 1) + (item == null ? 0 : item.get("goods_num").getAsInt());
            if (num > g.get("stock_num").getAsInt()) {
                return fail("库存不足");
            }
            if (item == null) {
                item = new JsonObject();
                item.add("member_id", m.get("member_id"));
                item.add("goods_id", g.get("goods_id"));
                item.addProperty("addtime", now());
                array(state(), "cart").add(item);
            }
            item.addProperty("goods_num", String.valueOf(num));
            return ok(null);
        });
        server.on("api/shop/cart", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(array(state(), "cart"), m)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonObject g = goods(c.get("goods_id").getAsString());
                for (String k : new String[]{"title", "price", "show_price", "points", "ticket"}) {
                    c.add(k, g.get(k));
                }
                c.add("goods_img", g.get("imgs_thumb"));
                list.add(c);
            }
            return list(r, page(r, list));
        });
        server.on("api/shop/editcart", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            for (JsonElement e : new JsonParser().parse(r.get("goods_nums", "[]")).getAsJsonArray()) {
                JsonObject want = e.getAsJsonObject();
                JsonObject item = mineOf("cart", m, want.get("goods_id").getAsString());
                int num = want.get("buy_num").getAsInt();
                if (item == null || num < 1) {
                    return fail("数量有误");
                }
                if (num > goods(want.get("goods_id").getAsString()).get("stock_num").getAsInt()) {
                    return fail("库存不足");
                }
                item.addProperty("goods_num", String.valueOf(num));
            }
            return ok(null);
        });
        server.on("api/shop/delcart", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            for (String id : r.get("goods_id", "").split(",")) {
                JsonObject item = mineOf("cart", m, id);
                if (item != null) {
                    array(state(), "cart").remove(item);
                }
            }
            return ok(null);
        });
        server.on("api/order/collection", r -> {
            JsonObject m = member(r);
            if (m == null || goods(r.get("goods_id")) == null) {
                return fail(m == null ? "请先登录" : "商品不存在");
            }
            JsonObject c = mineOf("collections", m, r.get("goods_id"));
            if (c != null) {
                array(state(), "collections").remove(c);
            } else {
                c = new JsonObject();
                c.add("member_id", m.get("member_id"));
                c.addProperty("goods_id", r.get("goods_id"));
                c.addProperty("addtime", now());
                array(state(), "collections").add(c);
            }
            return ok(null);
        });
        server.on("api/order/index", r -> preOrder(r, false));
        server.on("api/order/buy_now", r -> preOrder(r, true));
        server.on("api/order/place_order", r -> {
            JsonObject m = member(r);
            JsonObject o = order(r, m);
            if (o == null) {
                return fail("订单不存在");
            }
            if (find(mine(array(state(), "addresses"), m), "receipt_address_id", r.get("receipt_address_id")) == null) {
                return fail("请设置收货地址");
            }
            JsonObject t = find(mine(array(state(), "member_tickets"), m), "member_ticket_id", r.get("member_ticket_id"));
            if (!r.get("member_ticket_id", "").isEmpty() && (t == null || !usable(t, o.get("order_money").getAsDouble(), o.get("order_code").getAsString()))) {
                return fail("优惠券不可用");
            }
            if (t != null) {
                t.add("order_code", o.get("order_code"));
            }
            o.addProperty("pay_money", Math.max(0, o.get("order_money").getAsDouble() - (t == null ? 0 : t.get("money").getAsDouble())));
            o.addProperty("receipt_address_id", r.get("receipt_address_id"));
            o.addProperty("pay_method", r.get("pay_method", "1"));
            o.addProperty("member_niuyan", r.get("member_niuyan", ""));
            o.addProperty("placed", true);
            if ("1".equals(r.get("since"))) {
                o.addProperty("since", "1");
            }
            if (o.has("from_cart")) {
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject item = mineOf("cart", m, e.getAsJsonObject().get("goods_id").getAsString());
                    if (item != null) {
                        array(state(), "cart").remove(item);
                    }
                }
            }
            if ("2".equals(r.get("pay_method")) || "3".equals(r.get("pay_method"))) {
                // WeChat and Alipay answer with an order that their (stand-in) apps leave unpaid
                return unpaidGatewayOrder(o, r.get("pay_method"));
            }
            return balanceOrder(o);
        });
        server.on("api/order/re_pay", r -> {
            JsonObject m = member(r);
            JsonObject o = order(r, m);
            if (o == null || o.get("logistics_status").getAsInt() != 0) {
                return fail("订单不能支付");
            }
            if ("2".equals(o.get("pay_method").getAsString()) || "3".equals(o.get("pay_method").getAsString())) {
                return unpaidGatewayOrder(o, o.get("pay_method").getAsString());
            }
            // the balance answers as place_order does
            JsonObject out = balanceOrder(o);
            out.addProperty("pay_method", "1");
            return out;
        });
        server.on("api/order/cardbalance_pay", r -> {
            JsonObject m = member(r);
            JsonObject o = order(r, m);
            if (o == null || o.get("logistics_status").getAsInt() != 0) {
                return fail("订单不能支付");
            }
            JsonObject pins = server.data("card").getAsJsonObject("pay_pwd");
            String pin = pins == null || !pins.has(m.get("member_id").getAsString()) ? null : pins.get(m.get("member_id").getAsString()).getAsString();
            if (!r.get("pwd", "").equals(pin)) {
                return fail(r.get("pwd", "").isEmpty() ? "请输入支付密码" : "支付密码错误");
            }
            double pay = o.get("pay_money").getAsDouble();
            int points = o.get("order_points").getAsInt();
            double balance = Double.parseDouble(money(m));
            int own = m.has("points_sum") ? m.get("points_sum").getAsInt() : 0;
            if (pay > balance) {
                return fail("余额不足");
            }
            if (points > own) {
                return fail("积分不足");
            }
            m.addProperty("money_sum", String.format(Locale.US, "%.2f", balance - pay));
            m.addProperty("points_sum", String.valueOf(own - points));
            o.addProperty("logistics_status", 1);
            o.addProperty("pay_method", "1");
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = goods(e.getAsJsonObject().get("goods_id").getAsString());
                int n = e.getAsJsonObject().get("num").getAsInt();
                g.addProperty("stock_num", String.valueOf(g.get("stock_num").getAsInt() - n));
                g.addProperty("sales_volume", String.valueOf(g.get("sales_volume").getAsInt() + n));
            }
            JsonObject rec = new JsonObject();
            rec.add("member_id", m.get("member_id"));
            rec.addProperty("xnote", "商城购物");
            rec.addProperty("addtime", now());
            rec.addProperty("money_num", String.format(Locale.US, "-%.2f", pay));
            rec.addProperty("status", "1");
            array(server.data("card"), "balance_records").add(rec);
            return ok(null);
        });
        server.on("api/order/my_order", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            int want = r.getInt("logistics_status", 0);
            int[] counts = new int[5];
            JsonArray list = new JsonArray();
            JsonArray all = mine(array(state(), "orders"), m);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                int s = o.get("logistics_status").getAsInt();
                if (!o.has("placed")) {
                    continue;
                }
                counts[s]++;
                if (s == want) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"order_id", "order_code", "addtime", "pay_method", "pay_money", "logistics_money", "goods"}) {
                        row.add(k, o.get(k));
                    }
                    list.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("dfk", counts[0]);
            d.addProperty("dfh", counts[1]);
            d.addProperty("dsh", counts[2]);
            d.addProperty("ysh", counts[3]);
            d.add("orderinfo", page(r, list));
            JsonObject out = ok(d);
            out.addProperty("total", list.size());
            return out;
        });
        server.on("api/order/cancel_order", r -> move(r, 0, -1, "订单已取消"));
        server.on("api/order/confirm_receipt", r -> move(r, 2, 3, "已确认收货"));
        server.on("api/order/address_list", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            return list(r, page(r, mine(array(state(), "addresses"), m)));
        });
        server.on("api/order/address_handle", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            if (r.get("name", "").trim().isEmpty() || !r.get("telphone", "").matches("1\\d{10}")) {
                return fail("请填写收货人和正确的手机号");
            }
            JsonObject[] region = region(r.get("dist_id", ""));
            if (region == null) {
                return fail("请选择地区");
            }
            JsonObject a = find(mine(array(state(), "addresses"), m), "receipt_address_id", r.get("receipt_address_id"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("receipt_address_id", nextId());
                a.add("member_id", m.get("member_id"));
                a.addProperty("is_default", mine(array(state(), "addresses"), m).size() == 0 ? "1" : "0");
                array(state(), "addresses").add(a);
            }
            for (String k : new String[]{"name", "telphone", "dist_id", "address"}) {
                a.addProperty(k, r.get(k, ""));
            }
            a.add("prov", region[0].get("n"));
            a.add("city", region[1].get("n"));
            a.add("dist", region[2].get("n"));
            return ok(a);
        });
        server.on("api/order/address_default", r -> {
            JsonObject m = member(r);
            JsonArray mineList = m == null ? new JsonArray() : mine(array(state(), "addresses"), m);
            JsonObject a = find(mineList, "receipt_address_id", r.get("receipt_address_id"));
            if (a == null) {
                return fail("地址不存在");
            }
            for (JsonElement e : mineList) {
                e.getAsJsonObject().addProperty("is_default", e == a ? "1" : "0");
            }
            return ok(null);
        });
        server.on("api/order/address_del", r -> {
            JsonObject m = member(r);
            JsonObject a = m == null ? null : find(mine(array(state(), "addresses"), m), "receipt_address_id", r.get("receipt_address_id"));
            if (a == null) {
                return fail("地址不存在");
            }
            array(state(), "addresses").remove(a);
            return ok(null);
        });
        server.on("api/order/coupon", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            double total = 0;
            for (String id : r.get("goods_id", "").split(",")) {
                JsonObject g = goods(id);
                JsonObject item = g == null ? null : mineOf("cart", m, id);
                total += g == null ? 0 : g.get("price").getAsDouble() * (item == null ? 1 : item.get("goods_num").getAsInt());
            }
            JsonArray usable = new JsonArray();
            for (JsonElement e : filter(mine(array(state(), "member_tickets"), m), "ticket_type", "1")) {
                if (usable(e.getAsJsonObject(), total, null)) {
                    usable.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("goods_id", r.get("goods_id", ""));
            d.add("my_ticke", usable);
            return ok(d);
        });
        server.on("api/imgupload/index", r -> {
            if (r.files.isEmpty()) {
                return fail("没有图片");
            }
            JsonObject app = server.data("citycard").getAsJsonObject("app");
            int id = app.get("next_img_id").getAsInt();
            app.addProperty("next_img_id", id + 1);
            JsonObject d = new JsonObject();
            d.addProperty("imgs_id", id);
            d.addProperty("thumb_img_url", "https://citycard.example/upload/" + id + ".jpg");
            CardRoutes.object(state(), "uploads").add(String.valueOf(id), d.get("thumb_img_url"));
            return ok(d);
        });
        server.on("api/order/refund_apply", r -> {
            JsonObject o = order(r, member(r));
            if (o == null || o.get("logistics_status").getAsInt() != 3) {
                return fail("订单不能退货");
            }
            JsonArray pics = pictures(r, "pic");
            if (r.get("reason", "").trim().isEmpty() || pics == null) {
                return fail(pics == null ? "图片不存在" : "请输入退款原因");
            }
            JsonObject refund = new JsonObject();
            for (String k : new String[]{"reason", "logistics", "express_number"}) {
                refund.addProperty(k, r.get(k, ""));
            }
            refund.add("pics", pics);
            refund.addProperty("addtime", now());
            o.add("refund", refund);
            o.addProperty("logistics_status", 4);
            JsonObject out = ok(null);
            out.addProperty("info", "退货申请已提交");
            return out;
        });
        server.on("api/order/comment_do", r -> {
            JsonObject m = member(r);
            JsonObject o = order(r, m);
            if (o == null || o.get("logistics_status").getAsInt() != 3 || find(o.getAsJsonArray("goods"), "goods_id", r.get("goods_id")) == null) {
                return fail("订单不能评价");
            }
            for (JsonElement e : filter(array(state(), "comments"), "order_code", o.get("order_code").getAsString())) {
                if (r.get("goods_id").equals(e.getAsJsonObject().get("goods_id").getAsString())) {
                    return fail("已经评价过了");
                }
            }
            JsonArray pics = pictures(r, "card");
            if (r.get("content", "").trim().isEmpty() || pics == null) {
                return fail(pics == null ? "图片不存在" : "请输入评价内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("goods_id", r.get("goods_id"));
            c.add("member_id", m.get("member_id"));
            c.add("member_name", m.get("name"));
            c.addProperty("content", r.get("content").trim());
            c.addProperty("evaluate", String.valueOf(Math.max(1, Math.min(5, Math.round(parse(r.get("evaluate"), 5))))));
            c.addProperty("essence", "0");
            c.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("imgs_thumb", "");
            c.add("order_code", o.get("order_code"));
            c.addProperty("content_zp", "");
            for (int i = 0; i < pics.size(); i++) {
                c.add("card" + (i + 1) + "_url", pics.get(i));
            }
            array(state(), "comments").add(c);
            return ok(null);
        });
        server.on("api/order/order_types", r -> {
            if (member(r) == null) {
                return fail("请先登录");
            }
            return list(r, page(r, array(state(), "order_links")));
        });
        server.on("api/membercenter/footprint", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonArray seen = mine(array(state(), "footprints"), m);
            JsonArray list = new JsonArray();
            for (int i = seen.size() - 1; i >= 0; i--) {
                JsonObject g = goods(seen.get(i).getAsJsonObject().get("goods_id").getAsString()).deepCopy();
                g.add("time", seen.get(i).getAsJsonObject().get("time"));
                list.add(g);
            }
            return list(r, page(r, list));
        });
        server.on("api/membercenter/collection_list", r -> {
            JsonObject m = member(r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(array(state(), "collections"), m)) {
                list.add(goods(e.getAsJsonObject().get("goods_id").getAsString()));
            }
            return list(r, page(r, list));
        });
    }

    /** Goods matching the request's category, content (in the title), price range, sorted by price or sales. */
    JsonArray query(StubServer.Request r, boolean integral) {
        List<JsonObject> found = new ArrayList<>();
        String price = integral ? "points" : "price";
        double less = parse(r.get("screen_less"), -1);
        double more = parse(r.get("screen_more"), Double.MAX_VALUE);
        for (JsonElement e : array(state(), "goods")) {
            JsonObject g = e.getAsJsonObject();
            double p = g.get(price).getAsDouble();
            if (integral != "1".equals(g.get("integral").getAsString())
                    || !r.get("category", "").isEmpty() && !r.get("category").equals(g.get("category_id").getAsString())
                    || !g.get("title").getAsString().contains(r.get("content", ""))
                    || p < less || p > more) {
                continue;
            }
            found.add(g);
        }
        String field = !r.get(price, "").isEmpty() ? price : !r.get("sales_volume", "").isEmpty() ? "sales_volume" : null;
        if (field != null) {
            Comparator<JsonObject> c = Comparator.comparingDouble(g -> g.get(field).getAsDouble());
            found.sort("desc".equals(r.get(field)) ? c.reversed() : c);
        }
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** The checkout: from the cart (goods ids, the cart's numbers) or one goods bought now. */
    /** The flash-sale row of points.json ("seckill") that sells this goods under that activity id. */
    JsonObject saleRow(String activityId, String goodsId) {
        for (JsonElement slot : array(server.data("points"), "seckill")) {
            JsonObject row = find(slot.getAsJsonObject().getAsJsonArray("goods"), "activity_id", activityId);
            if (row != null && goodsId.equals(row.get("goods_id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    Object preOrder(StubServer.Request r, boolean now) {
        JsonObject m = member(r);
        if (m == null) {
            return fail("请先登录");
        }
        JsonArray lines = new JsonArray();
        double money = 0;
        int points = 0;
        for (String id : r.get("goods_id", "").split(",")) {
            JsonObject g = goods(id);
            if (id.isEmpty()) {
                continue;
            }
            JsonObject item = now ? null : mineOf("cart", m, id);
            if (g == null || !now && item == null) {
                return fail("商品不存在");
            }
            int n = now ? r.getInt("buy_num", 1) : item.get("goods_num").getAsInt();
            if (n < 1 || n > g.get("stock_num").getAsInt()) {
                return fail("库存不足");
            }
            JsonObject line = new JsonObject();
            for (String k : new String[]{"goods_id", "title", "sub_title", "shopimg", "price", "points", "ticket"}) {
                line.add(k, g.get(k));
            }
            line.addProperty("goods_num", String.valueOf(n));
            line.addProperty("num", String.valueOf(n));
            line.add("imgs_thumb", g.get("imgs_thumb"));
            lines.add(line);
            boolean forPoints = "1".equals(r.get("integral_type")) || "1".equals(g.get("integral").getAsString());
            JsonObject sale = now ? saleRow(r.get("activity_id", ""), id) : null;
            if (sale != null) {
                line.add("price", sale.get("seckill_price"));
            }
            money += forPoints ? 0 : n * line.get("price").getAsDouble();
            points += forPoints ? n * g.get("points").getAsInt() : 0;
        }
        if (lines.size() == 0) {
            return fail("请选择商品");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", nextId());
        o.addProperty("order_code", "SC" + o.get("order_id").getAsString());
        o.add("member_id", m.get("member_id"));
        o.addProperty("logistics_status", 0);
        o.addProperty("pay_method", "1");
        o.addProperty("order_money", money);
        o.addProperty("pay_money", money);
        o.addProperty("order_points", points);
        o.addProperty("logistics_money", "0.00");
        o.addProperty("addtime", now());
        o.add("goods", lines);
        if (!now) {
            o.addProperty("from_cart", true);
        }
        array(state(), "orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("order_number", o.get("order_code").getAsString());
        d.addProperty("order_money", money);
        d.addProperty("pay_money", money);
        d.addProperty("discount_money", 0);
        d.addProperty("order_points", points);
        d.addProperty("limit_money", "0");
        d.addProperty("carriage_money", "0");
        d.add("shopinfo", lines);
        JsonArray methods = new JsonArray();
        String[] names = {"会员余额", "微信支付", "支付宝"};
        for (int i = 0; i < names.length; i++) {
            JsonObject pm = new JsonObject();
            pm.addProperty("name", names[i]);
            pm.addProperty("value", i + 1);
            methods.add(pm);
        }
        d.add("paymethod", methods);
        JsonArray addresses = mine(array(state(), "addresses"), m);
        JsonObject address = find(addresses, "receipt_address_id", r.get("receipt_address_id"));
        d.add("default_address", address != null ? address : find(addresses, "is_default", "1"));
        return ok(d);
    }

    /** An unexpired coupon of at most the order's money, free or held by that order. */
    static boolean usable(JsonObject t, double money, String orderCode) {
        return t.get("end_time").getAsLong() > System.currentTimeMillis() / 1000
                && t.get("min_money").getAsDouble() <= money
                && (!t.has("order_code") || t.get("order_code").getAsString().equals(orderCode));
    }

    /** The province, city and district of the areas that api/area/index serves around a district id; null if none has it. */
    JsonObject[] region(String distId) {
        for (JsonElement p : array(server.data("citycard"), "areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("c")) {
                JsonObject d = find(c.getAsJsonObject().getAsJsonArray("c"), "id", distId);
                if (d != null) {
                    return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), d};
                }
            }
        }
        return null;
    }

    /** The uploaded pictures' URLs that the request names as prefix1..3; null if one was never uploaded. */
    JsonArray pictures(StubServer.Request r, String prefix) {
        JsonObject uploads = CardRoutes.object(state(), "uploads");
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            String id = r.get(prefix + i, "");
            if (!id.isEmpty() && !uploads.has(id)) {
                return null;
            }
            if (!id.isEmpty()) {
                urls.add(uploads.get(id));
            }
        }
        return urls;
    }

    /** An order to pay from the balance: the order, status "1" asking for the pay PIN. */
    JsonObject balanceOrder(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("order_id", o.get("order_id"));
        d.add("order_code", o.get("order_code"));
        d.add("pay_money", o.get("pay_money"));
        d.addProperty("status", "1");
        return ok(d);
    }

    Object unpaidGatewayOrder(JsonObject o, String method) {
        JsonObject out = ok(null);
        out.addProperty("pay_method", method);
        if ("2".equals(method)) {
            out.add("data", CardRoutes.wxOrder(o.get("order_code").getAsString(), o.get("pay_money").getAsString()));
        } else {
            out.addProperty("data", CardRoutes.aliOrder(o.get("order_code").getAsString(), o.get("pay_money").getAsString(), "商城订单"));
        }
        return out;
    }

    /** Moves the member's order from one state to the next (-1: cancelled, dropped from the lists, its coupon freed). */
    Object move(StubServer.Request r, int from, int to, String info) {
        JsonObject o = order(r, member(r));
        if (o == null || o.get("logistics_status").getAsInt() != from) {
            return fail("订单状态有误");
        }
        if (to < 0) {
            array(state(), "orders").remove(o);
            for (JsonElement t : filter(array(state(), "member_tickets"), "order_code", o.get("order_code").getAsString())) {
                t.getAsJsonObject().remove("order_code");
            }
        } else {
            o.addProperty("logistics_status", to);
        }
        JsonObject out = ok(null);
        out.addProperty("info", info);
        return out;
    }

    JsonObject order(StubServer.Request r, JsonObject m) {
        if (m == null) {
            return null;
        }
        JsonArray mineList = mine(array(state(), "orders"), m);
        JsonObject o = find(mineList, "order_code", r.get("order_code"));
        return o != null ? o : find(mineList, "order_id", r.get("order_id"));
    }

    JsonObject list(StubServer.Request r, JsonArray data) {
        JsonObject out = ok(data);
        out.addProperty("total", data.size());
        return out;
    }

    JsonObject goods(String id) {
        return find(array(state(), "goods"), "goods_id", id);
    }

    JsonObject mineOf(String list, JsonObject m, String goodsId) {
        return find(mine(array(state(), list), m), "goods_id", goodsId);
    }

    static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    JsonObject member(StubServer.Request r) {
        return CardRoutes.member(server, r);
    }

    String nextId() {
        int id = state().get("next_id").getAsInt();
        state().addProperty("next_id", id + 1);
        return String.valueOf(id);
    }

    static double parse(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    JsonObject state() {
        return server.data("mall");
    }
}
