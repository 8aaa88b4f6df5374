/*
 * Registers request handlers on the shared Server for login, SMS codes, registration, password
 * reset, plain request forms, addresses, profile and daily tasks. Each handler takes a parsed
 * request and returns the reply data, or throws a failure that Server turns into an error reply.
 * Handlers needing a user call Server.auth first. SMS codes sit per mobile in the "sms" object;
 * register and findPwd check them and then remove them, and findPwd also drops that user's
 * sessions. Making an address the default clears the flag on the user's other addresses.
 */
package stub.server;

// Stand-in backend: accounts, SMS codes, profile, points, addresses and the plain request forms.

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

import static stub.server.Server.eq;
import static stub.server.Server.fail;
import static stub.server.Server.now;
import static stub.server.Server.row;

final class Account {
    private final Server s;
    private final SecureRandom random = new SecureRandom();

    Account(Server s) {
        this.s = s;
        s.on("home/doLogin", this::login);
        s.on("home/sendSms", this::sendSms);
        s.on("home/register", this::register);
        s.on("home/findPwd", this::findPwd);
        s.on("home/measure_house", this::measure);
        s.on("home/apply_designer", this::applyDesigner);
        s.on("order/home_make_subscribe", this::request);
        s.on("order/appointment", this::appointment);
        s.on("address/area_list", this::addresses);
        s.on("address/edit_address", this::editAddress);
        s.on("address/default_address", this::defaultAddress);
        s.on("address/del_address", this::deleteAddress);
        s.on("user/update_user_info", this::update);
        s.on("user/get_user_info", this::info);
        s.on("user/get_task_status", this::tasks);
        s.on("user/sign_in", this::signIn);
    }

    private Object login(Server.Req r) {
        JSONObject u = s.find("users", "mobile", r.need("mobile", "请输入手机号"));
        if (u == null) throw fail("该手机号未注册");
        if (!eq(u.get("password"), r.s("password"))) throw fail("密码错误");
        JSONObject v = s.user(u);
        v.put("token", s.session(u));
        return v;
    }

    private Object sendSms(Server.Req r) {
        String m = r.need("mobile", "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        s.obj("sms").put(m, code);
        System.out.println("[stub server] sms code for " + m + ": " + code);
        return null;
    }

    private void checkCode(Server.Req r) {
        if (!eq(r.s("smsCode"), s.obj("sms").get(r.s("mobile")))) throw fail("验证码错误");
    }

    private Object register(Server.Req r) {
        String m = r.need("mobile", "请输入手机号");
        checkCode(r);
        if (s.find("users", "mobile", m) != null) throw fail("该手机号已注册");
        String pw = r.need("password", "请输入密码");
        s.obj("sms").remove(m);
        return s.user(s.add("users", row("mobile", m, "password", pw, "nick", "用户" + m.substring(m.length() - 4),
                "avatar", s.url() + "static/avatar.png", "apply_status", 0, "score", 0)));
    }

    private Object findPwd(Server.Req r) {
        JSONObject u = s.find("users", "mobile", r.need("mobile", "请输入手机号"));
        if (u == null) throw fail("该手机号未注册");
        checkCode(r);
        u.put("password", r.need("password", "请输入密码"));
        s.obj("sms").remove(u.getString("mobile"));
        s.obj("sessions").values().removeIf(id -> eq(id, u.get("id")));
        return null;
    }

    private Object measure(Server.Req r) {
        JSONObject u = s.auth(r);
        s.add("measures", row("user_id", u.get("id"), "name", r.need("name", "请输入姓名"),
                "phone", r.need("phone", "请输入手机号"), "address", r.need("address", "请输入地址"),
                "size", r.s("size"), "time", now()));
        return "申请成功,我们会尽快与您联系";
    }

    private Object applyDesigner(Server.Req r) {
        String phone = r.need("phone", "请输入手机号");
        JSONObject u = s.find("users", "mobile", phone);
        if (u != null && u.getIntValue("apply_status") == 2) throw fail("您已经是设计师");
        if (s.find("applications", "phone", phone) != null) throw fail("您已提交过申请,请等待审核");
        s.add("applications", row("name", r.need("name", "请输入姓名"), "phone", phone,
                "intro", r.s("intro"), "time", now()));
        if (u != null) u.put("apply_status", 1);
        return "申请已提交,请等待审核";
    }

    private Object request(Server.Req r) {
        JSONObject u = s.auth(r);
        s.add("requests", row("user_id", u.get("id"), "name", r.need("name", "请输入姓名"),
                "phone", r.need("phone", "请输入手机号"), "address", r.need("address", "请输入地址"),
                "scribe_time", r.need("scribe_time", "请选择预约时间"), "msg", r.s("msg"), "time", now()));
        return "预约已提交";
    }

    private Object appointment(Server.Req r) {
        JSONObject u = s.auth(r);
        s.add("appointments", row("user_id", u.get("id"), "name", r.need("name", "请输入姓名"),
                "phone", r.need("phone", "请输入手机号"), "scribe_time", r.l("scribe_time"),
                "server_type", r.need("server_type", "请选择服务类型"), "type", r.s("type"), "time", now()));
        return null;
    }

    private List<JSONObject> mine(JSONObject u) {
        return s.rows("addresses", o -> eq(o.get("user_id"), u.get("id")));
    }

    private Object addresses(Server.Req r) {
        List<JSONObject> l = mine(s.auth(r));
        l.sort((a, b) -> b.getIntValue("default_address") - a.getIntValue("default_address"));
        return l;
    }

    private Object editAddress(Server.Req r) {
        JSONObject u = s.auth(r);
        int def = r.i("default_address");
        JSONObject v = row("default_address", 0);
        for (String k : new String[]{"name", "phone", "province", "city", "county", "address"}) {
            v.put(k, r.need(k, "请填写完整的地址信息"));
        }
        JSONObject a = "1".equals(r.s("type")) ? s.add("addresses", row("user_id", u.get("id")))
                : s.mine("addresses", r.s("address_id"), "user_id", u, "地址不存在");
        a.putAll(v);
        if (def == 1) makeDefault(u, a);
        return null;
    }

    private void makeDefault(JSONObject u, JSONObject a) {
        for (JSONObject o : mine(u)) o.put("default_address", o == a ? 1 : 0);
    }

    private Object defaultAddress(Server.Req r) {
        JSONObject u = s.auth(r);
        makeDefault(u, s.mine("addresses", r.s("address_id"), "user_id", u, "地址不存在"));
        return null;
    }

    private Object deleteAddress(Server.Req r) {
        JSONObject u = s.auth(r);
        s.t("addresses").remove(s.mine("addresses", r.s("address_id"), "user_id", u, "地址不存在"));
        return null;
    }

    private Object update(Server.Req r) {
        s.auth(r).put("nick", r.need("nick", "昵称不能为空"));
        return null;
    }

    private Object info(Server.Req r) {
        JSONObject u = s.auth(r);
        return row("nick", u.getString("nick"), "avatar", u.getString("avatar"));
    }

    private Object tasks(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject m = new JSONObject(true);
        for (int i = 1; i <= 6; i++) m.put(String.valueOf(i), s.done(u, i) ? 1 : 0);
        return m;
    }

    private Object signIn(Server.Req r) {
        JSONObject u = s.auth(r);
        if (s.done(u, 1)) throw fail("今天已经签到过了");
        s.task(u, 1);
        return null;
    }
}
