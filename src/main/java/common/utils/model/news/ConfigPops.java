package common.utils.model.news;

/**
 * A configured pop (splash ad, pop-up, floating gift): what it shows, where, when and how often.
 * count and show_time are kept on the client.
 */
public class ConfigPops {
    private String pops_id;
    private String cate;
    private String img_url;
    private String open_url;
    private String place;
    private int start_date;
    private int end_date;
    private int start_time;
    private int end_time;
    private String time_length;
    private int times;
    private int day;
    private int count;
    private int show_time;

    public String getPops_id() {
        return pops_id;
    }

    public void setPops_id(String pops_id) {
        this.pops_id = pops_id;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getStart_date() {
        return start_date;
    }

    public void setStart_date(int start_date) {
        this.start_date = start_date;
    }

    public int getEnd_date() {
        return end_date;
    }

    public void setEnd_date(int end_date) {
        this.end_date = end_date;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    /**
     * Pops are the same pop when their pops_id is, so the cache of shown pops keeps one entry per
     * pop however often the config is read again.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigPops && pops_id != null && pops_id.equals(((ConfigPops) o).pops_id);
    }

    @Override
    public int hashCode() {
        return pops_id == null ? 0 : pops_id.hashCode();
    }
}
