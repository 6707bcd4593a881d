/*
 * Stand-in for the hospital backend (api/hospital/*, api/hospital_clinic/*, api/hospital_ization/*):
 * hospitals with departments, doctors and their slots, the members' visitors and inpatients,
 * prescriptions, bills, reports and deposits, seeded from data/hospital.json and kept in memory.
 * Registrations, payments and deposits that the calls create change that state. Dates in the
 * seed are day offsets from today. Each hospital is a merchant of the payment stand-in
 * (PayRoutes): an order that it reports paid (pay.orders, status "1", out_trade_no starting with
 * the hospital's trade number) settles the registration, prescription or deposit it pays for.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HospitalRoutes implements StubServer.Routes {
    /** The notify address the orders name; the pay stand-in keeps no callbacks, settle() reads its orders instead. */
    static final String CALLBACK = "https://service.example//api/hospital/pay_notify";
    static final String[] DATE_FIELDS = {"date", "kfsj", "pay_time", "inspect_time", "ryrq", "jfrq"};

    StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        on("api/hospital/index", r -> withHospital(r, h -> {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"hospital_name", "banner", "chosen", "column"}) {
                d.add(k, h.get(k));
            }
            return ok(d);
        }));
        on("api/hospital/choice_register", r -> withHospital(r, h -> {
            JsonObject d = new JsonObject();
            d.add("explain", h.get("explain"));
            return ok(d);
        }));
        on("api/hospital/choice_visit", r -> ok(visitors(r)));
        on("api/hospital/add_visit", this::addVisit);
        on("api/hospital/department", r -> withHospital(r, h -> {
            JsonObject d = new JsonObject();
            d.addProperty("patid", r.get("patid"));
            d.add("department", h.get("departments"));
            return ok(d);
        }));
        on("api/hospital/outpatient_type", r -> withHospital(r, h -> {
            JsonObject d = new JsonObject();
            d.addProperty("patid", r.get("patid"));
            d.addProperty("dep_name", r.get("dep_name"));
            JsonArray experts = new JsonArray();
            for (JsonObject doc : each(h, "doctors")) {
                if (doc.get("dep_code").getAsString().equals(r.get("dep_code"))) {
                    experts.add(doc);
                }
            }
            d.add("expert", experts);
            d.add("ordinary", slots(h, r, ""));
            return ok(d);
        }));
        on("api/hospital/expert_bes_list", r -> withHospital(r, h -> {
            JsonObject d = new JsonObject();
            d.add("expert", slots(h, r, r.get("doc_code", "-")));
            return ok(d);
        }));
        on("api/hospital/register_info", r -> withHospital(r, h -> {
            JsonObject visitor = visitor(r), slot = find(each(h, "slots"), "sch_serial", r.get("sch_serial"));
            if (visitor == null || slot == null) {
                return fail("未找到就诊人或号源");
            }
            JsonObject visit = new JsonObject();
            for (String k : new String[]{"name", "id_no", "tel"}) {
                visit.add(k, visitor.get(k));
            }
            JsonObject out = new JsonObject();
            out.addProperty("dep_name", r.get("dep_name"));
            out.addProperty("subscribe_info", str(slot, "doc_code").isEmpty() ? "普通号" : "专家号");
            out.addProperty("bes_time", str(slot, "date") + " " + str(slot, "period"));
            out.addProperty("bes_time_code", str(slot, "code"));
            out.add("reg_cost", slot.get("cost"));
            JsonObject d = new JsonObject();
            d.addProperty("patid", r.get("patid"));
            d.addProperty("sch_serial", r.get("sch_serial"));
            d.addProperty("pay_method", 1);
            d.add("visit", visit);
            d.add("outpatient", out);
            return ok(d);
        }));
        on("api/hospital/register_true", r -> withHospital(r, h -> {
            JsonObject visitor = visitor(r), slot = find(each(h, "slots"), "sch_serial", r.get("sch_serial"));
            if (visitor == null || slot == null) {
                return fail("未找到就诊人或号源");
            }
            if (slot.get("count").getAsInt() <= 0) {
                return fail("该时段号源已约满");
            }
            slot.addProperty("count", slot.get("count").getAsInt() - 1);
            JsonObject doc = find(each(h, "doctors"), "doc_code", str(slot, "doc_code"));
            JsonObject dep = find(each(h, "departments"), "dep_code", str(slot, "dep_code"));
            JsonObject reg = new JsonObject();
            String tradeNo = next("HS");
            reg.addProperty("res_serial", next("R"));
            reg.addProperty("order_code", next("GH"));
            reg.addProperty("out_trade_no", tradeNo);
            reg.addProperty("patid", r.get("patid"));
            reg.addProperty("name", str(visitor, "name"));
            reg.addProperty("case_no", str(visitor, "case_no"));
            reg.addProperty("department", str(dep, "dep_name"));
            reg.addProperty("doctor", doc == null ? "" : str(doc, "doc_name"));
            reg.addProperty("bes_time", str(slot, "date") + " " + str(slot, "period"));
            reg.addProperty("slot", str(slot, "period"));
            reg.add("money", slot.get("cost"));
            reg.addProperty("status", "待支付");
            reg.addProperty("order_time", day(0));
            list("registrations").add(reg);
            return payOrder(r, "registrations", tradeNo, money(slot.get("cost").getAsDouble()));
        }));
        on("api/hospital_clinic/registered_record", r -> {
            JsonArray regs = new JsonArray();
            for (JsonObject reg : each(state(), "registrations")) {
                String date = str(reg, "order_time");
                if (str(reg, "patid").equals(r.get("patid")) && date.compareTo(r.get("start_date", "")) >= 0
                        && date.compareTo(r.get("end_date", "9")) <= 0) {
                    regs.add(reg);
                }
            }
            return ok(withVisits(r, "registered_info", regs));
        });
        on("api/hospital_clinic/registered_details", r -> {
            JsonObject reg = find(each(state(), "registrations"), "res_serial", r.get("res_serial"));
            if (reg == null) {
                return fail("挂号记录不存在");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"order_code", "res_serial", "name", "money", "order_time", "status"}) {
                d.add(k, reg.get(k));
            }
            d.add("case_number", reg.get("case_no"));
            d.add("dep_name", reg.get("department"));
            d.add("visit_time", reg.get("bes_time"));
            d.addProperty("qrcode", "https://hospital.example/qr/" + str(reg, "res_serial") + ".png");
            d.addProperty("cancel", 0);
            return ok(d);
        });
        on("api/hospital_clinic/online_payment", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : each(state(), "prescriptions")) {
                if (str(p, "patid").equals(r.get("patid")) && !p.get("paid").getAsBoolean()
                        && str(p, "kfsj").compareTo(r.get("start_date", "")) >= 0) {
                    items.add(p);
                }
            }
            return ok(withVisits(r, "pay_info", items));
        });
        on("api/hospital_clinic/online_payment_true", r -> {
            JsonObject p = find(each(state(), "prescriptions"), "cfxh", r.get("cfxh"));
            if (p == null || !str(p, "patid").equals(r.get("patid")) || p.get("paid").getAsBoolean()) {
                return fail("该处方无需缴费");
            }
            String tradeNo = next("HS");
            p.addProperty("out_trade_no", tradeNo);
            return payOrder(r, "prescriptions", tradeNo, str(p, "money"));
        });
        on("api/hospital_clinic/clinic_bill", r -> {
            JsonArray bills = new JsonArray();
            for (JsonObject b : each(state(), "bills")) {
                if (str(b, "patid").equals(r.get("patid")) && str(b, "pay_time").compareTo(r.get("start_date", "")) >= 0) {
                    JsonObject row = b.deepCopy();
                    row.remove("items");
                    row.addProperty("money", money(total(b)));
                    bills.add(row);
                }
            }
            return ok(withVisits(r, "bill_info", bills));
        });
        on("api/hospital_clinic/bill_details", r -> {
            JsonObject b = find(each(state(), "bills"), "jssjh", r.get("jssjh"));
            if (b == null) {
                return fail("账单不存在");
            }
            JsonObject visitor = find(each(member(r), "visitors"), "patid", str(b, "patid"));
            JsonArray rows = new JsonArray();
            int serial = 1;
            for (JsonObject item : each(b, "items")) {
                JsonObject row = item.deepCopy();
                row.addProperty("serial", serial++);
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("jssjh", b.get("jssjh"));
            d.addProperty("case_no", str(visitor, "case_no"));
            d.addProperty("name", str(visitor, "name"));
            d.addProperty("qrcode", "https://hospital.example/qr/" + str(b, "jssjh") + ".png");
            d.addProperty("total", Math.round(total(b)));
            d.add("bill_detail", rows);
            return ok(d);
        });
        on("api/hospital_clinic/report_query", r -> ok(withVisits(r, "report_info", reports(r.get("patid"), "0", r))));
        on("api/hospital_clinic/report_details", r -> reportDetails(r, "0"));
        on("api/hospital_ization/report_details", r -> reportDetails(r, "1"));
        on("api/hospital_ization/inpatient_report", r -> {
            JsonObject in = inpatient(r, r.get("patid", null));
            if (in == null) {
                return fail("暂无住院人信息");
            }
            JsonObject d = new JsonObject();
            d.add("name", in.get("name"));
            d.add("patid", in.get("patid"));
            d.add("report_info", reports(str(in, "patid"), "1", r));
            return ok(d);
        });
        on("api/hospital_ization/inpatient_list", r -> {
            JsonArray people = new JsonArray();
            JsonObject m = member(r);
            for (JsonElement id : m.getAsJsonArray("inpatients")) {
                JsonObject a = find(each(state(), "admissions"), "patid", id.getAsString());
                JsonObject p = new JsonObject();
                for (String k : new String[]{"card_number", "case_no", "name", "patid"}) {
                    p.add(k, a.get(k));
                }
                p.addProperty("is_def", id.getAsString().equals(str(m, "current")) ? "1" : "0");
                people.add(p);
            }
            return ok(people);
        });
        on("api/hospital_ization/switch_inpatient", r -> {
            JsonObject m = member(r);
            if (!m.getAsJsonArray("inpatients").contains(new com.google.gson.JsonPrimitive(r.get("patid", "")))) {
                return fail("请选择住院人");
            }
            m.addProperty("current", r.get("patid"));
            return answer("y", "切换成功");
        });
        on("api/hospital_ization/add_inpatient", r -> {
            JsonObject a = find(each(state(), "admissions"), "card_number", r.get("card_number", ""));
            if (a == null || !str(a, "name").equals(r.get("name"))) {
                return fail("未查询到该患者的住院信息");
            }
            JsonObject m = member(r);
            JsonArray ids = m.getAsJsonArray("inpatients");
            if (ids.contains(a.get("patid"))) {
                return fail("该住院人已添加");
            }
            ids.add(a.get("patid"));
            if (str(m, "current").isEmpty()) {
                m.add("current", a.get("patid"));
            }
            return answer("y", "添加成功");
        });
        on("api/hospital_ization/inpatient_payment", r -> {
            JsonObject in = inpatient(r, null);
            if (in == null) {
                return fail("暂无住院人信息，请先添加住院人");
            }
            JsonObject basic = new JsonObject();
            for (String k : new String[]{"case_no", "doc_name", "name", "rybqmc", "ryksmc", "ryrq"}) {
                basic.add(k, in.get(k));
            }
            double paid = 0, used = 0;
            for (JsonObject dep : each(state(), "deposits")) {
                paid += str(dep, "patid").equals(str(in, "patid")) ? dep.get("yjje").getAsDouble() : 0;
            }
            for (JsonObject item : each(state(), "inpatient_items")) {
                used += str(item, "patid").equals(str(in, "patid")) ? itemTotal(item) : 0;
            }
            JsonObject cost = new JsonObject();
            cost.addProperty("yjjlj", money(paid));
            cost.addProperty("yfszje", money(used));
            cost.addProperty("yjjye", money(paid - used));
            JsonObject status = new JsonObject();
            status.addProperty("status", "在院");
            JsonObject d = new JsonObject();
            d.add("basic_info", basic);
            d.add("cost_info", cost);
            d.add("hzxm", in.get("name"));
            d.add("jzlsh", in.get("jzlsh"));
            d.add("patid", in.get("patid"));
            d.add("status_info", status);
            return ok(d);
        });
        on("api/hospital_ization/inpatient_payment_true", r -> {
            JsonObject in = inpatient(r, r.get("patid", ""));
            double amount;
            try {
                amount = Double.parseDouble(r.get("zfje", ""));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (in == null || amount <= 0) {
                return fail("请输入正确的充值金额");
            }
            JsonObject dep = new JsonObject();
            String tradeNo = next("HS");
            dep.add("patid", in.get("patid"));
            dep.addProperty("czlb", "预交金");
            dep.addProperty("yjje", money(amount));
            dep.addProperty("zffs", "在线支付");
            dep.addProperty("jfrq", day(0));
            dep.addProperty("out_trade_no", tradeNo);
            dep.addProperty("paid", false);
            list("pending_deposits").add(dep);
            return payOrder(r, "pending_deposits", tradeNo, money(amount));
        });
        on("api/hospital_ization/inpatient_bill", r -> {
            JsonObject in = inpatient(r, null);
            if (in == null) {
                return fail("暂无住院人信息");
            }
            JsonArray items = new JsonArray();
            for (JsonObject item : each(state(), "inpatient_items")) {
                if (str(item, "patid").equals(str(in, "patid")) && str(item, "date").equals(r.get("start_date"))) {
                    JsonObject row = item.deepCopy();
                    row.addProperty("total", money(itemTotal(item)));
                    items.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.add("name", in.get("name"));
            d.add("patid", in.get("patid"));
            d.add("bill_info", items);
            return ok(d);
        });
        on("api/hospital_ization/pay_bill", r -> {
            JsonObject in = inpatient(r, null);
            if (in == null) {
                return fail("暂无住院人信息");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject dep : each(state(), "deposits")) {
                if (str(dep, "patid").equals(str(in, "patid"))) {
                    rows.add(dep);
                }
            }
            JsonObject d = new JsonObject();
            d.add("name", in.get("name"));
            d.add("bill_info", rows);
            return ok(d);
        });
    }

    void on(String path, StubServer.Handler handler) {
        server.on(path, r -> {
            settle();
            return handler.handle(r);
        });
    }

    interface HospitalHandler {
        Object handle(JsonObject hospital) throws Exception;
    }

    Object withHospital(StubServer.Request r, HospitalHandler h) throws Exception {
        JsonObject hospital = state().getAsJsonObject("hospitals").getAsJsonObject(r.get("shop_openid", ""));
        return hospital == null ? fail("医院不存在") : h.handle(hospital);
    }

    /** The seed with its day offsets turned into dates, once. */
    JsonObject state() {
        JsonObject d = server.data("hospital");
        if (!d.has("ready")) {
            d.addProperty("ready", true);
            dates(d);
            JsonObject shops = server.data("pay").getAsJsonObject("shops");
            for (String id : d.getAsJsonObject("hospitals").keySet()) {
                if (shops != null && !shops.has(id)) {
                    JsonObject shop = new JsonObject();
                    shop.addProperty("shop_openid", id);
                    shop.addProperty("shop_title", str(d.getAsJsonObject("hospitals").getAsJsonObject(id), "hospital_name"));
                    shop.addProperty("discount", "10");
                    shops.add(id, shop);
                }
            }
        }
        return d;
    }

    void dates(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::dates);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : DATE_FIELDS) {
                if (o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isNumber()) {
                    o.addProperty(k, day(o.get(k).getAsInt()));
                }
            }
            o.entrySet().forEach(en -> dates(en.getValue()));
        }
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    JsonObject member(StubServer.Request r) {
        JsonObject members = state().getAsJsonObject("members");
        String id = r.get("member_openid", "");
        if (!members.has(id)) {
            JsonObject m = new JsonObject();
            m.add("visitors", new JsonArray());
            m.add("inpatients", new JsonArray());
            m.addProperty("current", "");
            members.add(id, m);
        }
        return members.getAsJsonObject(id);
    }

    JsonObject visitor(StubServer.Request r) {
        return find(each(member(r), "visitors"), "patid", r.get("patid", ""));
    }

    /** The member's current inpatient, or the one given when it is theirs. */
    JsonObject inpatient(StubServer.Request r, String patid) {
        JsonObject m = member(r);
        String id = patid == null || patid.isEmpty() ? str(m, "current") : patid;
        if (!m.getAsJsonArray("inpatients").contains(new com.google.gson.JsonPrimitive(id))) {
            return null;
        }
        return find(each(state(), "admissions"), "patid", id);
    }

    /** The member's visitors; the first is the default one, which the app's VisitBean reads from is_default 2. */
    JsonArray visitors(StubServer.Request r) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject v : each(member(r), "visitors")) {
            JsonObject p = v.deepCopy();
            p.addProperty("is_default", i++ == 0 ? 2 : 1);
            out.add(p);
        }
        return out;
    }

    JsonObject withVisits(StubServer.Request r, String key, JsonArray rows) {
        JsonObject d = new JsonObject();
        d.add("visit", visitors(r));
        d.add(key, rows);
        return d;
    }

    Object addVisit(StubServer.Request r) {
        String name = r.get("name", "").trim(), idNo = r.get("id_no", "").trim();
        if (name.isEmpty() || idNo.isEmpty()) {
            return fail("请填写姓名和身份证号");
        }
        JsonArray visitors = member(r).getAsJsonArray("visitors");
        if (find(each(member(r), "visitors"), "id_no", idNo) != null) {
            return fail("该就诊人已添加");
        }
        JsonObject v = new JsonObject();
        v.addProperty("patid", next("P"));
        v.addProperty("case_no", next("C"));
        for (String k : new String[]{"name", "id_no", "tel", "birth", "sex", "address"}) {
            v.addProperty(k, r.get(k, ""));
        }
        visitors.add(v);
        return answer("y", "添加成功");
    }

    /** The slots of a department (doctor "" for the ordinary ones) on the days asked for. */
    JsonArray slots(JsonObject h, StubServer.Request r, String docCode) {
        JsonArray out = new JsonArray();
        boolean today = "2".equals(r.get("is_subscribe"));
        for (JsonObject s : each(h, "slots")) {
            if (s.get("dep_code").getAsString().equals(r.get("dep_code")) && str(s, "doc_code").equals(docCode)
                    && today == str(s, "date").equals(day(0)) && str(s, "date").compareTo(day(0)) >= 0) {
                JsonObject o = new JsonObject();
                o.add("sch_serial", s.get("sch_serial"));
                o.addProperty("sch_explain1", str(s, "date") + " " + str(s, "period"));
                o.addProperty("sch_explain2", "挂号费 " + money(s.get("cost").getAsDouble()) + " 元，剩余 " + s.get("count") + " 个号");
                o.addProperty("status", s.get("count").getAsInt() > 0 ? "预约" : "约满");
                out.add(o);
            }
        }
        return out;
    }

    JsonArray reports(String patid, String intype, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject rep : each(state(), "reports")) {
            if (str(rep, "patid").equals(patid) && str(rep, "intype").equals(intype)
                    && str(rep, "inspect_time").compareTo(r.get("start_date", "")) >= 0) {
                JsonObject row = rep.deepCopy();
                row.remove("items");
                JsonObject person = "1".equals(intype) ? find(each(state(), "admissions"), "patid", patid)
                        : find(each(member(r), "visitors"), "patid", patid);
                row.addProperty("name", str(person, "name"));
                out.add(row);
            }
        }
        return out;
    }

    Object reportDetails(StubServer.Request r, String intype) {
        JsonObject rep = find(each(state(), "reports"), "bgdh", r.get("bgdh"));
        if (rep == null || !str(rep, "intype").equals(intype)) {
            return fail("报告不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", r.get("name"));
        d.add("inspect_time", rep.get("inspect_time"));
        d.add("sqksmc", rep.get("sqksmc"));
        d.add("report_detail", rep.get("items"));
        return ok(d);
    }

    /** An order of the hospital that the app hands to pre_order; it settles once the pay stand-in reports it paid. */
    Object payOrder(StubServer.Request r, String kind, String tradeNo, String amount) {
        JsonObject order = new JsonObject();
        order.addProperty("kind", kind);
        order.addProperty("order_money", amount);
        orders().add(tradeNo, order);
        JsonObject d = new JsonObject();
        d.addProperty("callback_url", CALLBACK);
        d.addProperty("member_openid", r.get("member_openid"));
        d.addProperty("order_money", amount);
        d.addProperty("out_trade_no", tradeNo);
        d.addProperty("shop_openid", r.get("shop_openid"));
        return ok(d);
    }

    /** Settles the orders that the payment stand-in reports paid. */
    void settle() {
        JsonObject pay = server.data("pay");
        if (!pay.has("orders")) {
            return;
        }
        for (String tradeNo : orders().keySet()) {
            for (String code : pay.getAsJsonObject("orders").keySet()) {
                String no = str(pay.getAsJsonObject("orders").getAsJsonObject(code), "out_trade_no");
                if (!orders().getAsJsonObject(tradeNo).has("paid") && no.startsWith(tradeNo) && no.length() > tradeNo.length()
                        && "1".equals(str(pay.getAsJsonObject("orders").getAsJsonObject(code), "status"))) {
                    paid(tradeNo, orders().getAsJsonObject(tradeNo));
                }
            }
        }
    }

    void paid(String tradeNo, JsonObject order) {
        order.addProperty("paid", true);
        JsonObject target = find(each(state(), str(order, "kind")), "out_trade_no", tradeNo);
        switch (str(order, "kind")) {
            case "registrations":
                target.addProperty("status", "已支付");
                break;
            case "prescriptions":
                target.addProperty("paid", true);
                JsonObject bill = new JsonObject();
                bill.addProperty("jssjh", next("B"));
                bill.add("patid", target.get("patid"));
                bill.addProperty("dep_name", "门诊");
                bill.addProperty("pay_time", day(0));
                JsonArray items = new JsonArray();
                JsonObject item = new JsonObject();
                item.add("xmmc", target.get("project"));
                item.addProperty("num", "1");
                item.add("price", target.get("money"));
                items.add(item);
                bill.add("items", items);
                list("bills").add(bill);
                break;
            default:
                list(str(order, "kind")).remove(target);
                target.remove("paid");
                list("deposits").add(target);
        }
    }

    String next(String prefix) {
        int n = state().has("seq") ? state().get("seq").getAsInt() + 1 : 1;
        state().addProperty("seq", n);
        return prefix + new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", n);
    }

    JsonObject orders() {
        if (!state().has("orders")) {
            state().add("orders", new JsonObject());
        }
        return state().getAsJsonObject("orders");
    }

    JsonArray list(String name) {
        if (!state().has(name)) {
            state().add(name, new JsonArray());
        }
        return state().getAsJsonArray(name);
    }

    static Iterable<JsonObject> each(JsonObject o, String key) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (o != null && o.has(key)) {
            o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject find(Iterable<JsonObject> rows, String key, String value) {
        for (JsonObject o : rows) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static double total(JsonObject bill) {
        double t = 0;
        for (JsonObject item : each(bill, "items")) {
            t += itemTotal(item);
        }
        return t;
    }

    static double itemTotal(JsonObject item) {
        return Double.parseDouble(str(item, "num")) * Double.parseDouble(str(item, "price"));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "y");
        o.addProperty("info", "");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String info) {
        return answer("n", info);
    }

    /** An answer without data; the app reads its text from info or msg. */
    static JsonObject answer(String status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.addProperty("msg", info);
        return o;
    }
}
