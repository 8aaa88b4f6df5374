/*
 * Comment bean that nests a full User in desinger, so fastjson parses that object with User's own
 * mapping.
 */
package com.melteto.ods.domain;

/**
 * Comment on a designer or goods; member_id is shown as the commenter.
 */
public class Moment {
    private User desinger;
    private String member_id;
    private String info;
    /**
     * Null when the key is absent.
     */
    private String reply;
    private String img;
    /**
     * Multiply by 1000 before use as milliseconds, e.g. 60 becomes 60000.
     */
    private long time;// 秒

    public User getDesinger() {
        return desinger;
    }

    public void setDesinger(User desinger) {
        this.desinger = desinger;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
