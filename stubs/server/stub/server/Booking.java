/*
 * Bookings follow scribe_status steps: going needs 1 and sets 2, write needs 2 and sets 3 after
 * creating an order, and voucher needs 2 or 3, sets 4 and books an income row for the designer. A
 * coupon is subtracted from the price, floored at zero, and marked used. Orders start at
 * order_status 1. payed moves 1 to 2, move covers 1 to 6, 2 to 3 and 3 to 4, and comment needs 4;
 * each such change appends to the order's history, which progress returns newest first. List
 * endpoints filter by the caller's role and a status tab, then sort by descending id and page ten
 * rows at a time.
 */
package stub.server;

// Stand-in backend: designer bookings (subscribes), custom orders, comments on designers, income.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static stub.server.Server.eq;
import static stub.server.Server.fail;
import static stub.server.Server.money;
import static stub.server.Server.newest;
import static stub.server.Server.now;
import static stub.server.Server.page;
import static stub.server.Server.row;

final class Booking {
    private final Server s;

    Booking(Server s) {
        this.s = s;
        s.on("order/make_subscribe", this::subscribe);
        s.on("order/member_subscribe_list", r -> subscribes(r, false));
        s.on("order/designer_subscribe_list", r -> subscribes(r, true));
        s.on("order/pay_subscribe", this::pay);
        s.on("order/designer_affirm", this::going);
        s.on("order/write_subscribe_info", this::write);
        s.on("user/cash_log", r -> r.f.containsKey("scribe_id") ? voucher(r) : incomes(r));
        s.on("order/member_order_list", r -> orders(r, false));
        s.on("order/designer_order_list", r -> orders(r, true));
        s.on("order/write_pay_certificate", this::payed);
        s.on("order/member_cancle_order", r -> move(r, "member_id", 1, 6, "用户已撤销订单"));
        s.on("order/designer_start_install", r -> move(r, "designer_id", 2, 3, "设计师开始安装"));
        s.on("order/designer_affirm_install", r -> move(r, "designer_id", 3, 4, "安装完成"));
        s.on("order/get_order_info", r -> view(s.get("subscribes", party(r).get("scribe_id"), "预约不存在"), false));
        s.on("order/order_process", this::progress);
        s.on("order/order_comment", this::comment);
        s.on("home/desinger_comment_list", this::designerComments);
    }

    private JSONObject view(JSONObject b, boolean forDesigner) {
        JSONObject v = Server.pick(b, "name", "phone", "address", "price", "scribe_money", "scribe_time",
                "scribe_pay_time", "scribe_status");
        v.put("scribe_id", b.get("id"));
        v.put("member", s.brief(b.get("member_id")));
        if (!forDesigner) v.put("designer", s.brief(b.get("designer_id")));
        v.put("goods", s.goods(b.get("goods_id")));
        return v;
    }

    private Object subscribe(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject d = s.designer(r.need("designer_id", "请选择设计师"));
        String gid = r.s("goods_id");
        Object goods = gid == null || "0".equals(gid) ? null : s.get("goods", gid, "商品不存在").get("id");
        long time = r.l("scribe_time");
        JSONObject b = row("member_id", u.get("id"), "designer_id", d.get("id"), "goods_id", goods,
                "name", r.need("name", "请选择联系人信息"), "phone", r.need("phone", "请选择联系人信息"),
                "address", r.need("address", "请选择联系人信息"), "scribe_time", time);
        double price = r.d("scribe_money", "参数错误"), off = 0;
        if (r.s("coupon") != null) {
            JSONObject c = s.mine("user_coupons", r.s("coupon"), "user_id", u, "优惠券不可用");
            if (c.getIntValue("used") == 1 || c.getLongValue("time") <= now()) throw fail("优惠券不可用");
            off = c.getDoubleValue("amount");
            c.put("used", 1);
            b.put("coupon_id", c.get("id"));
        }
        b.putAll(row("price", money(price), "couponmoney", money(off), "scribe_money", money(Math.max(0, price - off)),
                "scribe_status", 0, "scribe_pay_time", 0, "time", now()));
        s.add("subscribes", b);
        return null;
    }

    private Object subscribes(Server.Req r, boolean forDesigner) {
        JSONObject u = s.auth(r);
        int type = r.i("type");
        return page(newest(s.rows("subscribes", b -> eq(b.get(forDesigner ? "designer_id" : "member_id"), u.get("id"))
                && (type == 0 ? b.getIntValue("scribe_status") <= 1 : type == 1 && b.getIntValue("scribe_status") >= 2)))
                .stream().map(b -> view(b, forDesigner)).collect(Collectors.toList()), r);
    }

    private Object pay(Server.Req r) {
        JSONObject b = s.mine("subscribes", r.s("scribe_id"), "member_id", s.auth(r), "预约不存在");
        if (b.getIntValue("scribe_status") != 0) throw fail("该预约已支付");
        return s.payment("subscribe", b.get("id"), r.s("scribe_pay_type"), b.getString("scribe_money"));
    }

    private JSONObject designerBooking(Server.Req r) {
        return s.mine("subscribes", r.s("scribe_id"), "designer_id", s.auth(r), "预约不存在");
    }

    private Object going(Server.Req r) {
        JSONObject b = designerBooking(r);
        if (b.getIntValue("scribe_status") != 1) throw fail(b.getIntValue("scribe_status") == 0 ? "该预约尚未支付" : "您已确认赴约");
        b.put("scribe_status", 2);
        return null;
    }

    private Object write(Server.Req r) {
        JSONObject b = designerBooking(r);
        if (b.getIntValue("scribe_status") != 2) throw fail("该预约不能填写信息");
        String size = r.need("size", "请输入施工面积");
        double az = r.d("az_price", "请输入安装费"), zz = r.d("zz_price", "请输入制作费");
        String contract = r.need("contract_url", "请上传合同照");
        JSONObject g = s.goods(b.get("goods_id"));
        JSONObject o = s.add("orders", row("scribe_id", b.get("id"), "member_id", b.get("member_id"),
                "designer_id", b.get("designer_id"), "type", g == null ? "全屋定制" : g.get("name"), "order_status", 1,
                "price", money(az + zz), "az_price", money(az), "zz_price", money(zz), "size", size,
                "contract_url", contract, "commented", 0, "time", now(), "history", new JSONArray()));
        step(o, "设计师已提交订单信息");
        b.put("scribe_status", 3);
        return null;
    }

    private Object voucher(Server.Req r) {
        JSONObject b = designerBooking(r);
        int st = b.getIntValue("scribe_status");
        if (st != 2 && st != 3) throw fail("该预约不能上传凭证");
        b.put("payment_url", r.need("payment_url", "请上传凭证"));
        b.put("scribe_status", 4);
        s.add("incomes", row("user_id", b.get("designer_id"), "scribe_id", b.get("id"),
                "title", "预约收入-" + b.getString("name"), "money", b.getString("scribe_money"), "time", now()));
        return new JSONArray();
    }

    private Object incomes(Server.Req r) {
        JSONObject u = s.auth(r);
        return page(newest(s.rows("incomes", o -> eq(o.get("user_id"), u.get("id")))), r);
    }

    private static boolean tab(int type, int status, boolean forDesigner) {
        return forDesigner ? status == type + 1
                : type == 1 ? status == 1 : type == 2 ? status == 2 || status == 3 : type == 3 && status == 4;
    }

    private Object orders(Server.Req r, boolean forDesigner) {
        JSONObject u = s.auth(r);
        int type = r.i("type");
        return page(newest(s.rows("orders", o -> eq(o.get(forDesigner ? "designer_id" : "member_id"), u.get("id"))
                && tab(type, o.getIntValue("order_status"), forDesigner))).stream().map(o -> {
            JSONObject v = Server.pick(o, "scribe_id", "type", "price", "size", "contract_url");
            int st = o.getIntValue("order_status");
            v.put("order_id", o.get("id"));
            v.put("order_status", !forDesigner && st == 3 ? 2 : st);
            v.put("member", s.brief(o.get("member_id")));
            v.put("desinger", s.brief(o.get("designer_id")));
            return v;
        }).collect(Collectors.toList()), r);
    }

    private static void step(JSONObject o, String name) {
        o.getJSONArray("history").add(row("name", name, "time", now()));
    }

    private Object payed(Server.Req r) {
        JSONObject u = s.auth(r);
        List<JSONObject> l = s.rows("orders", o -> eq(o.get("scribe_id"), r.s("scribe_id")) && eq(o.get("member_id"), u.get("id")));
        if (l.isEmpty()) throw fail("订单不存在");
        JSONObject o = l.get(0);
        if (o.getIntValue("order_status") != 1) throw fail("该订单不是待付款订单");
        o.put("payment_url", r.need("payment_url", "请上传付款凭证"));
        o.put("order_status", 2);
        step(o, "用户已上传付款凭证");
        return null;
    }

    private Object move(Server.Req r, String who, int from, int to, String name) {
        JSONObject o = s.mine("orders", r.s("order_id"), who, s.auth(r), "订单不存在");
        if (o.getIntValue("order_status") != from) throw fail("订单状态已变更,不能操作");
        o.put("order_status", to);
        step(o, name);
        return null;
    }

    private JSONObject party(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject o = s.find("orders", "id", r.s("order_id"));
        if (o == null || !eq(o.get("member_id"), u.get("id")) && !eq(o.get("designer_id"), u.get("id"))) throw fail("订单不存在");
        return o;
    }

    private Object progress(Server.Req r) {
        List<Object> h = new ArrayList<>(party(r).getJSONArray("history"));
        Collections.reverse(h);
        return h;
    }

    private Object comment(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject o = s.mine("orders", r.s("order_id"), "member_id", u, "订单不存在");
        if (o.getIntValue("order_status") != 4) throw fail("订单还未完成,不能评价");
        if (o.getIntValue("commented") == 1) throw fail("该订单已评价");
        if (!eq(s.designer(r.need("designer_id", "设计师不存在")).get("id"), o.get("designer_id"))) throw fail("设计师不存在");
        String info = r.need("designer_info", "请输入设计师评价");
        String gid = r.s("goods_id");
        JSONObject g = gid == null || "0".equals(gid) ? null : s.get("goods", gid, "商品不存在");
        String goodsInfo = g == null ? null : r.need("goods_info", "请输入商品评价");
        s.add("comments", row("kind", "designer", "designer_id", o.get("designer_id"), "order_id", o.get("id"),
                "user_id", u.get("id"), "info", info, "images", Server.list(r.s("designer_comment_url")), "reply", "", "time", now()));
        if (g != null) {
            s.add("comments", row("kind", "goods", "goods_id", g.get("id"), "order_id", o.get("id"), "user_id", u.get("id"),
                    "info", goodsInfo, "images", Server.list(r.s("goods_comment_url")), "reply", "", "time", now()));
        }
        o.put("commented", 1);
        step(o, "用户已评价");
        s.task(u, 4);
        return null;
    }

    private Object designerComments(Server.Req r) {
        s.auth(r);
        JSONObject d = s.designer(r.need("designer_id", "设计师不存在"));
        return page(newest(s.rows("comments", c -> eq(c.get("kind"), "designer") && eq(c.get("designer_id"), d.get("id"))))
                .stream().map(s::moment).collect(Collectors.toList()), r);
    }
}
