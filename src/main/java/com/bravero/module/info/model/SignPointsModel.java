/*
 * Gathers a PointsInfo summary, a list of SignInfo records, a ButtonInfo, a list of FootBean
 * entries, and several tip and link strings. Every type only stores values through accessors;
 * nothing here computes or validates them. PointsInfo, SignInfo and ButtonInfo are inner classes
 * tied to an outer instance, while FootBean is static.
 */
package com.bravero.module.info.model;

import java.util.List;

public class SignPointsModel {
    private PointsInfo points_info;
    private List<SignInfo> list;
    private String activity_openurl;
    private String activity_image;
    private String signrule_url;
    private String tips;
    private ButtonInfo button;
    private String mission_openurl;
    /**
     * Kept separate from tips; each has its own accessors, and neither is derived from the other.
     */
    private String points_tips;
    private List<FootBean> foot;

    public String getPoints_tips() {
        return points_tips;
    }

    public void setPoints_tips(String points_tips) {
        this.points_tips = points_tips;
    }

    public String getMission_openurl() {
        return mission_openurl;
    }

    public void setMission_openurl(String mission_openurl) {
        this.mission_openurl = mission_openurl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ButtonInfo getButton() {
        return button;
    }

    public void setButton(ButtonInfo button) {
        this.button = button;
    }

    public String getActivity_openurl() {
        return activity_openurl;
    }

    public void setActivity_openurl(String activity_openurl) {
        this.activity_openurl = activity_openurl;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public void setActivity_image(String activity_image) {
        this.activity_image = activity_image;
    }

    public String getSignrule_url() {
        return signrule_url;
    }

    public void setSignrule_url(String signrule_url) {
        this.signrule_url = signrule_url;
    }

    public List<SignInfo> getList() {
        return list;
    }

    public void setList(List<SignInfo> list) {
        this.list = list;
    }

    public PointsInfo getPoints_info() {
        return points_info;
    }

    public void setPoints_info(PointsInfo points_info) {
        this.points_info = points_info;
    }

    public List<FootBean> getFoot() {
        return foot;
    }

    public void setFoot(List<FootBean> foot) {
        this.foot = foot;
    }

    /**
     * A non-static inner class. Creating one needs an enclosing SignPointsModel (outer.new
     * PointsInfo()), and each instance keeps a hidden reference to that outer object.
     */
    public class PointsInfo {

        /**
         * Stored as an int rather than a boolean. This class gives no meaning to particular
         * values.
         */
        private int today_signed;

        /**
         * Declared long, unlike the int counters below, so values above 2147483647 fit without
         * overflow. lasts_sign is long for the same reason.
         */
        private long timestamp;

        private long lasts_sign;

        /**
         * total, historical, usable and times are independent ints. Nothing here keeps one within,
         * or equal to, another.
         */
        private int total;

        private int historical;

        private int usable;

        public long getLasts_sign() {
            return lasts_sign;
        }

        public void setLasts_sign(long lasts_sign) {
            this.lasts_sign = lasts_sign;
        }

        public int getToday_signed() {
            return today_signed;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setToday_signed(int today_signed) {
            this.today_signed = today_signed;
        }

        public int getUsable() {
            return usable;
        }

        public void setUsable(int usable) {
            this.usable = usable;
        }

        public int getHistorical() {
            return historical;
        }

        public void setHistorical(int historical) {
            this.historical = historical;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        /**
         * Declared after its accessors. Java lets methods use a field declared later, so its
         * position has no effect.
         */
        private int times;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * An inner class like PointsInfo. points, act_time and act_date are kept as strings, so any
     * arithmetic or date handling needs parsing by the caller.
     */
    public class SignInfo {
        private String points;
        private String act_time;
        private String act_date;

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getAct_time() {
            return act_time;
        }

        public void setAct_time(String act_time) {
            this.act_time = act_time;
        }

        public String getAct_date() {
            return act_date;
        }

        public void setAct_date(String act_date) {
            this.act_date = act_date;
        }
    }

    /**
     * An inner class holding tips and open_url. Its tips is separate from the outer class's tips,
     * and open_url is declared after the accessors that use it.
     */
    public class ButtonInfo {
        private String tips;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        private String open_url;
    }

    /**
     * A static nested class, so unlike the three inner classes above it can be created without an
     * outer SignPointsModel.
     */
    public static class FootBean {

        private String image;
        private String cate;
        private String open_url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }
}
