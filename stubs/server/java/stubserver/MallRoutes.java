/*
 * Stand-in for the mall's member backend: the member's delivery addresses (list, add or change,
 * make default, delete), kept per member in data/mall.json ("addresses"), with the districts
 * that an address may name ("districts"). The member centre reads its order, cart, coupon and
 * favourite counts from the same file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.find;
import static stubserver.AccountRoutes.ok;

public class MallRoutes implements StubServer.Routes {
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/order/address_list", r -> {
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            return ok(CardRoutes.page(r, CardRoutes.mine(addresses(), m)));
        });
        server.on("api/order/address_handle", r -> {
            JsonObject m = CardRoutes.member(server, r);
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject district = find(CardRoutes.array(state(), "districts"), "dist_id", r.get("dist_id"));
            if (r.get("name", "").isEmpty() || !r.get("telphone", "").matches("1\\d{10}") || r.get("address", "").isEmpty() || district == null) {
                return fail("请填写完整的收货信息");
            }
            JsonObject a = find(addresses(), "receipt_address_id", r.get("receipt_address_id"));
            if (a == null) {
                int id = state().has("next_address_id") ? state().get("next_address_id").getAsInt() : 100;
                state().addProperty("next_address_id", id + 1);
                a = new JsonObject();
                a.addProperty("receipt_address_id", String.valueOf(id));
                a.add("member_id", m.get("member_id"));
                a.addProperty("is_default", "2");
                addresses().add(a);
            } else if (!CardRoutes.same(a, "member_id", m)) {
                return fail("地址不存在");
            }
            a.addProperty("name", r.get("name"));
            a.addProperty("telphone", r.get("telphone"));
            a.addProperty("address", r.get("address"));
            for (String k : new String[]{"dist_id", "dist", "city", "prov"}) {
                a.add(k, district.get(k));
            }
            return ok(null);
        });
        server.on("api/order/address_default", r -> {
            JsonObject m = CardRoutes.member(server, r);
            JsonObject a = find(addresses(), "receipt_address_id", r.get("receipt_address_id"));
            if (m == null || a == null || !CardRoutes.same(a, "member_id", m)) {
                return fail("地址不存在");
            }
            for (JsonElement e : CardRoutes.mine(addresses(), m)) {
                e.getAsJsonObject().addProperty("is_default", e == a ? "1" : "2");
            }
            return ok(null);
        });
        server.on("api/order/address_del", r -> {
            JsonObject m = CardRoutes.member(server, r);
            JsonObject a = find(addresses(), "receipt_address_id", r.get("receipt_address_id"));
            if (m == null || a == null || !CardRoutes.same(a, "member_id", m)) {
                return fail("地址不存在");
            }
            addresses().remove(a);
            return ok(null);
        });
    }

    JsonArray addresses() {
        return CardRoutes.array(state(), "addresses");
    }

    JsonObject state() {
        return server.data("mall");
    }
}
