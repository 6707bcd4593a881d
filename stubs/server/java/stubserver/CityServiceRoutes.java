/*
 * Stand-in for the city-services backend: parcel tracking (logistics companies, inquiry by
 * company and number), the traffic-violation query (plate types, captchas drawn at random and
 * good once, the violations of a plate) and the smart-bus page. State: data/city.json. A parcel's
 * trace is shown on a page of this server: express/trace?logistics=..&number=..
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static stubserver.AccountRoutes.fail;
import static stubserver.AccountRoutes.ok;

public class CityServiceRoutes implements StubServer.Routes {
    StubServer server;
    final Random random = new Random();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/civilianlife/logistics_company", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", state().get("express_banner"));
            d.add("express", state().get("logistics"));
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
            d.add("hpzl", state().get("plate_types"));
            d.add("region", state().get("region"));
            return ok(d);
        });
        server.on("api/civilianlife/get_captcha", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            String file = "captcha/" + Long.toHexString(System.nanoTime()) + ".png";
            state().getAsJsonObject("captchas").addProperty(code, file);
            JsonObject d = new JsonObject();
            d.addProperty("captcha_file", file);
            return ok(d);
        });
        server.on("api/civilianlife/violation_inquiry_do", r -> {
            if (state().getAsJsonObject("captchas").remove(r.get("captcha", "-")) == null) {
                return fail("验证码错误");
            }
            for (JsonElement e : state().getAsJsonArray("violations")) {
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
        server.on("api/home/wisdom_transit", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", state().get("bus_banner"));
            d.add("info", state().get("bus_entries"));
            return ok(d);
        });
    }

    JsonObject parcel(String logistics, String number) {
        for (JsonElement e : state().getAsJsonArray("parcels")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("logistics").getAsString().equals(logistics) && p.get("number").getAsString().equalsIgnoreCase(number.trim())) {
                return p;
            }
        }
        return null;
    }

    JsonObject state() {
        JsonObject d = server.data("city");
        if (!d.has("captchas")) {
            d.add("captchas", new JsonObject());
        }
        return d;
    }
}
