package common.utils.model;

import common.utils.model.user.WeMediaChannel;
import java.util.List;

/**
 * A live room: its state, times, host (media), modules (tabs) and scenes (relations).
 */
public class LiveInfo {
    private String gid;
    private String title;
    private String summary;
    private String image;
    private String share;
    private String msg;
    private String is_live;
    private String live_status;
    private String is_book;
    private String poi_name;
    private String start_time;
    private String now_time;
    private int count_down;
    private int isCollect;
    private int likes;
    private boolean is_hoster;
    private boolean is_speaker;
    private WeMediaChannel media;
    private Video video;
    private List<Module> modules;
    private List<Relation> relations;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getIs_book() {
        return is_book;
    }

    public void setIs_book(String is_book) {
        this.is_book = is_book;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean is_hoster() {
        return is_hoster;
    }

    public void setIs_hoster(boolean is_hoster) {
        this.is_hoster = is_hoster;
    }

    public boolean is_speaker() {
        return is_speaker;
    }

    public void setIs_speaker(boolean is_speaker) {
        this.is_speaker = is_speaker;
    }

    public WeMediaChannel getMedia() {
        return media;
    }

    public void setMedia(WeMediaChannel media) {
        this.media = media;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    public List<Relation> getRelations() {
        return relations;
    }

    public void setRelations(List<Relation> relations) {
        this.relations = relations;
    }

    /**
     * A tab of the room: its name and module type.
     */
    public static class Module {
        public String name;
        public String type;
    }

    /**
     * A scene of the room: its title, cover and video.
     */
    public static class Relation {
        private String title;
        private String img_url;
        private Video video;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public Video getVideo() {
            return video;
        }
    }

    public static class Video {
        public String video_id;
        public String video_source_type;
    }
}
