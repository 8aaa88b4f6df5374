package stub.server;

// Stand-in backend: catalogue, designers, cart, goods orders, coupons and uploads.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static stub.server.Server.eq;
import static stub.server.Server.fail;
import static stub.server.Server.money;
import static stub.server.Server.now;
import static stub.server.Server.page;
import static stub.server.Server.row;

final class Shop {
    private final Server s;

    Shop(Server s) {
        this.s = s;
        s.on("home/homeIndex", r -> row("banner", s.t("banners"), "designer", designers(r, false), "zsjbanner", s.t("zsjbanners")));
        s.on("home/category", r -> s.t("categories"));
        s.on("home/search", this::search);
        s.on("home/play_fitment", r -> page(sorted(companies("companies", r.s("category")), r.s("sort"), "price"), r));
        s.on("home/stroll_shop", r -> page(sorted(companies("stores", r.s("category")), r.s("sort"), "price"), r));
        s.on("home/goods_list", this::goodsList);
        s.on("user/designer_list", r -> page(designers(r, true), r));
        s.on("user/designer_detail", this::designerDetail);
        s.on("home/goods_comment_list", this::goodsComments);
        s.on("order/add_shop_cart", this::addCart);
        s.on("order/shop_cart_list", this::cart);
        s.on("order/delete_shop_cart", this::deleteCart);
        s.on("order/makeCartOrder", this::cartOrder);
        s.on("order/makeOrder", this::makeOrder);
        s.on("order/goods_order_list", this::orders);
        s.on("order/pay_order", this::pay);
        s.on("order/set_goodsorder_status", this::setStatus);
        s.on("Order/coupon_list", r -> s.rows("coupons", c -> c.getLongValue("time") > now()));
        s.on("Order/coupon_get", this::claim);
        s.on("Order/user_coupon_list", this::myCoupons);
        s.on("user/uploadImg", r -> r.multipart ? upload(r) : review(r));
    }

    private static List<JSONObject> sorted(List<JSONObject> l, String sort, String key) {
        Comparator<JSONObject> c = Comparator.comparingDouble(o -> o.getDoubleValue(key));
        l.sort("desc".equals(sort) ? c.reversed() : c);
        return l;
    }

    private List<JSONObject> companies(String table, String category) {
        return s.rows(table, o -> "0".equals(category) || eq(o.get("category_id"), category));
    }

    private List<JSONObject> designers(Server.Req r, boolean filter) {
        String style = r.s("style_id");
        List<JSONObject> l = s.rows("users", u -> u.getIntValue("apply_status") == 2
                && (!filter || "0".equals(style) || eq(u.get("style_id"), style)));
        return sorted(l, r.s("sort"), "expend").stream().map(s::user).collect(Collectors.toList());
    }

    private Object search(Server.Req r) {
        String k = r.s("keyword").trim();
        return row("designer", s.rows("users", u -> u.getIntValue("apply_status") == 2 && names(u, k, "nick", "style_name"))
                        .stream().map(s::user).collect(Collectors.toList()),
                "goods", s.rows("goods", g -> names(g, k, "name", "style")));
    }

    private static boolean names(JSONObject o, String k, String... keys) {
        for (String key : keys) if (o.getString(key) != null && o.getString(key).contains(k)) return true;
        return false;
    }

    private static void collect(JSONObject cat, String id, boolean in, Set<String> ids) {
        in = in || eq(cat.get("id"), id);
        if (in) ids.add(cat.getString("id"));
        JSONArray sub = cat.getJSONArray("cate_info");
        if (sub != null) for (Object o : sub) collect((JSONObject) o, id, in, ids);
    }

    private Object goodsList(Server.Req r) {
        String c = r.s("category_id");
        Set<String> ids = new HashSet<>();
        for (Object o : s.t("categories")) collect((JSONObject) o, c, false, ids);
        return page(sorted(s.rows("goods", g -> "0".equals(c) || ids.contains(g.getString("category_id"))),
                r.s("sort"), "price"), r);
    }

    private Object designerDetail(Server.Req r) {
        JSONObject u = s.designer(r.need("designer_id", "设计师不存在"));
        JSONObject v = s.user(u);
        v.putIfAbsent("intro", "");
        v.put("case_list", u.getOrDefault("cases", new JSONArray()));
        v.put("comment_list", Server.newest(s.rows("comments", c -> eq(c.get("kind"), "designer")
                && eq(c.get("designer_id"), u.get("id")))).stream().map(s::moment).collect(Collectors.toList()));
        return v;
    }

    private Object goodsComments(Server.Req r) {
        JSONObject g = s.get("goods", r.s("goods_id"), "商品不存在");
        return page(Server.newest(s.rows("comments", c -> eq(c.get("kind"), "goods") && eq(c.get("goods_id"), g.get("id"))))
                .stream().map(s::moment).collect(Collectors.toList()), r);
    }

    private Object addCart(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject g = s.get("goods", r.s("goods_id"), "商品不存在");
        Object d = r.s("designer_id") == null ? null : s.designer(r.s("designer_id")).get("id");
        int n = r.s("num") == null ? 1 : r.i("num");
        List<JSONObject> same = s.rows("carts", c -> eq(c.get("user_id"), u.get("id")) && eq(c.get("goods_id"), g.get("id"))
                && String.valueOf(c.get("designer_id")).equals(String.valueOf(d)));
        if (same.isEmpty()) s.add("carts", row("user_id", u.get("id"), "goods_id", g.get("id"), "designer_id", d, "num", n, "time", now()));
        else same.get(0).put("num", same.get(0).getIntValue("num") + n);
        return null;
    }

    private Object cart(Server.Req r) {
        JSONObject u = s.auth(r);
        return s.rows("carts", c -> eq(c.get("user_id"), u.get("id"))).stream().map(c -> {
            JSONObject g = s.goods(c.get("goods_id"));
            int n = c.getIntValue("num");
            return row("id", c.get("id"), "goods_name", g.get("name"), "goods_icon", g.get("image"),
                    "num", n, "price", money(g.getDoubleValue("price") * n));
        }).collect(Collectors.toList());
    }

    private List<JSONObject> lines(JSONObject u, Server.Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : r.need("cart_id", "请选择商品").split(",")) {
            l.add(s.mine("carts", id.trim(), "user_id", u, "购物车中没有该商品"));
        }
        return l;
    }

    private Object deleteCart(Server.Req r) {
        s.t("carts").removeAll(lines(s.auth(r), r));
        return null;
    }

    private JSONObject line(Object goodsId, int num, Object designer) {
        JSONObject g = s.get("goods", goodsId, "商品不存在");
        return row("goods_id", g.get("id"), "goods_name", g.get("name"), "goods_icon", g.get("image"),
                "price", g.getString("price"), "num", num, "designer_id", designer);
    }

    private void newOrder(JSONObject u, Server.Req r, JSONArray p) {
        double sum = p.stream().mapToDouble(o -> ((JSONObject) o).getDoubleValue("price") * ((JSONObject) o).getIntValue("num")).sum();
        s.add("goods_orders", row("user_id", u.get("id"), "name", r.need("name", "请选择收货地址"),
                "phone", r.need("phone", "请选择收货地址"), "address", r.need("address", "请选择收货地址"),
                "p", p, "amount", money(sum), "status", 0, "time", now()));
    }

    private Object cartOrder(Server.Req r) {
        JSONObject u = s.auth(r);
        List<JSONObject> l = lines(u, r);
        JSONArray p = new JSONArray();
        for (JSONObject c : l) p.add(line(c.get("goods_id"), c.getIntValue("num"), c.get("designer_id")));
        newOrder(u, r, p);
        s.t("carts").removeAll(l);
        return null;
    }

    private Object makeOrder(Server.Req r) {
        JSONObject u = s.auth(r);
        int n = r.i("num");
        JSONArray p = new JSONArray();
        p.add(line(r.s("goods_id"), n, null));
        newOrder(u, r, p);
        return null;
    }

    private Object orders(Server.Req r) {
        JSONObject u = s.auth(r);
        int type = r.i("type");
        return Server.newest(s.rows("goods_orders", o -> eq(o.get("user_id"), u.get("id"))
                && o.getIntValue("status") == type && o.getIntValue("deleted") == 0)).stream().map(o -> {
            JSONObject v = Server.pick(o, "amount", "p");
            v.put("order_id", o.get("id"));
            return v;
        }).collect(Collectors.toList());
    }

    private JSONObject myOrder(Server.Req r, String key) {
        JSONObject o = s.mine("goods_orders", r.s(key), "user_id", s.auth(r), "订单不存在");
        if (o.getIntValue("deleted") == 1) throw fail("订单不存在");
        return o;
    }

    private Object pay(Server.Req r) {
        JSONObject o = myOrder(r, "order_id");
        if (o.getIntValue("status") != 0) throw fail("该订单不是待付款订单");
        return s.payment("goods", o.get("id"), r.s("pay_type"), o.getString("amount"));
    }

    private Object setStatus(Server.Req r) {
        JSONObject o = myOrder(r, "order_id");
        int st = o.getIntValue("status");
        switch (r.i("order_status")) {
            case 4:
                if (st != 2) throw fail(st < 2 ? "该订单还未发货" : "该订单已确认收货");
                o.put("status", 3);
                break;
            case 6:
                if (st != 0 && st != 1) throw fail("该订单不能取消");
                o.put("status", 6);
                break;
            case 1:
                if (st != 3 && st != 4) throw fail("该订单不能删除");
                o.put("deleted", 1);
                break;
        }
        return null;
    }

    private Object claim(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject c = s.get("coupons", r.s("coupon_id"), "优惠券不存在");
        if (c.getLongValue("time") <= now()) throw fail("优惠券已过期");
        if (!s.rows("user_coupons", o -> eq(o.get("user_id"), u.get("id")) && eq(o.get("coupon_id"), c.get("id"))).isEmpty()) {
            throw fail("您已经领取过该优惠券");
        }
        s.add("user_coupons", row("user_id", u.get("id"), "coupon_id", c.get("id"),
                "amount", c.get("amount"), "status", c.get("status"), "time", c.get("time"), "used", 0));
        return null;
    }

    private Object myCoupons(Server.Req r) {
        JSONObject u = s.auth(r);
        int type = r.i("type");
        long now = now();
        return s.rows("user_coupons", o -> {
            boolean used = o.getIntValue("used") == 1, valid = o.getLongValue("time") > now;
            return eq(o.get("user_id"), u.get("id")) && (type == 0 ? used : type == 1 ? !used && valid : type == 2 && !used && !valid);
        });
    }

    private Object upload(Server.Req r) {
        s.auth(r);
        if (r.files.isEmpty()) throw fail("请选择图片");
        return row("path", s.store(r.files.get(0)));
    }

    /** The goods review: goods_id carries the goods order's id. */
    private Object review(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject o = myOrder(r, "goods_id");
        if (o.getIntValue("status") != 3) throw fail(o.getIntValue("status") == 4 ? "该订单已评价" : "该订单还不能评价");
        String info = r.need("info", "请输入评价内容");
        int shop = r.i("shop_score"), server = r.i("server_score"), distribut = r.i("distribut_score");
        for (Object l : o.getJSONArray("p")) {
            s.add("comments", row("kind", "goods", "goods_id", ((JSONObject) l).get("goods_id"), "order_id", o.get("id"),
                    "user_id", u.get("id"), "info", info, "images", Server.list(r.s("img")), "reply", "",
                    "shop_score", shop, "server_score", server, "distribut_score", distribut, "time", now()));
        }
        o.put("status", 4);
        s.task(u, 4);
        return new JSONObject();
    }
}
