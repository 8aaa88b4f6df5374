/*
 * The article list also works without a login, and then reports no follow or praise flags. Follow
 * and praise add a row on status "1" only if none exists and otherwise delete the matching rows;
 * praise keeps praise_num in step. Praising with status "1", sharing and publishing mark daily
 * tasks. Publishing stores the uploaded files and lists their URLs.
 */
package stub.server;

// Stand-in backend: articles, follows, likes, shares, publishing and system messages.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stub.server.Server.eq;
import static stub.server.Server.row;

final class News {
    private final Server s;

    News(Server s) {
        this.s = s;
        s.on("home/news_list", this::list);
        s.on("user/set_follow", this::follow);
        s.on("user/praise", this::praise);
        s.on("home/news_share", this::share);
        s.on("user/publish_article", this::publish);
        s.on("home/sys_msg_list", r -> {
            List<JSONObject> l = s.rows("messages", o -> true);
            l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
            return l;
        });
    }

    private List<JSONObject> rel(String table, JSONObject u, String key, Object v) {
        return s.rows(table, o -> eq(o.get("user_id"), u.get("id")) && eq(o.get(key), v));
    }

    private Object list(Server.Req r) {
        JSONObject viewer;
        try {
            viewer = s.auth(r);
        } catch (Server.Fail e) {
            viewer = null;
        }
        JSONObject me = viewer;
        int type = r.i("type");
        return Server.page(Server.newest(s.rows("news", n -> n.getIntValue("type") == type)).stream().map(n -> {
            JSONObject v = (JSONObject) n.clone();
            JSONObject a = s.brief(n.get("uid"));
            v.put("avatar", a.get("avatar"));
            v.put("nick", a.get("nick"));
            v.put("is_follow", me != null && !rel("follows", me, "follow_uid", n.get("uid")).isEmpty());
            v.put("is_praise", me != null && !rel("praises", me, "news_id", n.get("id")).isEmpty());
            return v;
        }).collect(Collectors.toList()), r);
    }

    private Object follow(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject to = s.get("users", r.s("follow_uid"), "用户不存在");
        List<JSONObject> l = rel("follows", u, "follow_uid", to.get("id"));
        if ("1".equals(r.s("status"))) {
            if (l.isEmpty()) s.add("follows", row("user_id", u.get("id"), "follow_uid", to.get("id")));
        } else {
            s.t("follows").removeAll(l);
        }
        return null;
    }

    private Object praise(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject n = s.get("news", r.s("news_id"), "文章不存在");
        List<JSONObject> l = rel("praises", u, "news_id", n.get("id"));
        if ("1".equals(r.s("status"))) {
            if (l.isEmpty()) {
                s.add("praises", row("user_id", u.get("id"), "news_id", n.get("id")));
                n.put("praise_num", n.getIntValue("praise_num") + 1);
            }
            s.task(u, 3);
        } else {
            if (!l.isEmpty()) n.put("praise_num", n.getIntValue("praise_num") - 1);
            s.t("praises").removeAll(l);
        }
        return null;
    }

    private Object share(Server.Req r) {
        JSONObject u = s.auth(r);
        JSONObject n = s.get("news", r.s("id"), "文章不存在");
        n.put("share_nun", n.getIntValue("share_nun") + 1);
        s.task(u, 5);
        return null;
    }

    private Object publish(Server.Req r) {
        JSONObject u = s.auth(r);
        String content = r.need("content", "请输入内容");
        int type = r.i("appid");
        JSONArray images = new JSONArray();
        for (Object[] f : r.files) images.add(s.store(f));
        s.add("news", row("uid", u.get("id"), "title", r.s("name"), "content", content, "images", images, "type", type,
                "source", r.s("source"), "createtime", System.currentTimeMillis(),
                "share_nun", 0, "praise_num", 0, "comment_num", 0, "view_num", 0));
        s.task(u, 2);
        return null;
    }
}
