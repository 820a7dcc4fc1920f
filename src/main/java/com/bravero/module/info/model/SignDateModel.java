package com.bravero.module.info.model;

import com.bravero.account.user.Invite;

import common.utils.model.UserLevel;

/**
 * One day of the sign-in calendar, and the answer of /sign/index. The calendar entries carry the
 * day's text, its date (yyyy-MM-dd) and its state; the sign answer carries the points, level,
 * invite, button and the url to open.
 */
public class SignDateModel {
    private String content;
    private String date;
    /**
     * 1 signed, 2 not signed, 3 today not yet signed.
     */
    private int status;
    private int usable;
    private int total;
    private UserLevel level;
    private Invite invite;
    private String open_url;
    private ButtonInfo button;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public UserLevel getLevel() {
        return level;
    }

    public void setLevel(UserLevel level) {
        this.level = level;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public ButtonInfo getButton() {
        return button;
    }

    public void setButton(ButtonInfo button) {
        this.button = button;
    }

    /**
     * The sign button's text and the url it opens.
     */
    public static class ButtonInfo {
        private String tips;
        private String open_url;

        public String getTips() {
            return tips;
        }

        public String getOpen_url() {
            return open_url;
        }
    }
}
