/*
 * Stand-in for the city card's flash-sale and points backend: the flash-sale time slots, their
 * goods and a goods' sale page; the points mall home and its vouchers, redeemed for points into
 * the member's coupons; the member's coupons and a coupon's use code. State: data/points.json
 * (slots, vouchers), the goods and the member's coupons (one list with the checkout's, in
 * MallRoutes) from data/mall.json, the member's points in data/citycard.json ("users"), the
 * points records in data/card.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.find;
import static stubserver.AccountRoutes.ok;
import static stubserver.CardRoutes.array;
import static stubserver.CardRoutes.mine;
import static stubserver.CardRoutes.page;

public class PointsRoutes implements StubServer.Routes {
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/shop/seckill", r -> {
            JsonArray slots = new JsonArray();
            for (JsonElement e : array(state(), "seckill")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject slot = new JsonObject();
                slot.add("activity_id", s.get("activity_id"));
                slot.addProperty("start_time", s.get("start").getAsString().substring(11, 16));
                slot.addProperty("status", phase(s) < 0 ? "即将开始" : phase(s) == 0 ? "抢购中" : "已结束");
                slot.addProperty("now", phase(s) == 0 ? 1 : 0);
                slots.add(slot);
            }
            return ok(slots);
        });
        server.on("api/shop/seckill_list", r -> {
            JsonObject s = find(array(state(), "seckill"), "activity_id", r.get("activity_id"));
            if (s == null) {
                return fail("活动不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("goods")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject g = goods(row.get("goods_id").getAsString());
                JsonObject item = new JsonObject();
                item.add("activity_id", row.get("activity_id"));
                item.add("goods_id", row.get("goods_id"));
                item.add("seckill_price", row.get("seckill_price"));
                item.add("price", g.get("price"));
                item.add("img", g.get("imgs_thumb"));
                item.add("title", g.get("title"));
                item.addProperty("range", sold(row) * 100 / row.get("seckill_num").getAsInt() + "%");
                item.addProperty("already_rob", String.valueOf(sold(row)));
                item.addProperty("notice", notice(s, row));
                goods.add(item);
            }
            JsonObject d = new JsonObject();
            d.addProperty("end_time", s.get(phase(s) < 0 ? "start" : "end").getAsString());
            d.add("goods", goods);
            return ok(d);
        });
        server.on("api/shop/seckill_details", r -> {
            for (JsonElement e : array(state(), "seckill")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject row = find(s.getAsJsonArray("goods"), "activity_id", r.get("activity_id"));
                if (row != null) {
                    JsonObject g = goods(row.get("goods_id").getAsString());
                    JsonObject d = new JsonObject();
                    d.add("activity_id", row.get("activity_id"));
                    d.add("title", g.get("title"));
                    d.add("seckill_price", row.get("seckill_price"));
                    d.add("price", g.get("price"));
                    d.addProperty("surplus", row.get("seckill_num").getAsInt() - sold(row));
                    d.addProperty("notice", notice(s, row));
                    d.add("content", g.get("detial"));
                    d.addProperty("end_time", s.get(phase(s) < 0 ? "start" : "end").getAsString());
                    JsonArray banner = new JsonArray();
                    JsonObject img = new JsonObject();
                    img.add("imgs_original", g.get("shopimg"));
                    img.add("imgs_thumb", g.get("imgs_thumb"));
                    banner.add(img);
                    d.add("banner", banner);
                    return ok(d);
                }
            }
            return fail("活动不存在");
        });
        server.on("api/shop/integral_shop", r -> {
            JsonArray shops = new JsonArray();
            for (JsonElement e : array(server.data("mall"), "goods")) {
                JsonObject g = e.getAsJsonObject();
                if ("1".equals(g.get("integral").getAsString())) {
                    JsonObject item = g.deepCopy();
                    item.addProperty("type", "1");
                    shops.add(item);
                }
            }
            for (JsonElement e : array(state(), "vouchers")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("type", "2");
                for (String k : new String[]{"integral_electron_id", "title", "points", "imgs_thumb"}) {
                    item.add(k, v.get(k));
                }
                item.add("stock_num", v.get("num"));
                shops.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("banner", state().get("banners"));
            d.add("categorys", server.data("mall").get("categorys"));
            d.add("shops", page(r, shops));
            JsonObject out = ok(d);
            out.addProperty("total", shops.size());
            return out;
        });
        server.on("api/shop/integral_voucher_details", r -> {
            JsonObject v = voucher(r);
            if (v == null) {
                return fail("积分券不存在");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"integral_electron_id", "title", "money", "points", "num", "type", "details"}) {
                d.add(k, v.get(k));
            }
            JsonArray banner = new JsonArray();
            JsonObject img = new JsonObject();
            img.add("imgs_original", v.get("imgs_thumb"));
            banner.add(img);
            d.add("banner", banner);
            return ok(d);
        });
        server.on("api/shop/re_integral_voucher", r -> {
            JsonObject m = CardRoutes.member(server, r);
            JsonObject v = voucher(r);
            int n = r.getInt("buy_num", 0);
            if (m == null || v == null) {
                return fail(m == null ? "请先登录" : "积分券不存在");
            }
            if (n < 1 || n > v.get("num").getAsInt()) {
                return fail(n < 1 ? "兑换数量有误" : "积分券库存不足");
            }
            int cost = n * v.get("points").getAsInt();
            int own = m.has("points_sum") ? m.get("points_sum").getAsInt() : 0;
            if (cost > own) {
                return fail("积分不足");
            }
            m.addProperty("points_sum", String.valueOf(own - cost));
            v.addProperty("num", String.valueOf(v.get("num").getAsInt() - n));
            Calendar deadline = Calendar.getInstance();
            deadline.add(Calendar.DAY_OF_YEAR, v.get("days").getAsInt());
            deadline.set(Calendar.HOUR_OF_DAY, 23);
            deadline.set(Calendar.MINUTE, 59);
            deadline.set(Calendar.SECOND, 59);
            for (int i = 0; i < n; i++) {
                JsonObject t = new JsonObject();
                // one mall voucher under both ids: My coupons shows its deadline, the checkout its times
                t.addProperty("integral_electron_re_id", nextId());
                t.add("member_ticket_id", t.get("integral_electron_re_id"));
                t.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000));
                t.addProperty("end_time", String.valueOf(deadline.getTimeInMillis() / 1000));
                t.add("member_id", m.get("member_id"));
                t.add("integral_electron_id", v.get("integral_electron_id"));
                t.addProperty("ticket_type", v.get("type").getAsString());
                for (String k : new String[]{"title", "money", "min_money"}) {
                    t.add(k, v.get(k));
                }
                t.addProperty("deadline", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(deadline.getTime()));
                array(server.data("mall"), "member_tickets").add(t);
            }
            JsonObject rec = new JsonObject();
            rec.add("member_id", m.get("member_id"));
            rec.addProperty("xnote", "积分兑换");
            rec.addProperty("addtime", MallRoutes.now());
            rec.addProperty("points_num", String.valueOf(-cost));
            rec.addProperty("status", "2");
            array(server.data("card"), "points_records").add(rec);
            return ok(null);
        });
        server.on("api/membercenter/member_ticket", r -> {
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonArray list = MallRoutes.filter(mine(array(server.data("mall"), "member_tickets"), m), "ticket_type", r.get("type", "1"));
            JsonObject out = ok(page(r, list));
            out.addProperty("total", list.size());
            out.add("member_ticket_url", state().get("ticket_url"));
            return out;
        });
        server.on("api/membercenter/use_integral_voucher", r -> {
            JsonObject m = CardRoutes.member(server, r);
            JsonObject t = m == null ? null : find(mine(array(server.data("mall"), "member_tickets"), m), "integral_electron_re_id", r.get("integral_electron_re_id"));
            if (t == null) {
                return fail("优惠券不存在");
            }
            JsonObject d = new JsonObject();
            d.add("title", t.get("title"));
            d.add("money", t.get("money"));
            d.addProperty("use_time", t.get("deadline").getAsString() + " 23:59前有效");
            d.addProperty("qrcode", "uploads/qrcode/ticket_" + t.get("integral_electron_re_id").getAsString() + ".png");
            return ok(d);
        });
    }

    /** -1 before the slot starts, 0 while it runs, 1 after it ends. */
    static int phase(JsonObject slot) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date now = new Date();
            return now.before(f.parse(slot.get("start").getAsString())) ? -1 : now.before(f.parse(slot.get("end").getAsString())) ? 0 : 1;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static int sold(JsonObject row) {
        return row.get("sold").getAsInt();
    }

    static String notice(JsonObject slot, JsonObject row) {
        if (phase(slot) != 0) {
            return phase(slot) < 0 ? "即将开始" : "已结束";
        }
        return sold(row) >= row.get("seckill_num").getAsInt() ? "已抢光" : "马上抢";
    }

    JsonObject voucher(StubServer.Request r) {
        return find(array(state(), "vouchers"), "integral_electron_id", r.get("integral_electron_id"));
    }

    JsonObject goods(String id) {
        return find(array(server.data("mall"), "goods"), "goods_id", id);
    }

    String nextId() {
        int id = state().get("next_id").getAsInt();
        state().addProperty("next_id", id + 1);
        return String.valueOf(id);
    }

    JsonObject state() {
        return server.data("points");
    }
}
