/*
 * Stand-in for the city card's business-circle backend: the four circles' home pages (trade area,
 * finance and insurance, medical service, education), their industries and sub-industries, the
 * shops with their positions (listed by circle, industry, keyword and tab, the distance computed
 * from the caller's latitude and longitude, nearest first when asked), a shop's details (each visit
 * counts), its reviews (api/home/comment without content lists them) and a member's new review
 * (the shop's stars follow the reviews). State:
 * data/business.json; the reviewers' names from data/citycard.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.find;
import static stubserver.AccountRoutes.ok;

public class BusinessRoutes implements StubServer.Routes {
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        for (JsonElement e : state().getAsJsonArray("circles")) {
            JsonObject circle = e.getAsJsonObject();
            server.on(circle.get("path").getAsString(), r -> circleHome(circle));
        }
        server.on("api/home/lbs", this::shops);
        server.on("api/Home/fl_xlist", r -> {
            JsonObject industry = find(state().getAsJsonArray("industries"), "industry_id", r.get("industry_id"));
            if (industry == null) {
                return fail("该行业不存在");
            }
            JsonObject top = "0".equals(industry.get("pid").getAsString()) ? industry
                    : find(state().getAsJsonArray("industries"), "industry_id", industry.get("pid").getAsString());
            JsonObject d = new JsonObject();
            JsonObject head = new JsonObject();
            head.add("industry_id", industry.get("industry_id"));
            head.add("industry_name", industry.get("industry_name"));
            head.add("pid", industry.get("pid"));
            d.add("industry", head);
            d.add("banner", top.has("banner") ? top.get("banner") : new JsonArray());
            JsonArray list = new JsonArray();
            for (JsonObject i : industries(top.get("circle").getAsInt(), "0")) {
                JsonObject row = new JsonObject();
                row.add("industry_id", i.get("industry_id"));
                row.add("industry_name", i.get("industry_name"));
                JsonArray children = new JsonArray();
                for (JsonObject c : industries(i.get("circle").getAsInt(), i.get("industry_id").getAsString())) {
                    JsonObject child = new JsonObject();
                    child.add("industryid", c.get("industry_id"));
                    child.add("industryname", c.get("industry_name"));
                    children.add(child);
                }
                row.add("industryinfo", children);
                list.add(row);
            }
            d.add("industry_list", list);
            return ok(d);
        });
        server.on("api/home/shop_details", r -> {
            JsonObject shop = find(state().getAsJsonArray("shops"), "shop_id", r.get("shop_id"));
            if (shop == null) {
                return fail("商家不存在");
            }
            shop.addProperty("flow", shop.get("flow").getAsInt() + 1);
            JsonObject d = shop.deepCopy();
            d.addProperty("distance", distance(shop, r));
            return ok(d);
        });
        server.on("api/home/shop_message", this::reviews);
        server.on("api/home/comment", r -> {
            if (r.get("content") == null) {
                return reviews(r);
            }
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject shop = find(state().getAsJsonArray("shops"), "shop_id", r.get("shop_id"));
            if (shop == null) {
                return fail("商家不存在");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail("请输入评价内容");
            }
            float evaluate;
            try {
                evaluate = Float.parseFloat(r.get("evaluate", ""));
            } catch (NumberFormatException e) {
                evaluate = -1;
            }
            if (evaluate < 1 || evaluate > 5) {
                return fail("请为商家评分");
            }
            JsonObject c = new JsonObject();
            c.add("shop_id", shop.get("shop_id"));
            c.add("member_id", m.get("member_id"));
            c.add("name", m.get("name"));
            c.addProperty("imgs_thumb", "");
            c.addProperty("content", r.get("content").trim());
            c.addProperty("addtime", CityServiceRoutes.now());
            c.addProperty("evaluate", String.valueOf(Math.round(evaluate)));
            state().getAsJsonArray("comments").add(c);
            float sum = 0;
            int n = 0;
            for (JsonElement e : state().getAsJsonArray("comments")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("shop_id").equals(shop.get("shop_id"))) {
                    sum += o.get("evaluate").getAsFloat();
                    n++;
                }
            }
            shop.addProperty("star", Math.round(sum / n * 10) / 10f);
            JsonObject out = ok(null);
            out.addProperty("info", "评价成功");
            return out;
        });
    }

    /** One page of a shop's reviews, newest first. */
    Object reviews(StubServer.Request r) {
        JsonArray list = new JsonArray();
        JsonArray all = state().getAsJsonArray("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("shop_id").getAsString().equals(r.get("shop_id", "-"))) {
                list.add(all.get(i));
            }
        }
        JsonObject out = ok(CityServiceRoutes.page(list, r));
        out.addProperty("total", list.size());
        return out;
    }

    JsonObject circleHome(JsonObject circle) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "category_name", "settled", "m_flow", "banner", "t_banner", "z_banner", "flinfo"}) {
            d.add(k, circle.get(k));
        }
        JsonArray industry = new JsonArray();
        for (JsonObject i : industries(circle.get("id").getAsInt(), "0")) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"industry_id", "industry_name", "logo"}) {
                row.add(k, i.get(k));
            }
            industry.add(row);
        }
        d.add("industry", industry);
        List<JsonObject> shops = inCircle(circle.get("category_name").getAsString());
        d.addProperty("bussin", shops.size());
        shops.sort(Comparator.comparing((JsonObject s) -> s.get("addtime").getAsString()).reversed());
        JsonArray newest = new JsonArray();
        for (JsonObject s : shops.subList(0, Math.min(3, shops.size()))) {
            JsonObject row = new JsonObject();
            row.add("title", s.get("title"));
            newest.add(row);
        }
        d.add("shop", newest);
        return ok(d);
    }

    /**
     * The shops of a circle (category_name), of an industry and its sub-industries (id), matching a
     * keyword (tit) or a home tab (str_val: near, discount, new); px 2 puts the nearest first.
     */
    Object shops(StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        String id = r.get("id", "");
        String keyword = r.get("tit", "").trim();
        String tab = r.get("str_val", "");
        boolean byIndustry = tab.isEmpty() && find(state().getAsJsonArray("industries"), "industry_id", id) != null;
        for (JsonObject s : inCircle(r.get("category_name", ""))) {
            JsonObject industry = find(state().getAsJsonArray("industries"), "industry_id", s.get("industry_id").getAsString());
            if (byIndustry && !id.equals(industry.get("industry_id").getAsString()) && !id.equals(industry.get("pid").getAsString())) {
                continue;
            }
            if (!keyword.isEmpty() && !s.get("title").getAsString().contains(keyword)) {
                continue;
            }
            if ("discount".equals(tab) && Float.parseFloat(s.get("discount_rate").getAsString()) >= 10) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"shop_id", "shop_type", "shop_openid", "title", "address", "tel", "lng", "lat", "notice",
                    "imgs_original", "discount_rate", "star", "jackpot", "enough", "news_url", "addtime"}) {
                row.add(k, s.get(k));
            }
            row.addProperty("distance", distance(s, r));
            found.add(row);
        }
        if ("2".equals(r.get("px")) || "near".equals(tab)) {
            found.sort(Comparator.comparingInt(s -> s.get("distance").getAsInt()));
        } else if ("new".equals(tab)) {
            found.sort(Comparator.comparing((JsonObject s) -> s.get("addtime").getAsString()).reversed());
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject out = ok(CityServiceRoutes.page(list, r));
        out.addProperty("total", list.size());
        return out;
    }

    /** Metres from the caller's latitude and longitude to the shop (0 when the caller gives none). */
    static int distance(JsonObject shop, StubServer.Request r) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.get("latitude", r.get("lat", "")));
            lng = Double.parseDouble(r.get("longitude", r.get("lng", "")));
        } catch (NumberFormatException e) {
            return 0;
        }
        double lat2 = Double.parseDouble(shop.get("lat").getAsString());
        double lng2 = Double.parseDouble(shop.get("lng").getAsString());
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    List<JsonObject> inCircle(String categoryName) {
        JsonObject circle = find(state().getAsJsonArray("circles"), "category_name", categoryName);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("shops")) {
            if (circle == null || circle.get("id").getAsInt() == e.getAsJsonObject().get("circle").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    List<JsonObject> industries(int circle, String pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("industries")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("circle").getAsInt() == circle && pid.equals(i.get("pid").getAsString())) {
                out.add(i);
            }
        }
        return out;
    }

    JsonObject state() {
        return server.data("business");
    }
}
