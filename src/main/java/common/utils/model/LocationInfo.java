package common.utils.model;

/**
 * The server's answer to an uploaded location: the local channel and how to show it.
 */
public class LocationInfo {
    private String cid;
    private String citycode;
    private String display;
    private String province;
    private String tip;
    private String strategy;
    private String showbtv;
    private String exploration;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getShowbtv() {
        return showbtv;
    }

    public void setShowbtv(String showbtv) {
        this.showbtv = showbtv;
    }

    public String getExploration() {
        return exploration;
    }

    public void setExploration(String exploration) {
        this.exploration = exploration;
    }
}
