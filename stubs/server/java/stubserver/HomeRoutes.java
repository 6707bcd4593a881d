/*
 * Stand-in for the city card's home backend: the home page (banners and the member's menus), the
 * news channels and today's news, the home's news tabs by type and page, all services by category
 * and their search, the member's menu choice, other services and the state of a deal's order.
 * Seeded from data/citycard.json ("home", "menus", "categories", "home_menus", "news_types",
 * "type_news", "news", "civilian", "deals") and
 * data/home.json (the news channels' banner and items), kept in memory; saving the menu choice
 * changes what the home page shows.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class HomeRoutes implements StubServer.Routes {

    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/home/newindex3", r -> {
            JsonObject home = state().getAsJsonObject("home").deepCopy();
            home.add("tjfw", chosenMenus(r.get("member_id")));
            return AccountRoutes.ok(home);
        });
        server.on("api/home/newstype", r -> {
            JsonObject d = new JsonObject();
            JsonArray groups = new JsonArray();
            groups.add(state().getAsJsonArray("news_types"));
            d.add("list", groups);
            d.add("zt", state().getAsJsonObject("home").get("zt_url"));
            return AccountRoutes.ok(d);
        });
        server.on("wxnews/list", r -> {
            JsonArray ofType = new JsonArray();
            for (JsonElement e : state().getAsJsonArray("type_news")) {
                if (e.getAsJsonObject().get("typeid").getAsString().equals(r.get("type", ""))) {
                    ofType.add(e);
                }
            }
            int size = Math.max(1, r.getInt("pageSize", 10));
            int page = Math.max(1, r.getInt("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < ofType.size() && list.size() < size; i++) {
                list.add(ofType.get(i));
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("page", page);
            pageInfo.addProperty("pageSize", String.valueOf(size));
            pageInfo.addProperty("totalPage", (ofType.size() + size - 1) / size);
            pageInfo.addProperty("totalCount", String.valueOf(ofType.size()));
            JsonObject info = new JsonObject();
            info.add("pageInfo", pageInfo);
            info.add("list", list);
            JsonObject out = new JsonObject();
            out.addProperty("state", 1);
            out.add("info", info);
            return out;
        });
        server.on("api/home/all_ability", r -> {
            JsonObject d = new JsonObject();
            d.add("all", categories());
            return AccountRoutes.ok(d);
        });
        server.on("api/home/ajax_gettubiao", r -> {
            String title = r.get("title", "").trim();
            if (title.isEmpty()) {
                return AccountRoutes.fail("请输入搜索内容");
            }
            JsonArray found = new JsonArray();
            for (JsonElement m : state().getAsJsonArray("menus")) {
                if (m.getAsJsonObject().get("menu_title").getAsString().contains(title)) {
                    found.add(m);
                }
            }
            return found.size() == 0 ? AccountRoutes.fail("没有找到相关服务") : AccountRoutes.ok(found);
        });
        server.on("api/home/gettubiao", r -> {
            JsonObject d = new JsonObject();
            d.add("img_log", chosenMenus(r.get("member_id")));
            d.add("reimg_log", categories());
            return AccountRoutes.ok(d);
        });
        server.on("api/home/settubiao", r -> {
            String member = r.get("member_id", "");
            if (member.isEmpty()) {
                return AccountRoutes.fail("请先登录");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement id : new JsonParser().parse(r.get("content", "[]")).getAsJsonArray()) {
                if (menu(id.getAsString()) == null) {
                    return AccountRoutes.fail("没有这个服务: " + id.getAsString());
                }
                ids.add(id.getAsString());
            }
            state().getAsJsonObject("home_menus").add(member, ids);
            return AccountRoutes.ok(null);
        });
        server.on("api/home/news_forest_city", r -> {
            JsonArray all = state().getAsJsonArray("news");
            int limit = r.getInt("limit", 10);
            int offset = r.getInt("offset", 0);
            JsonArray page = new JsonArray();
            for (int i = offset; i < all.size() && i < offset + limit; i++) {
                page.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("info", page);
            d.add("lists", state().getAsJsonArray("news_menus"));
            if (all.size() > 0) {
                d.add("top", all.get(0));
            }
            return AccountRoutes.ok(d);
        });
        server.on("api/home/news_detail", r -> {
            JsonObject news = AccountRoutes.find(state().getAsJsonArray("news"), "news_detail_id", r.get("id", r.get("news_detail_id", "-")));
            if (news == null) {
                return AccountRoutes.fail("文章不存在");
            }
            JsonObject d = new JsonObject();
            d.add("title", news.get("title"));
            d.add("addtime", news.get("time"));
            d.add("content", news.get("content"));
            JsonArray recommend = new JsonArray();
            for (JsonElement e : state().getAsJsonArray("news")) {
                if (e != news) {
                    JsonObject o = new JsonObject();
                    o.add("news_detail_id", e.getAsJsonObject().get("news_detail_id"));
                    o.add("title", e.getAsJsonObject().get("title"));
                    recommend.add(o);
                }
            }
            d.add("recommend_article", recommend);
            return AccountRoutes.ok(d);
        });
        server.on("api/home/news_index", r -> {
            JsonArray all = server.data("home").getAsJsonArray("news_index");
            int limit = r.getInt("limit", 20);
            int offset = r.getInt("offset", 0);
            JsonArray page = new JsonArray();
            for (int i = offset; i < all.size() && i < offset + limit; i++) {
                page.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("banner", server.data("home").getAsJsonArray("news_banner"));
            d.add("todaylindu", page);
            return AccountRoutes.ok(d);
        });
        server.on("api/civilianlife/index", r -> AccountRoutes.ok(state().getAsJsonObject("civilian")));
        server.on("api/deal/order_status", r -> {
            JsonObject deal = AccountRoutes.find(state().getAsJsonArray("deals"), "order_code", r.get("order_code", "-"));
            if (deal == null) {
                JsonObject out = AccountRoutes.fail("订单不存在");
                out.addProperty("msg", "订单不存在");
                return out;
            }
            return AccountRoutes.ok(deal);
        });
    }

    JsonArray chosenMenus(String member) {
        JsonObject choice = state().getAsJsonObject("home_menus");
        JsonArray ids = member != null && choice.has(member) ? choice.getAsJsonArray(member) : choice.getAsJsonArray("default");
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject m = menu(id.getAsString());
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement c : state().getAsJsonArray("categories")) {
            JsonObject cat = new JsonObject();
            cat.add("name", c.getAsJsonObject().get("name"));
            JsonArray list = new JsonArray();
            for (JsonElement m : state().getAsJsonArray("menus")) {
                if (m.getAsJsonObject().get("menu_class_id").equals(c.getAsJsonObject().get("id"))) {
                    list.add(m);
                }
            }
            cat.add("list", list);
            out.add(cat);
        }
        return out;
    }

    JsonObject menu(String id) {
        return AccountRoutes.find(state().getAsJsonArray("menus"), "menu_id", id);
    }

    JsonObject state() {
        return server.data("citycard");
    }
}
