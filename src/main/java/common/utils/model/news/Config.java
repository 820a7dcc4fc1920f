/*
 * Holds a tree of settings values and has no behaviour of its own. Top-level strings, a list of
 * hot words and a Boolean sit beside nested holder types for the complaint, bottom tabs, home
 * logo, activities, pops and sign state. Every nested class is static, so each can be created and
 * filled without an enclosing Config. Getters return the stored objects themselves rather than
 * copies. Unset object fields read as null and unset int fields in the nested types read as 0; no
 * getter supplies a default.
 */
package common.utils.model.news;

import java.util.List;

public class Config {

    /**
     * The two hotfix strings are stored as given; nothing in this class reads, checks or pairs
     * them.
     */
    private String hotfix_url;
    private String hotfix_rsa;
    /**
     * ws_url and ws_ssl_url sit side by side, and either can be null on its own. This class does
     * not choose between them.
     */
    private String ws_url;
    private String channel;
    private String ws_ssl_url;
    private ComplaintEntity complaint;
    /**
     * need_authenticate is a String rather than a boolean, so callers must compare its text. It is
     * null when absent.
     */
    private String need_authenticate;
    /**
     * Tab order is the list order. Each BottomTabEntity carries a title plus two image strings,
     * img and img_select.
     */
    private List<BottomTabEntity> bottom_tabs;//底部tab
    private ActivitiesEntity huodong;//活动
    private List<String> hotwords;//热搜
    private HomeLogoEntity home_logo;
    /**
     * Declared as the Boolean wrapper, so it has three states: true, false, and null when never
     * set.
     */
    private Boolean invite_pop;//是否弹出小人对话框
    private String pd_client_token;//指墨人工客服参数
    /**
     * Pops groups three separate ConfigPops lists, and the holder itself can be null.
     */
    private Pops pops;
    /**
     * skin_open is also a String, so any on or off reading of it is left to the caller.
     */
    private String skin_open;
    /**
     * The three openurl strings are independent; none falls back to another when null.
     */
    private String invite_openurl;
    private String mission_openurl;
    private String activity_openurl;
    private SignEntity sign;

    /**
     * Returns the stored list itself, not a copy, so adding or removing tabs through it changes
     * this Config.
     */
    public List<BottomTabEntity> getBottom_tabs() {
        return bottom_tabs;
    }

    public void setBottom_tabs(List<BottomTabEntity> bottom_tabs) {
        this.bottom_tabs = bottom_tabs;
    }

    public HomeLogoEntity getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(HomeLogoEntity home_logo) {
        this.home_logo = home_logo;
    }

    /**
     * Returns the wrapper as stored. Assigning a null result to a boolean throws
     * NullPointerException on unboxing.
     */
    public Boolean getInvite_pop() {
        return invite_pop;
    }

    public void setInvite_pop(Boolean invite_pop) {
        this.invite_pop = invite_pop;
    }

    public String getPd_client_token() {
        return pd_client_token;
    }

    public void setPd_client_token(String pd_client_token) {
        this.pd_client_token = pd_client_token;
    }

    public Pops getPops() {
        return pops;
    }

    public void setPops(Pops pops) {
        this.pops = pops;
    }

    public String getSkin_open() {
        return skin_open;
    }

    public void setSkin_open(String skin_open) {
        this.skin_open = skin_open;
    }

    public String getInvite_openurl() {
        return invite_openurl;
    }

    public void setInvite_openurl(String invite_openurl) {
        this.invite_openurl = invite_openurl;
    }

    public String getMission_openurl() {
        return mission_openurl;
    }

    public void setMission_openurl(String mission_openurl) {
        this.mission_openurl = mission_openurl;
    }

    public String getActivity_openurl() {
        return activity_openurl;
    }

    public void setActivity_openurl(String activity_openurl) {
        this.activity_openurl = activity_openurl;
    }

    public SignEntity getSign() {
        return sign;
    }

    public void setSign(SignEntity sign) {
        this.sign = sign;
    }

    public ComplaintEntity getComplaint() {
        return complaint;
    }

    public void setComplaint(ComplaintEntity complaint) {
        this.complaint = complaint;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHotfix_rsa() {
        return hotfix_rsa;
    }

    public void setHotfix_rsa(String hotfix_rsa) {
        this.hotfix_rsa = hotfix_rsa;
    }

    public String getHotfix_url() {
        return hotfix_url;
    }

    public void setHotfix_url(String hotfix_url) {
        this.hotfix_url = hotfix_url;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }

    public String getWs_ssl_url() {
        return ws_ssl_url;
    }

    public void setWs_ssl_url(String ws_ssl_url) {
        this.ws_ssl_url = ws_ssl_url;
    }

    public String getNeed_authenticate() {
        return need_authenticate;
    }

    public void setNeed_authenticate(String need_authenticate) {
        this.need_authenticate = need_authenticate;
    }

    public List<String> getHotwords() {
        return hotwords;
    }

    public void setHotwords(List<String> hotwords) {
        this.hotwords = hotwords;
    }

    public ActivitiesEntity getHuodong() {
        return huodong;
    }

    public void setHuodong(ActivitiesEntity huodong) {
        this.huodong = huodong;
    }

    /**
     * The three lists share one element type but are set and read separately. Any of them may be
     * null while the others are filled.
     */
    public static class Pops {
        private List<ConfigPops> tanping;
        private List<ConfigPops> kaiping;
        private List<ConfigPops> fuchuang;

        public List<ConfigPops> getTanping() {
            return tanping;
        }

        public void setTanping(List<ConfigPops> tanping) {
            this.tanping = tanping;
        }

        public List<ConfigPops> getKaiping() {
            return kaiping;
        }

        public void setKaiping(List<ConfigPops> kaiping) {
            this.kaiping = kaiping;
        }

        public List<ConfigPops> getFuchuang() {
            return fuchuang;
        }

        public void setFuchuang(List<ConfigPops> fuchuang) {
            this.fuchuang = fuchuang;
        }
    }

    /**
     * An instance with nothing set reads 0 from getToday_signed, which the field's rule counts as
     * not signed today. Values such as 1, 2 or -1 all fall under the other branch and count as
     * signed.
     */
    public static class SignEntity {
        //0：今天未签到，其它：今天已签到
        private int today_signed;

        public int getToday_signed() {
            return today_signed;
        }

        public void setToday_signed(int today_signed) {
            this.today_signed = today_signed;
        }
    }

    /**
     * Pairs a logo string with an open_url; either can be set without the other.
     */
    public static class HomeLogoEntity {
        private String open_url;
        private String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }

    /**
     * Holds one tab's title and two image strings, img and img_select. They are stored separately,
     * and nothing here chooses between them.
     */
    public static class BottomTabEntity {

        private String title;
        private String img;
        private String img_select;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_select() {
            return img_select;
        }

        public void setImg_select(String img_select) {
            this.img_select = img_select;
        }

    }

    /**
     * need_complaint is an int, so an instance with nothing set reads 0. telephone is a plain
     * string with no format check.
     */
    public static class ComplaintEntity {

        private String telephone;
        private int need_complaint;

        public int getNeed_complaint() {
            return need_complaint;
        }

        public void setNeed_complaint(int need_complaint) {
            this.need_complaint = need_complaint;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * Carries its own int open plus three nested groups, Personal, XuanfuEntity and ButtomEntity,
     * each with a separate int open field. Nothing here links the top-level value to the nested
     * ones, so each must be read on its own.
     */
    public static class ActivitiesEntity {
        private String id;
        private int open;
        private String key;
        private XuanfuEntity xuanfu;
        private ButtomEntity buttom;
        private Personal personal;

        public Personal getPersonal() {
            return personal;
        }

        public void setPersonal(Personal personal) {
            this.personal = personal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public XuanfuEntity getXuanfu() {
            return xuanfu;
        }

        public void setXuanfu(XuanfuEntity xuanfu) {
            this.xuanfu = xuanfu;
        }

        public ButtomEntity getButtom() {
            return buttom;
        }

        public void setButtom(ButtomEntity buttom) {
            this.buttom = buttom;
        }

        /**
         * Holds a URL string and an int, per_url and per_open, without the image string that the
         * other two nested groups have.
         */
        public static class Personal {
            private String per_url;
            private int per_open;

            public String getPer_url() {
                return per_url;
            }

            public void setPer_url(String per_url) {
                this.per_url = per_url;
            }

            public int getPer_open() {
                return per_open;
            }

            public void setPer_open(int per_open) {
                this.per_open = per_open;
            }
        }

        /**
         * Has the same url, open and image shape as ButtomEntity, but with xf_ prefixed names, so
         * code written for one does not work for the other.
         */
        public static class XuanfuEntity {
            private String xf_url;
            private int xf_open;
            private String xf_image;

            public int getXf_open() {
                return xf_open;
            }

            public void setXf_open(int xf_open) {
                this.xf_open = xf_open;
            }

            public String getXf_image() {
                return xf_image;
            }

            public void setXf_image(String xf_image) {
                this.xf_image = xf_image;
            }

            public String getXf_url() {
                return xf_url;
            }

            public void setXf_url(String xf_url) {
                this.xf_url = xf_url;
            }
        }

        /**
         * bt_open defaults to 0 when unset; bt_url and bt_image stay null until set.
         */
        public static class ButtomEntity {
            private String bt_url;
            private int bt_open;
            private String bt_image;

            public String getBt_image() {
                return bt_image;
            }

            public void setBt_image(String bt_image) {
                this.bt_image = bt_image;
            }

            public int getBt_open() {
                return bt_open;
            }

            public void setBt_open(int bt_open) {
                this.bt_open = bt_open;
            }

            public String getBt_url() {
                return bt_url;
            }

            public void setBt_url(String bt_url) {
                this.bt_url = bt_url;
            }
        }
    }
}
