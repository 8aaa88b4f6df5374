/*
 * Feed article bean filled by fastjson. It holds author fields (uid, avatar, nick), text and an
 * image list, the viewer's follow and praise flags, and four int counters. Times are in
 * milliseconds, unlike the second-based beans elsewhere.
 */
package com.melteto.ods.domain;

import java.util.List;

/**
 * Article in the news feed.
 */
public class News {
    private String id;
    private String uid;
    private String avatar;
    private String nick;
    private String content;
    private String source;
    /**
     * Null when the article carries no images key, so it must be checked before its size is read.
     */
    private List<String> images;
    /**
     * fastjson takes the property name from isIs_follow and setIs_follow as is_follow, so the JSON
     * key matches the field.
     */
    private boolean is_follow;
    private boolean is_praise;
    /**
     * Already milliseconds, so it can go straight into new Date(createtime) with no multiplying.
     */
    private long createtime;// 毫秒
    /**
     * share_nun is the JSON key through getShare_nun and setShare_nun; renaming it changes the key
     * that is read.
     */
    private int share_nun;
    /**
     * Plain ints that default to 0 when a key is missing, so a missing counter shows as 0 and not
     * as an error.
     */
    private int praise_num;
    private int comment_num;
    private int view_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getShare_nun() {
        return share_nun;
    }

    public void setShare_nun(int share_nun) {
        this.share_nun = share_nun;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }
}
