/*
 * Bean for one designer's detail page, filled by fastjson from one response. It holds the profile
 * as strings, plus two nested lists. The case pictures are Case entries, and the comments are
 * Moment entries, each carrying its own nested User and time in seconds.
 */
package com.melteto.ods.domain;

import java.util.List;

/**
 * Designer detail: profile, cases and comments.
 */
public class DesignerInfo {
    private String avatar;
    private String nick;
    private String mobile;
    private String style_name;
    private String city;
    /**
     * Kept as the server's text; any arithmetic needs parsing first.
     */
    private String expend;// 设计费
    private String intro;// HTML
    /**
     * Null, not empty, when the response has no case_list key.
     */
    private List<Case> case_list;
    /**
     * Parsed with Moment's own mapping, so each comment's reply and img may be null independently.
     */
    private List<Moment> comment_list;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<Case> getCase_list() {
        return case_list;
    }

    public void setCase_list(List<Case> case_list) {
        this.case_list = case_list;
    }

    public List<Moment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<Moment> comment_list) {
        this.comment_list = comment_list;
    }
}
