/*
 * Stand-in for the vehicle inspection backend (hosts such as https://carcheck.example//api/...):
 * car login, the member's cars, inspection slots and bookings, orders and messages, computed from
 * the state seeded by stubs/server/data/car.json. Orders are paid at the payment stand-in (PayRoutes),
 * and turn paid once it reports them paid. Recognising the text on a licence photo is a
 * service not rebuilt here: api/authentication answers the licence that the seed holds for the
 * uploading member.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CarRoutes implements StubServer.Routes {

    static final long DAY = 24L * 60 * 60 * 1000;
    /** A car whose next inspection is this near (or past) can be booked. */
    static final long BOOKABLE = 90 * DAY;

    interface MemberHandler {
        Object handle(StubServer.Request request, JsonObject member) throws Exception;
    }

    private StubServer server;
    private final Map<String, String> tokens = new HashMap<>();
    private int next = 100;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("api/login/index", this::login);
        s.on("api/homepage/list", member(this::home));
        s.on("api/news/list", r -> page(r, state().getAsJsonArray("news")));
        s.on("api/car/carList", member((r, m) -> list(m.getAsJsonArray("cars"), this::carOut, m)));
        s.on("api/car/pnumList", r -> pnumList());
        s.on("api/car/carCycleList", r -> ok().add2("dataList", state().getAsJsonArray("cycles")));
        s.on("api/car/carTypeList", r -> ok().add2("dataList", state().getAsJsonArray("carTypes")));
        s.on("api/car/autohomeCarInfoList", this::brands);
        s.on("api/car/getCarForId", member(this::carForId));
        s.on("api/car/getNextCheckDate", this::nextCheckDate);
        s.on("api/car/addCar", member((r, m) -> saveCar(r, m, null)));
        s.on("api/car/updateCar", member((r, m) -> saveCar(r, m, find(m.getAsJsonArray("cars"), "carid", r.get("carId")))));
        s.on("api/car/deleteCar", member(this::deleteCar));
        s.on("api/car/fileUpload", r -> upload(r, "filepath"));
        s.on("api/authentication", signed(this::license));
        s.on("api/timeframe/timeFrameDateList", r -> dateList());
        s.on("api/timeframe/timeFrameList", this::slotList);
        s.on("api/timeframe/timeFrameOrderCheck", this::price);
        s.on("api/cast/riList", r -> ok().add2("dataList", cast(0)));
        s.on("api/timeframe/timeframeAddOrder", member(this::addOrder));
        s.on("api/timeframe/timeframeAddOrderTj", member(this::addOrder));
        s.on("api/timeframe/timeFrameOrderMsg", member(this::orderMsg));
        s.on("api/timeframe/timeFrameOrderList", member(this::orderList));
        s.on("api/timeframe/orderCancel", member(this::cancel));
        s.on("api/timeframe/orderRefund", member(this::refund));
        s.on("api/timeframe/timeframeOrderPay", member(this::pay));
        s.on("api/messageLog/list", member((r, m) -> page(r, m.getAsJsonArray("messages"))));
        s.on("api/messageLog/isRead", member(this::read));
    }

    /** A JsonObject that chains. */
    static class Answer extends java.util.LinkedHashMap<String, Object> {
        Answer add2(String key, Object value) {
            put(key, value instanceof JsonElement ? (JsonElement) value : StubServer.GSON.toJsonTree(value));
            return this;
        }
    }

    static Answer ok() {
        return new Answer().add2("code", 0).add2("msg", "成功");
    }

    static Answer fail(String msg) {
        return new Answer().add2("code", 1).add2("msg", msg);
    }

    /** The seed, with its relative days turned into dates once. */
    synchronized JsonObject state() {
        JsonObject data = server.data("car");
        if (!data.has("members")) {
            data.add("members", new JsonObject());
        }
        if (!data.has("ready")) {
            data.addProperty("ready", true);
            long now = System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("members").entrySet()) {
                JsonObject m = e.getValue().getAsJsonObject();
                for (JsonElement c : m.getAsJsonArray("cars")) {
                    JsonObject car = c.getAsJsonObject();
                    car.addProperty("carregisterdate", now - car.remove("registerDaysAgo").getAsLong() * DAY + "");
                    car.addProperty("carnextvehicleinspectiondate", now + car.remove("nextInDays").getAsLong() * DAY + "");
                }
                for (JsonElement o : m.getAsJsonArray("orders")) {
                    JsonObject order = o.getAsJsonObject();
                    order.addProperty("sdate", ymd(now + order.remove("sdateInDays").getAsLong() * DAY));
                    order.addProperty("updatetime", now - DAY);
                    try {
                        price(order, m);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }
                for (JsonElement g : m.getAsJsonArray("messages")) {
                    JsonObject msg = g.getAsJsonObject();
                    msg.addProperty("updatetime", now - msg.remove("daysAgo").getAsLong() * DAY + "");
                }
            }
        }
        return data;
    }

    /** Member state of a car openid ("car_" + member id), created empty for a new member. */
    JsonObject memberOf(String openid) {
        JsonObject members = state().getAsJsonObject("members");
        String id = openid.substring(4);
        if (!members.has(id)) {
            JsonObject m = new JsonObject();
            m.add("cars", new JsonArray());
            m.add("orders", new JsonArray());
            m.add("messages", new JsonArray());
            members.add(id, m);
        }
        return members.getAsJsonObject(id);
    }

    /** Requests of a logged-in member: signed, with the openid and the token that login gave it. */
    StubServer.Handler member(MemberHandler h) {
        return r -> {
            String openid = r.get("openid");
            if (r.get("sign", "").isEmpty()) {
                return fail("签名错误");
            }
            if (openid == null || !tokens.containsKey(openid) || !tokens.get(openid).equals(r.header("token"))) {
                return new Answer().add2("code", 401).add2("msg", "登录已失效");
            }
            return h.handle(r, settle(memberOf(openid)));
        };
    }

    /** The member's unpaid orders that the payment stand-in (PayRoutes) reports paid turn paid. */
    JsonObject settle(JsonObject member) {
        for (JsonElement e : member.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("spaystatus").getAsInt() == 1 && PayRoutes.paid(server, o.get("sorderid").getAsString()) != null) {
                o.addProperty("spaystatus", 2);
                o.addProperty("updatetime", System.currentTimeMillis());
            }
        }
        return member;
    }

    /** An order to pay, as the pay platform (where the station is a merchant) keeps it. */
    void payOrder(JsonObject order) {
        String id = order.get("sorderid").getAsString();
        PayRoutes.register(server, id, order.get("srealpaymoney").getAsString(), "carcheck", id, "");
    }

    /** The licence upload is signed and names its openid, but carries no token header. */
    StubServer.Handler signed(MemberHandler h) {
        return r -> {
            String openid = r.get("openid", "");
            if (r.get("sign", "").isEmpty() || !tokens.containsKey(openid)) {
                return fail("签名错误");
            }
            return h.handle(r, memberOf(openid));
        };
    }

    Object login(StubServer.Request r) {
        String memberId = r.get("member_id", "");
        if (memberId.isEmpty() || r.get("sign", "").isEmpty()) {
            return fail("会员信息错误");
        }
        String openid = "car_" + memberId;
        String token = UUID.randomUUID().toString();
        tokens.put(openid, token);
        memberOf(openid);
        return ok().add2("openid", openid).add2("token", token);
    }

    static String ymd(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.PRC).format(time);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject cast(int carType) {
        for (JsonElement e : state().getAsJsonArray("casts")) {
            if (e.getAsJsonObject().get("ccartypeId").getAsInt() == carType) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    interface Out {
        JsonObject out(JsonObject item, JsonObject member);
    }

    Answer list(JsonArray items, Out out, JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            list.add(out.out(e.getAsJsonObject(), member));
        }
        return ok().add2("dataList", list).add2("total", list.size()).add2("nowTime", System.currentTimeMillis());
    }

    /** pageNum counts from 0, as the app's actors send it. */
    Answer page(StubServer.Request r, JsonArray items) {
        int size = r.getInt("pageSize", 20);
        int from = r.getInt("pageNum", 0) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        return ok().add2("dataList", list).add2("total", items.size()).add2("nowTime", System.currentTimeMillis());
    }

    /** An order still waiting for its inspection (not cancelled, finished or refunded). */
    static boolean active(JsonObject order) {
        int status = order.get("ssubscribestatus").getAsInt();
        return status == 1 || status == 6 || status == 7 || status == 10;
    }

    JsonObject activeOrder(JsonObject member, int carId) {
        for (JsonElement e : member.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("scarId").getAsInt() == carId && active(o)) {
                return o;
            }
        }
        return null;
    }

    /**
     * A car as the app reads it. orderstate: 1 without a next inspection date, 5 booked and unpaid,
     * 4 booked and paid, 3 due within 90 days (may be booked), 2 not due yet.
     */
    JsonObject carOut(JsonObject car, JsonObject member) {
        JsonObject out = car.deepCopy();
        JsonObject type = find(state().getAsJsonArray("carTypes"), "ctid", car.get("cartypeId").getAsString());
        JsonObject cycle = find(state().getAsJsonArray("cycles"), "id", car.get("carcycleId").getAsString());
        out.addProperty("cartypename", type == null ? "" : type.get("ctname").getAsString());
        out.add("carType", type);
        out.add("carCycle", cycle);
        out.add("castData", cast(car.get("cartypeId").getAsInt()));
        out.addProperty("chargetype", 1);
        String next = car.has("carnextvehicleinspectiondate") ? car.get("carnextvehicleinspectiondate").getAsString() : "";
        JsonObject order = activeOrder(member, car.get("carid").getAsInt());
        int state;
        if (next.isEmpty()) {
            state = 1;
        } else if (order != null) {
            state = order.get("spaystatus").getAsInt() == 1 ? 5 : 4;
            out.addProperty("sorderid", order.get("sorderid").getAsString());
            out.addProperty("sdate", order.get("sdate").getAsString());
            out.addProperty("snumbermsg", order.get("snumbermsg").getAsString());
        } else {
            state = Long.parseLong(next) - System.currentTimeMillis() <= BOOKABLE ? 3 : 2;
        }
        out.addProperty("orderstate", state);
        return out;
    }

    Object pnumList() {
        JsonArray list = new JsonArray();
        int id = 1;
        for (JsonElement e : state().getAsJsonArray("provinces")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id++);
            p.addProperty("pnum", e.getAsString());
            list.add(p);
        }
        return ok().add2("dataList", list);
    }

    /** pid 0: the brands; a brand's id: its series, each with its models as children. */
    Object brands(StubServer.Request r) {
        String pid = r.get("pid", "0");
        JsonArray brands = state().getAsJsonArray("brands");
        JsonArray list = new JsonArray();
        if ("0".equals(pid)) {
            for (JsonElement e : brands) {
                JsonObject b = new JsonObject();
                b.add("id", e.getAsJsonObject().get("id"));
                b.add("name", e.getAsJsonObject().get("name"));
                list.add(b);
            }
        } else {
            JsonObject brand = find(brands, "id", pid);
            if (brand == null) {
                return fail("品牌不存在");
            }
            list = brand.getAsJsonArray("series");
        }
        return ok().add2("dataList", list);
    }

    Object home(StubServer.Request r, JsonObject member) {
        long now = System.currentTimeMillis();
        JsonArray near = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("cars")) {
            JsonObject car = carOut(e.getAsJsonObject(), member);
            if (car.get("orderstate").getAsInt() == 3) {
                near.add(car);
            }
        }
        JsonArray pt = new JsonArray();
        JsonArray tj = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (active(o)) {
                (o.get("ssubscribetype").getAsInt() == 2 ? tj : pt).add(o);
            }
        }
        int unread = 0;
        for (JsonElement e : member.getAsJsonArray("messages")) {
            unread += e.getAsJsonObject().get("isread").getAsInt() == 0 ? 1 : 0;
        }
        return ok().add2("bannerList", state().getAsJsonArray("banners"))
                .add2("handbookList", state().getAsJsonArray("handbooks"))
                .add2("nearCarList", near).add2("ptOrders", pt).add2("tjOrders", tj)
                .add2("nowTime", now).add2("messageSize", unread).add2("phone", state().get("phone"));
    }

    Object carForId(StubServer.Request r, JsonObject member) {
        JsonObject car = find(member.getAsJsonArray("cars"), "carid", r.get("carid", ""));
        if (car == null) {
            return fail("车辆不存在");
        }
        return ok().add2("data", carOut(car, member)).add2("nowTime", System.currentTimeMillis());
    }

    /**
     * Next inspection from the register date (yyyy-MM-dd) and the cycle: every "months" within the
     * cycle's first years, every "laterMonths" after; a car that had an accident is checked at
     * least yearly.
     */
    Object nextCheckDate(StubServer.Request r) throws Exception {
        String date = r.get("carregisterdate", "");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return fail("请选择车辆注册日期");
        }
        JsonObject cycle = find(state().getAsJsonArray("cycles"), "id", r.get("id", "1"));
        if (cycle == null) {
            return fail("检车周期不存在");
        }
        Calendar next = Calendar.getInstance();
        next.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.PRC).parse(date));
        Calendar limit = (Calendar) next.clone();
        limit.add(Calendar.YEAR, cycle.get("years").getAsInt());
        boolean accident = "1".equals(r.get("accident"));
        long now = System.currentTimeMillis();
        while (next.getTimeInMillis() <= now) {
            int months = next.before(limit) ? cycle.get("months").getAsInt() : cycle.get("laterMonths").getAsInt();
            next.add(Calendar.MONTH, accident ? Math.min(months, 12) : months);
        }
        return ok().add2("nextDateTimeInMillis", next.getTimeInMillis())
                .add2("nextDateStr", new SimpleDateFormat("yyyy-MM-dd", Locale.PRC).format(next.getTime()))
                .add2("nextMsg", cycle.get("msg").getAsString() + (accident ? "，发生过事故的车辆每年检验" : ""));
    }

    /** Adds a car (car == null) or updates the given one; a plate must be present and unique. */
    Object saveCar(StubServer.Request r, JsonObject member, JsonObject car) {
        JsonArray cars = member.getAsJsonArray("cars");
        String plate = r.get("carlicenseplatenumber", "");
        if (car == null && r.get("carId") != null) {
            return fail("车辆不存在");
        }
        if (plate.length() < 7) {
            return fail("请正确输入车牌号");
        }
        JsonObject same = find(cars, "carlicenseplatenumber", plate);
        if (same != null && same != car) {
            return fail("该车辆已添加");
        }
        if (find(state().getAsJsonArray("carTypes"), "ctid", r.get("cartypeId", "")) == null
                || find(state().getAsJsonArray("cycles"), "id", r.get("carcycleId", "")) == null) {
            return fail("请选择车辆类型和检车周期");
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("carid", next++);
            cars.add(car);
        }
        car.addProperty("carlicenseplatenumber", plate);
        car.addProperty("cartypeId", r.getInt("cartypeId", 0));
        car.addProperty("carcycleId", r.getInt("carcycleId", 0));
        car.addProperty("accident", r.getInt("accident", 0));
        for (String key : new String[]{"carbrandmodel", "carowner", "carphone", "carregisterdate",
                "carnextvehicleinspectiondate", "carvin", "carenginenuber", "cardrivinglicenseId"}) {
            car.addProperty(key, r.get(key, ""));
        }
        return ok();
    }

    Object deleteCar(StubServer.Request r, JsonObject member) {
        JsonObject car = find(member.getAsJsonArray("cars"), "carid", r.get("carid", ""));
        if (car == null) {
            return fail("车辆不存在");
        }
        if (activeOrder(member, car.get("carid").getAsInt()) != null) {
            return fail("车辆有未完成的预约");
        }
        member.getAsJsonArray("cars").remove(car);
        return ok();
    }

    Object upload(StubServer.Request r, String key) {
        if (r.files.isEmpty()) {
            return fail("请选择图片");
        }
        JsonObject uploads = state().has("uploads") ? state().getAsJsonObject("uploads") : new JsonObject();
        state().add("uploads", uploads);
        String path = "/upload/car/" + (next++) + ".jpg";
        uploads.addProperty(path, r.files.values().iterator().next().length);
        return ok().add2(key, path);
    }

    Object license(StubServer.Request r, JsonObject member) {
        Answer up = (Answer) upload(r, "imgUrl");
        if (((JsonElement) up.get("code")).getAsInt() != 0) {
            return up;
        }
        if (!member.has("license")) {
            return fail("未能识别行驶证");
        }
        return up.add2("data", member.get("license").toString());
    }

    /** The next bookDays working days from tomorrow. */
    JsonArray days() {
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        while (list.size() < state().get("bookDays").getAsInt()) {
            day.add(Calendar.DATE, 1);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                JsonObject d = new JsonObject();
                d.addProperty("id", ymd(day.getTimeInMillis()));
                d.addProperty("ymd", ymd(day.getTimeInMillis()));
                d.addProperty("isWorkDay", "1");
                list.add(d);
            }
        }
        return list;
    }

    Object dateList() {
        return ok().add2("dataTime", days());
    }

    /** Slots of a bookable day; a slot is free ("isOrder" "1") while bookings leave room. */
    Object slotList(StubServer.Request r) {
        String date = r.get("date", "");
        if (find(days(), "ymd", date) == null) {
            return fail("该日期不可预约");
        }
        JsonArray am = new JsonArray();
        JsonArray pm = new JsonArray();
        for (JsonElement e : state().getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", date + "-" + slot.get("snumber").getAsInt());
            out.addProperty("snumber", slot.get("snumber").getAsString());
            out.addProperty("smsg", slot.get("smsg").getAsString());
            out.addProperty("isOrder", left(date, slot.get("snumber").getAsInt()) > 0 ? "1" : "0");
            out.addProperty("status", "1");
            (slot.get("am").getAsBoolean() ? am : pm).add(out);
        }
        return ok().add2("amList", am).add2("pmList", pm);
    }

    /** Places left in a slot: its count less the active bookings of every member. */
    int left(String date, int snumber) {
        JsonObject slot = find(state().getAsJsonArray("slots"), "snumber", snumber + "");
        if (slot == null) {
            return 0;
        }
        int left = slot.get("count").getAsInt();
        for (Map.Entry<String, JsonElement> m : state().getAsJsonObject("members").entrySet()) {
            for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (date.equals(o.get("sdate").getAsString()) && o.get("snumber").getAsInt() == snumber && active(o)) {
                    left--;
                }
            }
        }
        return left;
    }

    /** The price of a car type on a day: the type's fee (per car for a group), less that weekday's sale. */
    JsonObject quote(String date, int carType, int cars) throws Exception {
        JsonObject cast = cast(carType);
        if (cast == null) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyyMMdd", Locale.PRC).parse(date));
        double money = cast.get("cmoney").getAsDouble() * cars;
        double sale = 0;
        String msg = "";
        for (JsonElement e : state().getAsJsonArray("sales")) {
            if (e.getAsJsonObject().get("weekday").getAsInt() == day.get(Calendar.DAY_OF_WEEK) - 1) {
                sale = e.getAsJsonObject().get("money").getAsDouble() * cars;
                msg = e.getAsJsonObject().get("msg").getAsString();
            }
        }
        JsonObject q = new JsonObject();
        q.addProperty("oldpaymoney", money);
        q.addProperty("salepaymoney", sale);
        q.addProperty("srealpaymoney", money - sale);
        q.addProperty("salemsg", msg);
        return q;
    }

    Object price(StubServer.Request r) throws Exception {
        String date = r.get("sdate", "");
        if (!date.matches("\\d{8}")) {
            return fail("请选择日期");
        }
        boolean group = "2".equals(r.get("type"));
        JsonObject q = quote(date, group ? 0 : r.getInt("cartype", 0), 1);
        if (q == null) {
            return fail("车辆类型错误");
        }
        Answer a = ok();
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            a.add2(e.getKey(), e.getValue().getAsString());
        }
        return a;
    }

    /** Fills an order's money and texts from its type, day and cars. */
    void price(JsonObject order, JsonObject member) throws Exception {
        boolean group = order.get("ssubscribetype").getAsInt() == 2;
        JsonObject car = group ? null : find(member.getAsJsonArray("cars"), "carid", order.get("scarId").getAsString());
        int type = car == null ? 0 : car.get("cartypeId").getAsInt();
        JsonObject q = quote(order.get("sdate").getAsString(), type, group ? order.get("scarcount").getAsInt() : 1);
        JsonObject cast = cast(type);
        order.addProperty("srealpaymoney", q.get("srealpaymoney").getAsDouble());
        order.addProperty("salepaymoney", q.get("salepaymoney").getAsDouble());
        order.addProperty("salemsg", q.get("salemsg").getAsString());
        order.addProperty("scastId", cast.get("cid").getAsInt());
        order.addProperty("cbackrate", cast.get("cbackrate").getAsDouble());
        order.addProperty("cexpirationtime", cast.get("cexpirationtime").getAsInt());
        order.addProperty("backdes", cast.get("backdes").getAsString());
        order.addProperty("carplate", car == null ? "" : car.get("carlicenseplatenumber").getAsString());
        order.addProperty("scartypeid", type);
        JsonObject slot = find(state().getAsJsonArray("slots"), "snumber", order.get("snumber").getAsString());
        order.addProperty("snumbermsg", slot == null ? "" : slot.get("smsg").getAsString());
    }

    /**
     * A personal booking (type 3) takes a place in a free slot for a bookable car of the member; a
     * group booking (type 2) is two or more cars on a bookable day. The price is the server's.
     */
    Object addOrder(StubServer.Request r, JsonObject member) throws Exception {
        boolean group = "2".equals(r.get("ssubscribetype"));
        String date = r.get("sdate", "");
        if (find(days(), "ymd", date) == null) {
            return fail("该日期不可预约");
        }
        if (r.get("scontcatname", "").isEmpty() || r.get("scontactphone", "").isEmpty()) {
            return fail("请填写联系人");
        }
        JsonObject order = new JsonObject();
        if (group) {
            if (r.getInt("scarcount", 0) < 2) {
                return fail("团检车辆数量必须大于1");
            }
            order.addProperty("scarId", 0);
            order.addProperty("scarcount", r.getInt("scarcount", 0));
            order.addProperty("snumber", 0);
        } else {
            JsonObject car = find(member.getAsJsonArray("cars"), "carid", r.get("scarId", ""));
            if (car == null || carOut(car, member).get("orderstate").getAsInt() != 3) {
                return fail("该车辆不可预约");
            }
            int snumber = r.getInt("snumber", 0);
            if (left(date, snumber) <= 0) {
                return fail("该时段已约满");
            }
            order.addProperty("scarId", car.get("carid").getAsInt());
            order.addProperty("scarcount", 1);
            order.addProperty("snumber", snumber);
        }
        String id = "CJ" + (30000 + next++);
        order.addProperty("sorderid", id);
        order.addProperty("ssubscribetype", group ? 2 : 3);
        order.addProperty("sdate", date);
        order.addProperty("spaystatus", 1);
        order.addProperty("ssubscribestatus", 1);
        order.addProperty("refunds", 1);
        order.addProperty("scontcatname", r.get("scontcatname"));
        order.addProperty("scontactphone", r.get("scontactphone"));
        order.addProperty("sreferrer", r.get("sreferrer", ""));
        order.addProperty("sdoortodoor", r.getInt("sdoortodoor", 1));
        order.addProperty("scustomerId", r.get("openid"));
        order.addProperty("updatetime", System.currentTimeMillis());
        price(order, member);
        member.getAsJsonArray("orders").add(order);
        message(member, group ? 2 : 3, "预约待付款", "您的检车预约" + id + "已提交，请尽快付款", id);
        payOrder(order);
        return ok().add2("orderid", id).add2("order_code", id)
                .add2("order_money", order.get("srealpaymoney").getAsString()).add2("shop_openid", "carcheck");
    }

    void message(JsonObject member, int type, String title, String des, String orderId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", next++);
        m.addProperty("msgtype", type);
        m.addProperty("msgtitle", title);
        m.addProperty("msgdes", des);
        m.addProperty("other", type + "");
        m.addProperty("sorderid", orderId);
        m.addProperty("isread", 0);
        m.addProperty("updatetime", System.currentTimeMillis() + "");
        member.getAsJsonArray("messages").add(m);
    }

    JsonObject order(StubServer.Request r, JsonObject member, String key) {
        return find(member.getAsJsonArray("orders"), "sorderid", r.get(key, ""));
    }

    Object orderMsg(StubServer.Request r, JsonObject member) {
        JsonObject o = order(r, member, "sorderid");
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject car = find(member.getAsJsonArray("cars"), "carid", o.get("scarId").getAsString());
        JsonObject data = o.deepCopy();
        if (car != null) {
            JsonObject type = find(state().getAsJsonArray("carTypes"), "ctid", car.get("cartypeId").getAsString());
            data.addProperty("cartype", type.get("ctname").getAsString());
        }
        JsonObject cast = find(state().getAsJsonArray("casts"), "cid", o.get("scastId").getAsString());
        return ok().add2("data", data).add2("cast", cast).add2("saleList", new JsonArray());
    }

    /** vehicleType: 1 all, 2 unpaid, 3 waiting for the inspection, 4 finished, 5 cancelled. */
    Object orderList(StubServer.Request r, JsonObject member) {
        String part = r.get("vehicleType", "1");
        JsonArray list = new JsonArray();
        JsonArray orders = member.getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            int pay = o.get("spaystatus").getAsInt();
            int status = o.get("ssubscribestatus").getAsInt();
            boolean in;
            switch (part) {
                case "2": in = pay == 1 && status != 3; break;
                case "3": in = pay == 2 && active(o); break;
                case "4": in = status == 2 || status == 9; break;
                case "5": in = status == 3; break;
                default: in = true;
            }
            if (in) {
                list.add(o);
            }
        }
        return page(r, list);
    }

    Object cancel(StubServer.Request r, JsonObject member) {
        JsonObject o = order(r, member, "sorderid");
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.get("spaystatus").getAsInt() != 1 || o.get("ssubscribestatus").getAsInt() == 3) {
            return fail("订单不能取消");
        }
        o.addProperty("ssubscribestatus", 3);
        o.addProperty("updatetime", System.currentTimeMillis());
        return ok().add2("msg", "订单已取消");
    }

    Object refund(StubServer.Request r, JsonObject member) {
        JsonObject o = order(r, member, "sorderid");
        if (o == null) {
            return fail("订单不存在");
        }
        int status = o.get("ssubscribestatus").getAsInt();
        if (o.get("spaystatus").getAsInt() != 2 || o.get("refunds").getAsInt() == 2
                || !(status == 1 || status == 5 || status == 6 || status == 7)) {
            return fail("订单不能退款");
        }
        o.addProperty("ssubscribestatus", 8);
        o.addProperty("updatetime", System.currentTimeMillis());
        return ok();
    }

    Object pay(StubServer.Request r, JsonObject member) {
        JsonObject o = order(r, member, "orderid");
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.get("spaystatus").getAsInt() != 1 || o.get("ssubscribestatus").getAsInt() == 3) {
            return fail("订单不能支付");
        }
        String id = o.get("sorderid").getAsString();
        payOrder(o);
        return ok().add2("orderid", id).add2("order_code", id).add2("order_money", o.get("srealpaymoney").getAsString())
                .add2("shop_openid", "carcheck").add2("callbackMsg", "<p>订单" + id + "支付成功，请按预约时间到检测站检车。</p>");
    }

    Object read(StubServer.Request r, JsonObject member) {
        JsonObject m = find(member.getAsJsonArray("messages"), "id", r.get("messageId", ""));
        if (m == null) {
            return fail("消息不存在");
        }
        m.addProperty("isread", 1);
        return ok();
    }
}
