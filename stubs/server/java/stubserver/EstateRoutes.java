/*
 * Stand-in for the property module's account backend (https://api.estate.example/api/...) and the
 * app-distribution service its version check asks (apiv2/app/view): companies, owner accounts, SMS
 * codes, seeded from data/estate.json and kept in memory. Codes are
 * issued by GetSmsCode and kept under "sms" until used; register and password reset change the
 * accounts. Answers: {"code":200,"message":..,"data":..}; any other code carries the reason.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

public class EstateRoutes implements StubServer.Routes {

    private static final SecureRandom RANDOM = new SecureRandom();
    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("apiv2/app/view", r -> {
            if (r.get("appKey", "").isEmpty()) {
                return fail(1021, "appKey不能为空");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("message", "");
            answer.add("data", data().get("app"));
            return answer;
        });
        server.on("api/RegCompany/GeyWyList", r -> ok(data().get("companies")));
        server.on("api/Login/LongRangeLogin", r -> {
            JsonObject user = find("mid", r.get("mid", ""));
            return user == null ? fail(404, "未找到该会员的业主信息") : ok(profile(user));
        });
        server.on("api/Login/UserLogin", r -> {
            JsonObject user = find("LXDH", r.get("username", ""));
            if (user == null || !user.get("pwd").getAsString().equals(r.get("pwd", ""))) {
                return fail(400, "账号或密码错误");
            }
            return ok(profile(user));
        });
        server.on("api/Common/GetSmsCode", r -> {
            String tel = r.get("tel", "");
            if (!tel.matches("1[3-9]\\d{9}")) {
                return fail(400, "手机号格式不正确");
            }
            data().getAsJsonObject("sms").addProperty(tel, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(null);
        });
        server.on("api/Login/CodeLogin", r -> {
            String tel = r.get("Tel", "");
            if (!useCode(tel, r.get("Code", ""))) {
                return fail(400, "验证码错误");
            }
            JsonObject user = find("LXDH", tel);
            return user == null ? fail(404, "该手机号未注册") : ok(profile(user));
        });
        server.on("api/Login/Register", r -> {
            String tel = r.get("Tel", "");
            if (find("LXDH", tel) != null) {
                return fail(400, "该手机号已注册");
            }
            if (!useCode(tel, r.get("Code", ""))) {
                return fail(400, "验证码错误");
            }
            JsonArray users = data().getAsJsonArray("users");
            JsonObject user = new JsonObject();
            user.addProperty("ID", "u" + (2000 + users.size()));
            user.addProperty("LXDH", tel);
            user.addProperty("NickName", tel);
            user.addProperty("pwd", r.get("NewPwd", ""));
            users.add(user);
            return ok(null);
        });
        server.on("api/User/UpdateUserPass", r -> {
            String tel = r.get("Tel", "");
            JsonObject user = find("LXDH", tel);
            if (user == null) {
                return fail(404, "该手机号未注册");
            }
            if (!useCode(tel, r.get("Code", ""))) {
                return fail(400, "验证码错误");
            }
            user.addProperty("pwd", r.get("NewPwd", ""));
            return ok(null);
        });
    }

    JsonObject data() {
        return server.data("estate");
    }

    JsonObject find(String field, String value) {
        for (JsonElement e : data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && u.get(field).getAsString().equals(value) && !value.isEmpty()) {
                return u;
            }
        }
        return null;
    }

    /** A code is good once, for the number it was sent to. */
    boolean useCode(String tel, String code) {
        JsonObject sms = data().getAsJsonObject("sms");
        if (!sms.has(tel) || !sms.get(tel).getAsString().equals(code)) {
            return false;
        }
        sms.remove(tel);
        return true;
    }

    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("pwd");
        p.remove("mid");
        return p;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
