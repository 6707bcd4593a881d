/*
 * Stand-in for the city card's account backend: password, SMS, quick and WeChat login, binding a
 * phone, registering, the member's info and its changes, the area list, the update
 * check and the shop configuration, seeded from data/citycard.json ("users", "areas", "app") and
 * kept in memory. SMS codes are drawn at random and kept per mobile and kind ("sms_codes"), as the
 * SMS gateway would send them. It also stands in for WeChat's sign-in API (sns/oauth2/access_token,
 * sns/userinfo), which the app reaches through the same server setting: a code "wx_<unionid>"
 * signs in the WeChat user of data "wechat" with that unionid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

public class AccountRoutes implements StubServer.Routes {

    StubServer server;
    final Random random = new Random();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("api/member_login/index", this::passwordLogin);
        server.on("api/sms/sms_captcha", this::sendCode);
        server.on("api/sms/captcha_verification", r -> {
            if (!checkCode(r.get("mobile"), r.get("sms_type"), r.get("captcha"))) {
                return fail("验证码错误");
            }
            state().getAsJsonObject("verified").addProperty(r.get("mobile"), true);
            return ok(null);
        });
        server.on("api/member_login/quick_login", r -> {
            String mobile = r.get("mobile", "");
            JsonElement verified = state().getAsJsonObject("verified").remove(mobile);
            if (verified == null) {
                return fail("请先验证手机号");
            }
            JsonObject user = user("mobile", mobile);
            if (user == null) {
                user = newUser(mobile, "");
            }
            return ok(profile(user));
        });
        server.on("api/reg/new_reg", this::registerUser);
        server.on("api/member_login/wxlogin", r -> {
            JsonObject user = user("union_id", r.get("union_id", "-"));
            return user == null ? fail("请绑定手机号") : ok(profile(user));
        });
        server.on("api/member_login/bindphone", r -> {
            String mobile = r.get("phone", "");
            if (!checkCode(mobile, "login", r.get("sms_code")) && !checkCode(mobile, "bind", r.get("sms_code"))) {
                return fail("验证码错误");
            }
            JsonObject user = user("mobile", mobile);
            if (user == null) {
                user = newUser(mobile, "");
            }
            user.addProperty("union_id", r.get("union_id"));
            user.addProperty("wxopenid", r.get("wxopenid"));
            return ok(profile(user));
        });
        // Unlike WeChat's sns/oauth2/access_token, which also checks appid, secret and grant_type
        // and on success answers expires_in, refresh_token and scope as well, this stub ignores
        // those parameters and answers only access_token and openid.
        server.on("sns/oauth2/access_token", r -> {
            String code = r.get("code", "");
            JsonObject wx = find(state().getAsJsonArray("wechat"), "unionid", code.startsWith("wx_") ? code.substring(3) : "-");
            JsonObject out = new JsonObject();
            if (wx == null) {
                out.addProperty("errcode", 40029);
                out.addProperty("errmsg", "invalid code");
                return out;
            }
            out.addProperty("access_token", "token_" + wx.get("unionid").getAsString());
            out.addProperty("openid", wx.get("openid").getAsString());
            return out;
        });
        server.on("sns/userinfo", r -> {
            String token = r.get("access_token", "");
            JsonObject wx = find(state().getAsJsonArray("wechat"), "unionid", token.startsWith("token_") ? token.substring(6) : "-");
            if (wx == null || !wx.get("openid").getAsString().equals(r.get("openid"))) {
                JsonObject out = new JsonObject();
                // WeChat's error replies carry an errmsg beside the errcode; this one gives
                // errcode 40001 alone, where the code at 71 to 72 does add an errmsg.
                out.addProperty("errcode", 40001);
                return out;
            }
            return wx;
        });
        server.on("api/membercenter/member_info", r -> {
            JsonObject user = user("member_id", r.get("member_id", "-"));
            if (user == null) {
                return fail("用户不存在");
            }
            JsonObject d = new JsonObject();
            d.add("grade_name", user.get("grade"));
            d.add("address", user.get("address"));
            return ok(d);
        });
        server.on("api/membercenter/modify_member_info", r -> {
            JsonObject user = user("member_id", r.get("member_id", "-"));
            if (user == null) {
                return fail("用户不存在");
            }
            for (String k : new String[]{"name", "sex", "birthday", "address", "head_img_id", "dist_id"}) {
                if (r.get(k) != null) {
                    user.addProperty(k, r.get(k));
                }
            }
            return ok(null);
        });
        server.on("api/area/index", r -> {
            JsonObject out = ok(null);
            out.add("citylist", state().getAsJsonArray("areas"));
            return out;
        });
        server.on("api/android_upd/index", r -> {
            JsonObject app = state().getAsJsonObject("app");
            JsonObject out = ok(null);
            out.add("version", app.get("version"));
            out.add("apk_dwn_url", app.get("apk_dwn_url"));
            out.add("msg", app.get("update_msg"));
            return out;
        });
        server.on("api/youzan/configure", r -> {
            JsonObject d = new JsonObject();
            d.add("client_id", state().getAsJsonObject("app").get("youzan_client_id"));
            return ok(d);
        });
    }

    Object passwordLogin(StubServer.Request r) {
        String name = r.get("username", "");
        String pwd = r.get("pwd", "");
        if (name.isEmpty() || pwd.isEmpty()) {
            return fail("请输入用户名和密码");
        }
        JsonObject user = user("mobile", name);
        if (user == null || !pwd.equals(user.get("pwd").getAsString())) {
            return fail("用户名或密码错误");
        }
        user.addProperty("device_code", r.get("deviceCode", ""));
        return ok(profile(user));
    }

    Object sendCode(StubServer.Request r) {
        String mobile = r.get("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        String type = r.get("sms_type", "1");
        boolean signUp = !"login".equals(type) && !"bind".equals(type);
        if (signUp && user("mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state().getAsJsonObject("sms_codes").addProperty(mobile + ":" + type, code);
        return ok(null);
    }

    Object registerUser(StubServer.Request r) {
        String mobile = r.get("user_mobile", "");
        String pwd = r.get("pwd", "");
        if (!mobile.matches("1\\d{10}") || pwd.isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (user("mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!checkCode(mobile, r.get("sms_type", "1"), r.get("sms_code"))) {
            return fail("验证码错误");
        }
        String ref = r.get("referrer", "").replace(" ", "");
        JsonObject referrer = ref.isEmpty() ? null : user("mobile", ref);
        JsonObject user = newUser(mobile, pwd);
        if (referrer != null) {
            user.add("ref_member_id", referrer.get("member_id"));
        }
        return ok(null);
    }

    /** A code is good once: for the mobile and kind that it was sent for. */
    boolean checkCode(String mobile, String type, String code) {
        JsonObject codes = state().getAsJsonObject("sms_codes");
        String key = mobile + ":" + type;
        if (code == null || !codes.has(key) || !codes.get(key).getAsString().equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    JsonObject newUser(String mobile, String pwd) {
        JsonObject app = state().getAsJsonObject("app");
        int id = app.get("next_member_id").getAsInt();
        app.addProperty("next_member_id", id + 1);
        JsonObject user = new JsonObject();
        user.addProperty("member_id", String.valueOf(id));
        user.addProperty("openid", "member_openid_" + id);
        user.addProperty("mobile", mobile);
        user.addProperty("pwd", pwd);
        user.addProperty("name", "");
        user.addProperty("grade", "普通会员");
        user.addProperty("address", "");
        user.addProperty("money_sum", "0.00");
        user.addProperty("points_sum", "0");
        state().getAsJsonArray("users").add(user);
        return user;
    }

    /** The member as the app stores it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("pwd");
        return p;
    }

    JsonObject state() {
        JsonObject d = server.data("citycard");
        for (String k : new String[]{"sms_codes", "verified", "app"}) {
            if (!d.has(k)) {
                d.add(k, new JsonObject());
            }
        }
        for (String k : new String[]{"users", "wechat", "areas"}) {
            if (!d.has(k)) {
                d.add(k, new JsonArray());
            }
        }
        return d;
    }

    JsonObject user(String key, String value) {
        return find(state().getAsJsonArray("users"), key, value);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (list == null || value == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "y");
        out.addProperty("info", "成功");
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }

    static JsonObject fail(String info) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "n");
        out.addProperty("info", info);
        return out;
    }
}
