/*
 * Stand-in for the estate backend's property endpoints (api/Common/..., api/User/... on the estate
 * host): banner, notices, houses and their addresses, fees and payments, prepaid balances, service
 * requests, complaints, messages, profile, family members and vehicles. State: estate-property.json.
 * Orders to pay online go to the payment stand-in (PayRoutes); once it reports one paid, it settles.
 * Every answer is {"code":200,"message":...,"data":...}, as the estate response classes parse it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class EstatePropertyRoutes implements StubServer.Routes {

    private StubServer server;
    private int sequence = 100;

    @Override
    public void register(StubServer s) {
        server = s;
        // common
        s.on("api/Common/GetPicListCode", r -> ok(state().get("banners")));
        s.on("api/Common/GetGongGaoList", r -> ok(page(state().getAsJsonArray("notices"), r.getInt("pIndex", 0), r.getInt("pSzie", 16))));
        s.on("api/Common/GetGongGaoWenXinList", r -> ok(page(state().getAsJsonArray("reminders"), r.getInt("pIndex", 0), r.getInt("pSzie", 16))));
        s.on("api/Common/GetGongGaoInfo", r -> {
            // The reminders in the marquee open the same page.
            JsonObject notice = find("notices", "ggid", r.get("gid"));
            notice = notice != null ? notice : find("reminders", "ggid", r.get("gid"));
            return notice == null ? fail("公告不存在") : ok(notice);
        });
        s.on("api/Common/GetProvince", r -> ok(state().get("provinces")));
        s.on("api/Common/GetMemberGxList", r -> ok(state().get("relations")));
        s.on("api/Common/UpLoadPics", this::upload);
        s.on("api/User/GetCertificatesType", r -> ok(state().get("certTypes")));
        // houses
        s.on("api/User/GetUserFcListContainBind", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject h : each("houses")) {
                if (is(h, "uid", r.get("uid")) && (r.get("gscode", null) == null || is(h, "GsCode", r.get("gscode")))) {
                    out.add(h);
                }
            }
            return ok(out);
        });
        s.on("api/User/UserSetDefaultFcs", r -> {
            if (house(r.get("uid"), r.get("fcid")) == null) {
                return fail("房屋不存在");
            }
            for (JsonObject h : each("houses")) {
                if (is(h, "uid", r.get("uid"))) {
                    // 2 the default house, 1 the others.
                    h.addProperty("IsDefault", is(h, "ZFID", r.get("fcid")) ? 2 : 1);
                }
            }
            return ok(null);
        });
        s.on("api/User/UserDelFcs", r -> {
            JsonObject h = house(r.get("uid"), r.get("fcid"));
            if (h == null) {
                return fail("房屋不存在");
            }
            state().getAsJsonArray("houses").remove(h);
            return ok(null);
        });
        s.on("api/User/GetXqInfo", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : each("communities")) {
                if (r.get("cityname", null) == null || is(x, "cityname", r.get("cityname"))) {
                    out.add(address(x));
                }
            }
            return ok(out);
        });
        s.on("api/User/GetLgInfo", r -> ok(children(r.get("xqid"), "buildings")));
        s.on("api/User/GetDyInfo", r -> ok(children(r.get("xqid"), "units")));
        s.on("api/User/GetCellInfo", r -> ok(children(r.get("xqid"), "cells")));
        s.on("api/User/GetUserYcInfo", r -> {
            JsonObject cell = node(r.get("cellid"));
            return cell == null || !cell.has("owner") ? fail("房间不存在") : ok(cell.get("owner"));
        });
        s.on("api/User/UserAddFcs", r -> bindHouse(r, true));
        s.on("api/User/UserEditFcs", r -> bindHouse(r, false));
        // fees and payments
        s.on("api/User/SearchUserFyList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : each("fees")) {
                if (is(f, "FjId", r.get("CellId")) && f.get("IsPays").getAsInt() == 0) {
                    out.add(f);
                }
            }
            return ok(out);
        });
        s.on("api/User/SearchMyIsWyf", r -> {
            int count = 0;
            for (JsonObject h : each("houses")) {
                for (JsonObject f : each("fees")) {
                    if (is(h, "uid", r.get("UserId")) && is(f, "FjId", str(h, "CellId")) && f.get("IsPays").getAsInt() == 0) {
                        count++;
                    }
                }
            }
            return ok(count == 0 ? null : "您有" + count + "笔物业费用待缴纳，请及时缴费");
        });
        s.on("api/User/GetUserYfkSyMoney", r -> {
            JsonElement b = state().getAsJsonObject("balances").get(r.get("CellId", ""));
            return ok(b == null ? "0.00" : b.getAsString());
        });
        s.on("api/User/UserPayInfo", this::payInfo);
        s.on("api/User/UserPayYfkInfo", this::balancePay);
        s.on("api/User/GetYskPre", this::prepay);
        s.on("api/User/GetUserYskMx", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject y : each("prepaidRecords")) {
                if (is(y, "sscellid", r.get("CellId"))) {
                    out.add(y);
                }
            }
            // This list counts its pages from 1.
            return ok(page(out, r.getInt("Page", 1) - 1, r.getInt("PageSize", 16)));
        });
        s.on("api/User/SearchUserOrders", r -> {
            JsonArray out = new JsonArray();
            String from = r.get("StartTime", "");
            String to = r.get("EndTime", "");
            for (JsonObject o : each("orders")) {
                String time = str(o, "PayTime");
                if (o.get("OrderStatus").getAsInt() == 1 && (r.get("CellId", null) == null || is(o, "BsId", r.get("CellId")))
                        && time.compareTo(from) >= 0 && (to.isEmpty() || time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0)) {
                    out.add(o);
                }
            }
            return ok(out);
        });
        s.on("api/User/SearchUserOrdersContent", r -> {
            JsonObject o = find("orders", "Id", r.get("orderid"));
            return o == null ? fail("订单不存在") : ok(o);
        });
        // service requests
        s.on("api/User/GetFwlxList", r -> ok(state().get("serviceTypes")));
        s.on("api/User/GetUserFwList", r -> {
            JsonArray out = new JsonArray();
            String status = r.get("SqZt", null);
            int evaluated = r.getInt("IsPj", 0);
            for (JsonObject f : each("services")) {
                String zt = str(f, "Zt");
                boolean match = status == null || status.equals(zt) || "待处理".equals(status) && ("待审批".equals(zt) || "审批通过".equals(zt));
                boolean rated = !str(f, "yzpj").isEmpty();
                if (is(f, "SqrId", r.get("Uid")) && match && (evaluated == 0 || evaluated == 1 && !rated || evaluated == 2 && rated)) {
                    out.add(f);
                }
            }
            return ok(page(out, r.getInt("PageIndex", 0), r.getInt("PageSize", 16)));
        });
        s.on("api/User/GetUserFwInfo", r -> {
            JsonObject f = find("services", "Id", r.get("id"));
            return f == null ? fail("服务不存在") : ok(f);
        });
        s.on("api/User/AddUserFwInfo", r -> {
            if (r.get("Sqnr", null) == null || r.get("Fwlx", null) == null) {
                return fail("请填写服务内容");
            }
            JsonObject house = find("houses", "ZFID", r.get("ZFID"));
            JsonObject f = new JsonObject();
            f.addProperty("Id", String.valueOf(++sequence));
            for (String k : new String[]{"SqrId", "ZFID", "Sqr", "Sqrdh", "Sqnr", "Fwlx", "FwlxName"}) {
                f.addProperty(k, r.get(k));
            }
            f.addProperty("CellId", house == null ? "" : str(house, "CellId"));
            f.addProperty("FcString", house == null ? "" : str(house, "XqName") + str(house, "LgName") + str(house, "DyName") + str(house, "CellName"));
            f.addProperty("Address", str(f, "FcString"));
            f.addProperty("GsCode", house == null ? "" : str(house, "GsCode"));
            f.addProperty("GsName", house == null ? "" : str(house, "GsName"));
            f.addProperty("Sqsj", now());
            f.addProperty("Zt", "待审批");
            JsonObject type = find("serviceTypes", "lxid", r.get("Fwlx"));
            f.addProperty("Fwdj", type == null ? "0" : str(type, "lxdj"));
            f.addProperty("Fwfy", 0);
            f.addProperty("IsPay", 0);
            f.add("FwpicList", r.json != null && r.json.getAsJsonObject().has("FwpicList") ? r.json.getAsJsonObject().get("FwpicList") : new JsonArray());
            state().getAsJsonArray("services").add(f);
            return ok(null);
        });
        s.on("api/User/CannelUserFwInfo", r -> {
            JsonObject f = find("services", "Id", r.get("BsId"));
            if (f == null || !is(f, "SqrId", r.get("UserId"))) {
                return fail("服务不存在");
            }
            if (!"待审批".equals(str(f, "Zt")) && !"审批通过".equals(str(f, "Zt"))) {
                return fail("服务已受理，不能取消");
            }
            f.addProperty("Zt", "已取消");
            return ok(null);
        });
        s.on("api/User/UserFwPjInfo", r -> {
            JsonObject f = find("services", "Id", r.get("Id"));
            if (f == null || !"已办结".equals(str(f, "Zt"))) {
                return fail("服务未办结，不能评价");
            }
            f.addProperty("yzpj", r.get("yzpj"));
            f.addProperty("ynmy", r.get("ynmy"));
            return ok(null);
        });
        // complaints
        s.on("api/User/GetTslbList", r -> ok(state().get("complaintTypes")));
        s.on("api/User/GetUserCompList", r -> {
            JsonArray out = new JsonArray();
            int ts = r.getInt("ts", 0);
            int evate = r.getInt("evate", 0);
            for (JsonObject c : each("complaints")) {
                boolean rated = c.get("IsEvaluate").getAsInt() == 2;
                if (is(c, "OWNERID", r.get("uid")) && (ts == 0 || c.get("TsStatus").getAsInt() == ts)
                        && (evate == 0 || evate == 1 && !rated || evate == 2 && rated)) {
                    out.add(c);
                }
            }
            return ok(page(out, r.getInt("pIndex", 0), r.getInt("pSize", 16)));
        });
        s.on("api/User/GetUserCompById", r -> {
            JsonObject c = find("complaints", "Id", r.get("id"));
            return c == null ? fail("投诉不存在") : ok(c);
        });
        s.on("api/User/AddUserComp", r -> {
            if (r.get("TsContent", null) == null || r.get("TsLb", null) == null) {
                return fail("请填写投诉内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("Id", String.valueOf(++sequence));
            for (String k : new String[]{"ZFID", "OWNERID", "OWNERNAME", "Tels", "TsLb", "TsContent", "TsPics"}) {
                c.addProperty(k, r.get(k));
            }
            c.addProperty("TsTime", now());
            c.addProperty("TsStatus", 1);
            c.addProperty("IsEvaluate", 0);
            c.addProperty("IsSatisfied", 0);
            c.add("TsPicList", r.json != null && r.json.getAsJsonObject().has("TsPicList") ? r.json.getAsJsonObject().get("TsPicList") : new JsonArray());
            state().getAsJsonArray("complaints").add(c);
            return ok(null);
        });
        s.on("api/User/CannelComp", r -> {
            JsonObject c = find("complaints", "Id", r.get("BsId"));
            if (c == null || !is(c, "OWNERID", r.get("UserId"))) {
                return fail("投诉不存在");
            }
            if (c.get("TsStatus").getAsInt() != 1) {
                return fail("投诉已受理，不能取消");
            }
            c.addProperty("TsStatus", 40);
            return ok(null);
        });
        s.on("api/User/EditUserComp", r -> {
            JsonObject c = find("complaints", "Id", r.get("Id"));
            if (c == null || c.get("TsStatus").getAsInt() != 3) {
                return fail("投诉未处理，不能评价");
            }
            c.addProperty("IsEvaluate", 2);
            c.addProperty("IsSatisfied", r.getInt("IsSatisfied", 0));
            c.addProperty("IsEvContent", r.get("IsEvContent"));
            return ok(null);
        });
        // messages
        s.on("api/User/GetUserMessage", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : each("messages")) {
                if (is(m, "YzId", r.get("uid"))) {
                    out.add(m);
                }
            }
            return ok(page(out, r.getInt("pindex", 0), r.getInt("psize", 16)));
        });
        s.on("api/User/SetPushMessages", r -> {
            JsonObject m = find("messages", "Id", r.get("mid"));
            if (m == null || !is(m, "YzId", r.get("uid"))) {
                return fail("消息不存在");
            }
            // 1 unread, 2 read.
            m.addProperty("UserRead", 2);
            return ok(str(m, "Id"));
        });
        s.on("api/User/GetPushMessagesNoRead", r -> {
            int count = 0;
            for (JsonObject m : each("messages")) {
                if (is(m, "YzId", r.get("uid")) && m.get("UserRead").getAsInt() == 1) {
                    count++;
                }
            }
            return ok(count);
        });
        // profile, family members, vehicles
        s.on("api/User/UpdateUserData", r -> {
            // The signed-in users are kept with the account endpoints (estate.json).
            for (JsonElement u : server.data("estate").getAsJsonArray("users")) {
                if (is(u.getAsJsonObject(), "ID", r.get("ID"))) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        u.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                    return ok(null);
                }
            }
            return fail("用户不存在");
        });
        s.on("api/User/GetUserMemberList", r -> ok(owned("members", "HouseholderId", r.get("uid"))));
        s.on("api/User/UserDelMember", r -> remove("members", r.get("mid")));
        s.on("api/User/UserAddMember", r -> {
            if (r.get("MemberName", null) == null || r.get("MemberTel", null) == null) {
                return fail("请填写成员信息");
            }
            // The member's phone proves itself with the code GetSmsCode sent it (kept in estate.json's "sms").
            JsonObject sms = server.data("estate").getAsJsonObject("sms");
            if (sms == null || !sms.has(r.get("MemberTel")) || !sms.get(r.get("MemberTel")).getAsString().equals(r.get("VerifCode"))) {
                return fail("验证码错误");
            }
            sms.remove(r.get("MemberTel"));
            r.json.getAsJsonObject().addProperty("Id", "FM" + ++sequence);
            state().getAsJsonArray("members").add(r.json);
            return ok(null);
        });
        s.on("api/User/UserUpdateMember", r -> update("members", r));
        s.on("api/User/GetUserCarList", r -> ok(owned("vehicles", "YzId", r.get("uid"))));
        s.on("api/User/UserDelCar", r -> remove("vehicles", r.get("cid")));
        s.on("api/User/UserAddCar", r -> {
            if (r.get("CarNum", null) == null) {
                return fail("请填写车牌号");
            }
            for (JsonObject v : each("vehicles")) {
                if (is(v, "CarNum", r.get("CarNum"))) {
                    return fail("该车辆已登记");
                }
            }
            r.json.getAsJsonObject().addProperty("Id", "V" + ++sequence);
            state().getAsJsonArray("vehicles").add(r.json);
            return ok(null);
        });
        s.on("api/User/UserUpdateCar", r -> update("vehicles", r));
    }

    /** The state, with the orders that the payment stand-in reports paid settled first. */
    private JsonObject state() {
        JsonObject st = server.data("estate-property");
        settle(st);
        return st;
    }

    /** A paid order pays its fees, raises the room's prepaid balance by its months, or pays its service. */
    private void settle(JsonObject st) {
        for (JsonElement e : st.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject paid = o.get("OrderStatus").getAsInt() == 0 ? PayRoutes.paid(server, str(o, "Id")) : null;
            if (paid == null) {
                continue;
            }
            o.addProperty("OrderStatus", 1);
            o.addProperty("PayTime", now());
            o.addProperty("PayTypeName", PayRoutes.methodName(server, paid));
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                String type = str(item, "OrderType");
                String cell = str(item, "BsId");
                if ("3".equals(type)) {
                    JsonObject balances = st.getAsJsonObject("balances");
                    BigDecimal months = money(item, "OrderMoney").multiply(new BigDecimal(str(item, "YfwyNum")));
                    BigDecimal balance = balances.has(cell) ? new BigDecimal(balances.get(cell).getAsString()) : BigDecimal.ZERO;
                    balances.addProperty(cell, balance.add(months).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                    JsonObject y = new JsonObject();
                    y.addProperty("Yid", "Y" + ++sequence);
                    y.addProperty("pzh", str(o, "OrderNum"));
                    y.addProperty("sscellid", cell);
                    y.addProperty("je", months.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                    y.addProperty("sjje", str(o, "OrderMoney"));
                    y.addProperty("skrq", now().substring(0, 10));
                    y.addProperty("yhname", str(o, "UserName"));
                    y.addProperty("zy", "预缴物业费");
                    y.addProperty("Skfs", str(o, "PayTypeName"));
                    y.addProperty("sjly", "预缴");
                    st.getAsJsonArray("prepaidRecords").add(y);
                    continue;
                }
                boolean service = "1".equals(type);
                for (JsonElement f : st.getAsJsonArray(service ? "services" : "fees")) {
                    JsonObject row = f.getAsJsonObject();
                    if (service && is(row, "Id", str(item, "BsMxId"))) {
                        row.addProperty("IsPay", 2);
                    } else if (!service && is(row, "FjId", cell) && is(row, "MxId", str(item, "BsMxId"))) {
                        row.addProperty("IsPays", 1);
                    }
                }
            }
        }
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "成功");
        m.put("data", data == null ? JsonNull.INSTANCE : data);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 500);
        m.put("message", message);
        return m;
    }

    private Iterable<JsonObject> each(String name) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : state().getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : each(name)) {
            if (is(o, key, value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray all, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A house bound by the user: by its binding id (ZFID) or its room (CellId). */
    private JsonObject house(String uid, String id) {
        for (JsonObject h : each("houses")) {
            if (is(h, "uid", uid) && (is(h, "ZFID", id) || is(h, "CellId", id))) {
                return h;
            }
        }
        return null;
    }

    private static JsonObject address(JsonObject node) {
        JsonObject a = new JsonObject();
        a.addProperty("BsId", str(node, "BsId"));
        a.addProperty("BsName", str(node, "BsName"));
        a.addProperty("Address", str(node, "Address"));
        return a;
    }

    /** A community, building, unit or cell by its id, with its ancestors' names in "path". */
    private JsonObject node(String id) {
        for (JsonObject x : each("communities")) {
            if (is(x, "BsId", id)) {
                return x;
            }
            for (JsonElement l : x.getAsJsonArray("buildings")) {
                if (is(l.getAsJsonObject(), "BsId", id)) {
                    return l.getAsJsonObject();
                }
                for (JsonElement d : l.getAsJsonObject().getAsJsonArray("units")) {
                    if (is(d.getAsJsonObject(), "BsId", id)) {
                        return d.getAsJsonObject();
                    }
                    for (JsonElement c : d.getAsJsonObject().getAsJsonArray("cells")) {
                        if (is(c.getAsJsonObject(), "BsId", id)) {
                            return c.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    private JsonArray children(String parentId, String kind) {
        JsonArray out = new JsonArray();
        JsonObject parent = node(parentId);
        if (parent != null && parent.has(kind)) {
            for (JsonElement e : parent.getAsJsonArray(kind)) {
                out.add(address(e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** Binds a room to the user (add), or renames the owner of a bound room (edit). */
    private Object bindHouse(StubServer.Request r, boolean add) {
        JsonObject x = node(r.get("XqId"));
        JsonObject l = node(r.get("LyId"));
        JsonObject d = node(r.get("DyId"));
        JsonObject c = node(r.get("CellId"));
        if (x == null || l == null || d == null || c == null || !c.has("owner")) {
            return fail("请选择完整的房屋信息");
        }
        JsonObject owner = c.getAsJsonObject("owner");
        if (!is(owner, "NAME", r.get("OWNERNAME"))) {
            return fail("业主姓名与房屋登记不符");
        }
        // Adding sends the user's id as ZFID; editing sends the binding's own ZFID.
        JsonObject h = add ? null : find("houses", "ZFID", r.get("ZFID"));
        String uid = add ? r.get("ZFID") : h == null ? null : str(h, "uid");
        if (!add && h == null) {
            return fail("房屋不存在");
        }
        JsonObject bound = house(uid, r.get("CellId"));
        if (bound != null && bound != h) {
            return fail("该房屋已绑定");
        }
        if (h == null) {
            h = new JsonObject();
            h.addProperty("uid", uid);
            h.addProperty("ZFID", "Z" + ++sequence);
            h.addProperty("IsDefault", 1);
            state().getAsJsonArray("houses").add(h);
        }
        h.addProperty("OWNERID", str(owner, "ID"));
        h.addProperty("OWNERNAME", str(owner, "NAME"));
        h.addProperty("Ration", "本人");
        h.addProperty("HTel", str(owner, "LXDH"));
        h.addProperty("HCity", str(x, "cityname"));
        h.addProperty("XqId", str(x, "BsId"));
        h.addProperty("XqName", str(x, "BsName"));
        h.addProperty("Address", str(x, "Address"));
        h.addProperty("LdId", str(l, "BsId"));
        h.addProperty("LgName", str(l, "BsName"));
        h.addProperty("DyId", str(d, "BsId"));
        h.addProperty("DyName", str(d, "BsName"));
        h.addProperty("CellId", str(c, "BsId"));
        h.addProperty("CellName", str(c, "BsName"));
        h.addProperty("GsCode", str(x, "GsCode"));
        h.addProperty("GsName", str(x, "GsName"));
        return ok(null);
    }

    private static BigDecimal money(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private JsonArray payList(StubServer.Request r) {
        return r.json != null && r.json.isJsonArray() ? r.json.getAsJsonArray() : new JsonArray();
    }

    /** One order for the listed items; paid orders show in the records. */
    private JsonObject order(JsonArray items, int status, String payTypeName) {
        JsonObject first = items.get(0).getAsJsonObject();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal late = BigDecimal.ZERO;
        StringBuilder desc = new StringBuilder();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            BigDecimal amount = money(i, "OrderMoney");
            if ("3".equals(str(i, "OrderType"))) {
                int months = Integer.parseInt(str(i, "YfwyNum"));
                amount = amount.multiply(new BigDecimal(months)).subtract(discount(amount, months));
            }
            total = total.add(amount).add(money(i, "ZnjMoney"));
            late = late.add(money(i, "ZnjMoney"));
            desc.append(desc.length() == 0 ? "" : ",").append(str(i, "BsNameString"));
        }
        JsonObject o = new JsonObject();
        String id = String.valueOf(++sequence);
        o.addProperty("Id", "OD" + id);
        o.addProperty("UserId", str(first, "UserId"));
        o.addProperty("OrderNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("OrderMoney", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("PayMoney", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("OrderDesc", desc.toString());
        o.addProperty("BsId", str(first, "BsId"));
        o.addProperty("OrderType", Integer.parseInt(str(first, "OrderType")));
        o.addProperty("OrderTypeName", "3".equals(str(first, "OrderType")) ? "预缴物业费" : "1".equals(str(first, "OrderType")) ? "服务费" : desc.toString());
        o.addProperty("ZnjMoney", late.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("CqDayNum", str(first, "CqDayNum"));
        o.addProperty("GsCode", str(first, "GsCode"));
        o.addProperty("GsName", str(first, "GsName"));
        o.addProperty("SubTime", now());
        o.addProperty("PayTime", status == 1 ? now() : "");
        o.addProperty("PayTypeName", payTypeName);
        o.addProperty("OrderStatus", status);
        o.add("items", items);
        for (JsonObject h : each("houses")) {
            if (is(h, "CellId", str(first, "BsId"))) {
                o.addProperty("UserName", str(h, "OWNERNAME"));
                o.addProperty("UserTel", str(h, "HTel"));
                o.addProperty("BsNameString", str(h, "XqName") + str(h, "LgName") + str(h, "DyName") + str(h, "CellName"));
                o.addProperty("BsString", str(o, "BsNameString"));
            }
        }
        state().getAsJsonArray("orders").add(o);
        return o;
    }

    private Object payInfo(StubServer.Request r) {
        JsonArray items = payList(r);
        if (items.size() == 0) {
            return fail("请选择缴费项目");
        }
        JsonObject o = order(items, 0, "");
        // paid at the pay platform, where the property company is a merchant
        PayRoutes.register(server, str(o, "OrderNum"), str(o, "OrderMoney"), str(o, "GsCode"), str(o, "Id"), "");
        JsonObject answer = new JsonObject();
        answer.addProperty("order_money", str(o, "OrderMoney"));
        answer.addProperty("order_code", str(o, "OrderNum"));
        answer.addProperty("out_trade_no", str(o, "Id"));
        answer.addProperty("shop_openid", str(o, "GsCode"));
        return ok(answer);
    }

    /** Pays the listed fees from the room's prepaid balance. */
    private Object balancePay(StubServer.Request r) {
        JsonArray items = payList(r);
        if (items.size() == 0) {
            return fail("请选择缴费项目");
        }
        String cell = str(items.get(0).getAsJsonObject(), "BsId");
        JsonObject balances = state().getAsJsonObject("balances");
        BigDecimal balance = balances.has(cell) ? new BigDecimal(balances.get(cell).getAsString()) : BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items) {
            total = total.add(money(e.getAsJsonObject(), "OrderMoney")).add(money(e.getAsJsonObject(), "ZnjMoney"));
        }
        if (balance.compareTo(total) < 0) {
            return fail("预付款余额不足");
        }
        for (JsonElement e : items) {
            for (JsonObject f : each("fees")) {
                if (is(f, "FjId", cell) && str(f, "MxId").equals(str(e.getAsJsonObject(), "BsMxId"))) {
                    f.addProperty("IsPays", 1);
                }
            }
        }
        balances.addProperty(cell, balance.subtract(total).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        JsonObject o = order(items, 1, "预付款");
        JsonObject y = new JsonObject();
        y.addProperty("Yid", "Y" + sequence);
        y.addProperty("pzh", str(o, "OrderNum"));
        y.addProperty("sscellid", cell);
        y.addProperty("je", "-" + str(o, "OrderMoney"));
        y.addProperty("sjje", "-" + str(o, "OrderMoney"));
        y.addProperty("skrq", now().substring(0, 10));
        y.addProperty("yhname", str(o, "UserName"));
        y.addProperty("zy", "抵扣" + str(o, "OrderDesc"));
        y.addProperty("Skfs", "预付款");
        y.addProperty("sjly", "抵扣");
        state().getAsJsonArray("prepaidRecords").add(y);
        return ok(null);
    }

    /** The figures for prepaying MonNum months: 5% off from 12 months on. */
    private Object prepay(StubServer.Request r) {
        JsonElement rate = state().getAsJsonObject("rates").get(r.get("CellId", ""));
        if (rate == null) {
            return fail("该房屋暂无收费标准");
        }
        JsonObject p = rate.getAsJsonObject().deepCopy();
        int months = r.getInt("MonNum", 0);
        BigDecimal sum = money(p, "OneMonthMoney").multiply(new BigDecimal(months));
        BigDecimal off = discount(money(p, "OneMonthMoney"), months);
        p.addProperty("SumMoney", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        p.addProperty("YhName", months >= 12 ? "预缴一年95折" : "");
        p.addProperty("YhMoney", off.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        p.addProperty("YhhdMoney", sum.subtract(off).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        p.addProperty("JfNum", String.valueOf(months));
        return ok(p);
    }

    private static BigDecimal discount(BigDecimal oneMonth, int months) {
        return months >= 12 ? oneMonth.multiply(new BigDecimal(months)).multiply(new BigDecimal("0.05")) : BigDecimal.ZERO;
    }

    private Object upload(StubServer.Request r) {
        if (r.files.isEmpty()) {
            return fail("请选择图片");
        }
        JsonArray urls = new JsonArray();
        for (String name : r.files.keySet()) {
            urls.add("http://" + r.header("Host") + "/upload/" + r.getInt("pType", 0) + "/" + name + ++sequence + ".jpg");
        }
        return ok(urls);
    }

    private JsonArray owned(String name, String key, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject o : each(name)) {
            if (is(o, key, uid)) {
                out.add(o);
            }
        }
        return out;
    }

    private Object remove(String name, String id) {
        JsonObject o = find(name, "Id", id);
        if (o == null) {
            return fail("记录不存在");
        }
        state().getAsJsonArray(name).remove(o);
        return ok(null);
    }

    private Object update(String name, StubServer.Request r) {
        JsonObject o = find(name, "Id", r.get("Id"));
        if (o == null) {
            return fail("记录不存在");
        }
        for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return ok(null);
    }
}
