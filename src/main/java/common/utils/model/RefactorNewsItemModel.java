package common.utils.model;

import com.bravero.info_stream_architecture.group.GroupKeyProvider;
import com.google.gson.Gson;
import common.utils.model.news.LabelInfo;
import common.utils.model.news.TagList;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.logbackup.ItemEventListener;
import java.util.List;

/**
 * One item of a news list (a news, video, live, group or module), as the list APIs send it; its
 * content is in data. channel, uuid, parentGid, time, readTime and delete are kept by the client.
 */
public class RefactorNewsItemModel implements ItemEventListener, GroupKeyProvider {
    private String gid;
    private int type;
    private int module;
    private String module_id;
    private String module_key;
    private String group_title;
    private String open_url;
    private String s_log;
    private String pdlog;
    private String share_formid;
    private String homepage;
    private String dislike_state;
    private String dislike_enable;
    private String log_cid;
    private String log_cname;
    private String log_bk;
    private String log_bkname;
    private String log_kid;
    private String log_kname;
    private String last;
    private int frameless;
    private int horizontal_num;
    private int isCircle;
    private int per_limit;
    private boolean special_top;
    private List<String> logo_extend;
    private NewsItemInfoMoreModel more;
    private TopRightCorner top_right_corner;
    private Ext ext;
    private NewsItemInfoModel data;
    private String channel;
    private String uuid;
    private String parentGid;
    private Long time;
    private Long readTime;
    private boolean delete;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public String getGroupTitle() {
        return group_title;
    }

    public void setGroupTitle(String group_title) {
        this.group_title = group_title;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getS_log() {
        return s_log;
    }

    public void setS_log(String s_log) {
        this.s_log = s_log;
    }

    public String getPdlog() {
        return pdlog;
    }

    public void setPdlog(String pdlog) {
        this.pdlog = pdlog;
    }

    public String getShare_formid() {
        return share_formid;
    }

    public void setShare_formid(String share_formid) {
        this.share_formid = share_formid;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getDislike_state() {
        return dislike_state;
    }

    public void setDislike_state(String dislike_state) {
        this.dislike_state = dislike_state;
    }

    public String getDislike_enable() {
        return dislike_enable;
    }

    public void setDislike_enable(String dislike_enable) {
        this.dislike_enable = dislike_enable;
    }

    public String getLog_cid() {
        return log_cid;
    }

    public void setLog_cid(String log_cid) {
        this.log_cid = log_cid;
    }

    public String getLog_cname() {
        return log_cname;
    }

    public void setLog_cname(String log_cname) {
        this.log_cname = log_cname;
    }

    public String getLog_bk() {
        return log_bk;
    }

    public void setLog_bk(String log_bk) {
        this.log_bk = log_bk;
    }

    public String getLog_bkname() {
        return log_bkname;
    }

    public void setLog_bkname(String log_bkname) {
        this.log_bkname = log_bkname;
    }

    public String getLog_kid() {
        return log_kid;
    }

    public void setLog_kid(String log_kid) {
        this.log_kid = log_kid;
    }

    public String getLog_kname() {
        return log_kname;
    }

    public void setLog_kname(String log_kname) {
        this.log_kname = log_kname;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public int getFrameless() {
        return frameless;
    }

    public void setFrameless(int frameless) {
        this.frameless = frameless;
    }

    public int getHorizontal_num() {
        return horizontal_num;
    }

    public void setHorizontal_num(int horizontal_num) {
        this.horizontal_num = horizontal_num;
    }

    public int getIsCircle() {
        return isCircle;
    }

    public void setIsCircle(int isCircle) {
        this.isCircle = isCircle;
    }

    public int getPer_limit() {
        return per_limit;
    }

    public void setPer_limit(int per_limit) {
        this.per_limit = per_limit;
    }

    public boolean isSpecial_top() {
        return special_top;
    }

    public void setSpecial_top(boolean special_top) {
        this.special_top = special_top;
    }

    public List<String> getLogo_extend() {
        return logo_extend;
    }

    public void setLogo_extend(List<String> logo_extend) {
        this.logo_extend = logo_extend;
    }

    public NewsItemInfoMoreModel getMore() {
        return more;
    }

    public void setMore(NewsItemInfoMoreModel more) {
        this.more = more;
    }

    public TopRightCorner getTop_right_corner() {
        return top_right_corner;
    }

    public void setTop_right_corner(TopRightCorner top_right_corner) {
        this.top_right_corner = top_right_corner;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public NewsItemInfoModel getData() {
        return data;
    }

    public void setData(NewsItemInfoModel data) {
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getParentGid() {
        return parentGid;
    }

    public void setParentGid(String parentGid) {
        this.parentGid = parentGid;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * A click opens the item's detail: logged with its s_log, and its pdlog to the action log.
     */
    @Override
    public void onItemCLicked() {
        ActionLogger.logDetailShow(s_log, pdlog);
    }

    @Override
    public void onItemShown() {
        ActionLogger.logViewShow(s_log, pdlog);
    }

    /**
     * A click on this item inside a group item: the group's click is logged as well.
     */
    public void onGroupItemCLicked(RefactorNewsItemModel group) {
        if (group != null) {
            ActionLogger.logClick(group.getS_log());
        }
    }

    /**
     * The key of the group the item is shown in: a model holding only its group title and "more"
     * link, as JSON, so the items of one group share it and the group header reads it back.
     */
    @Override
    public String generateKey() {
        RefactorNewsItemModel key = new RefactorNewsItemModel();
        key.group_title = group_title;
        key.more = more;
        return new Gson().toJson(key);
    }

    public static class TopRightCorner {
        private String img;
        private String open_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }

    public static class Ext {
        private String comments;

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }
    }

    /**
     * The content of an item: texts, covers, counters, templates and the child items of a group.
     * uploadStatus, videoPath and the video backup flag are set by the client for local videos.
     */
    public static class NewsItemInfoModel {
        private String cid;
        private String c_id;
        private String title;
        private String subtitle;
        private String summary;
        private String subsummary;
        private String url;
        private String source;
        private String source_type;
        private String share;
        private String shareImg;
        private String pdate;
        private String pdate_str;
        private String duration;
        private String author_img;
        private String comments;
        private String watches;
        private String watches_str;
        private String subwatches;
        private String players;
        private String readers;
        private String persons;
        private String ding;
        private String footer;
        private String tip;
        private String color;
        private String meta;
        private String extra;
        private String subject_name;
        private String activity_status;
        private String relation_id;
        private String name;
        private String icon;
        private String logo_cover;
        private String corner_mark;
        private List<String> book_title;
        private String btvNewsCategory;
        private String splitOriGid;
        private String group_index;
        private String group_index_color;
        private String wemedia_url;
        private String template_data;
        private String template_url;
        private String template_url_sign;
        private String template_common_url;
        private String template_common_url_sign;
        private String group_label;
        private String video_path;
        private int isDing;
        private int isCollect;
        private int imgs_count;
        private int is_book;
        private int book_num;
        private int is_my;
        private int is_myself;
        private int is_stick;
        private int live_status;
        private int left_time;
        private int scoretag;
        private int sub_num;
        private int news_num;
        private int auth_type;
        private int identify_status;
        private int prohibitComment;
        private int uploadStatus;
        private boolean is_sub;
        private boolean has_del;
        private boolean has_more;
        private boolean video_backup;
        private List<String> covers;
        private List<TagList> tag;
        private List<LabelInfo> label;
        private List<SpecialTag> special_tag_list;
        private List<CornerInfo> corner;
        private List<RefactorNewsItemModel> news;
        private NewsItemInfoMoreModel more;
        private MediaInfo mediaInfo;
        private ShareInfo shareInfo;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSubsummary() {
            return subsummary;
        }

        public void setSubsummary(String subsummary) {
            this.subsummary = subsummary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getPdate() {
            return pdate;
        }

        public void setPdate(String pdate) {
            this.pdate = pdate;
        }

        public String getPdate_str() {
            return pdate_str;
        }

        public void setPdate_str(String pdate_str) {
            this.pdate_str = pdate_str;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public void setAuthor_img(String author_img) {
            this.author_img = author_img;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getWatches() {
            return watches;
        }

        public void setWatches(String watches) {
            this.watches = watches;
        }

        public String getWatches_str() {
            return watches_str;
        }

        public void setWatches_str(String watches_str) {
            this.watches_str = watches_str;
        }

        public String getSubwatches() {
            return subwatches;
        }

        public void setSubwatches(String subwatches) {
            this.subwatches = subwatches;
        }

        public String getPlayers() {
            return players;
        }

        public void setPlayers(String players) {
            this.players = players;
        }

        public String getReaders() {
            return readers;
        }

        public void setReaders(String readers) {
            this.readers = readers;
        }

        public String getPersons() {
            return persons;
        }

        public void setPersons(String persons) {
            this.persons = persons;
        }

        public String getDing() {
            return ding;
        }

        public void setDing(String ding) {
            this.ding = ding;
        }

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getMeta() {
            return meta;
        }

        public void setMeta(String meta) {
            this.meta = meta;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLogo_cover() {
            return logo_cover;
        }

        public void setLogo_cover(String logo_cover) {
            this.logo_cover = logo_cover;
        }

        public String getCorner_mark() {
            return corner_mark;
        }

        public void setCorner_mark(String corner_mark) {
            this.corner_mark = corner_mark;
        }

        public List<String> getBook_title() {
            return book_title;
        }

        public void setBook_title(List<String> book_title) {
            this.book_title = book_title;
        }

        public String getBtvNewsCategory() {
            return btvNewsCategory;
        }

        public void setBtvNewsCategory(String btvNewsCategory) {
            this.btvNewsCategory = btvNewsCategory;
        }

        public String getSplitOriGid() {
            return splitOriGid;
        }

        public void setSplitOriGid(String splitOriGid) {
            this.splitOriGid = splitOriGid;
        }

        public String getGroup_index() {
            return group_index;
        }

        public void setGroup_index(String group_index) {
            this.group_index = group_index;
        }

        public String getGroup_index_color() {
            return group_index_color;
        }

        public void setGroup_index_color(String group_index_color) {
            this.group_index_color = group_index_color;
        }

        public String getWemedia_url() {
            return wemedia_url;
        }

        public void setWemedia_url(String wemedia_url) {
            this.wemedia_url = wemedia_url;
        }

        public String getTemplate_data() {
            return template_data;
        }

        public void setTemplate_data(String template_data) {
            this.template_data = template_data;
        }

        public String getTemplate_url() {
            return template_url;
        }

        public void setTemplate_url(String template_url) {
            this.template_url = template_url;
        }

        public String getTemplate_url_sign() {
            return template_url_sign;
        }

        public void setTemplate_url_sign(String template_url_sign) {
            this.template_url_sign = template_url_sign;
        }

        public String getTemplate_common_url() {
            return template_common_url;
        }

        public void setTemplate_common_url(String template_common_url) {
            this.template_common_url = template_common_url;
        }

        public String getTemplate_common_url_sign() {
            return template_common_url_sign;
        }

        public void setTemplate_common_url_sign(String template_common_url_sign) {
            this.template_common_url_sign = template_common_url_sign;
        }

        public String getGroup_label() {
            return group_label;
        }

        public void setGroup_label(String group_label) {
            this.group_label = group_label;
        }

        public String getVideoPath() {
            return video_path;
        }

        public void setVideoPath(String video_path) {
            this.video_path = video_path;
        }

        public int getIsDing() {
            return isDing;
        }

        public void setIsDing(int isDing) {
            this.isDing = isDing;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getImgs_count() {
            return imgs_count;
        }

        public void setImgs_count(int imgs_count) {
            this.imgs_count = imgs_count;
        }

        public int getIs_book() {
            return is_book;
        }

        public void setIs_book(int is_book) {
            this.is_book = is_book;
        }

        public int getBook_num() {
            return book_num;
        }

        public void setBook_num(int book_num) {
            this.book_num = book_num;
        }

        public int getIs_my() {
            return is_my;
        }

        public void setIs_my(int is_my) {
            this.is_my = is_my;
        }

        public int getIs_myself() {
            return is_myself;
        }

        public void setIs_myself(int is_myself) {
            this.is_myself = is_myself;
        }

        public int getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(int is_stick) {
            this.is_stick = is_stick;
        }

        public int getlive_status() {
            return live_status;
        }

        public void setlive_status(int live_status) {
            this.live_status = live_status;
        }

        public int getLeft_time() {
            return left_time;
        }

        public void setLeft_time(int left_time) {
            this.left_time = left_time;
        }

        public int getScoretag() {
            return scoretag;
        }

        public void setScoretag(int scoretag) {
            this.scoretag = scoretag;
        }

        public int getSub_num() {
            return sub_num;
        }

        public void setSub_num(int sub_num) {
            this.sub_num = sub_num;
        }

        public int getNews_num() {
            return news_num;
        }

        public void setNews_num(int news_num) {
            this.news_num = news_num;
        }

        public int getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(int auth_type) {
            this.auth_type = auth_type;
        }

        public int getIdentify_status() {
            return identify_status;
        }

        public void setIdentify_status(int identify_status) {
            this.identify_status = identify_status;
        }

        public int getProhibitComment() {
            return prohibitComment;
        }

        public void setProhibitComment(int prohibitComment) {
            this.prohibitComment = prohibitComment;
        }

        public int getUploadStatus() {
            return uploadStatus;
        }

        public void setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
        }

        public boolean getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(boolean is_sub) {
            this.is_sub = is_sub;
        }

        public boolean isDeleteFlag() {
            return has_del;
        }

        public void setDeleteFlag(boolean has_del) {
            this.has_del = has_del;
        }

        public boolean isMoreFlag() {
            return has_more;
        }

        public void setMoreFlag(boolean has_more) {
            this.has_more = has_more;
        }

        public boolean hasVideoBackup() {
            return video_backup;
        }

        public void setHasVideoBackup(boolean video_backup) {
            this.video_backup = video_backup;
        }

        public List<String> getCovers() {
            return covers;
        }

        public void setCovers(List<String> covers) {
            this.covers = covers;
        }

        public List<TagList> getTag() {
            return tag;
        }

        public void setTag(List<TagList> tag) {
            this.tag = tag;
        }

        public List<LabelInfo> getLabel() {
            return label;
        }

        public void setLabel(List<LabelInfo> label) {
            this.label = label;
        }

        public List<SpecialTag> getSpecial_tag_list() {
            return special_tag_list;
        }

        public void setSpecial_tag_list(List<SpecialTag> special_tag_list) {
            this.special_tag_list = special_tag_list;
        }

        public List<CornerInfo> getCorner() {
            return corner;
        }

        public void setCorner(List<CornerInfo> corner) {
            this.corner = corner;
        }

        public List<RefactorNewsItemModel> getNews() {
            return news;
        }

        public void setNews(List<RefactorNewsItemModel> news) {
            this.news = news;
        }

        public NewsItemInfoMoreModel getMore() {
            return more;
        }

        public void setMore(NewsItemInfoMoreModel more) {
            this.more = more;
        }

        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }

        public void setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * A corner mark drawn over a cover: an image or a text with its colours.
         */
        public static class CornerInfo {
            private String position;
            private String imgurl;
            private String text;
            private String text_color;
            private String bg_color;
            private String bg_radius;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getText_color() {
                return text_color;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }

            public String getBg_color() {
                return bg_color;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public String getBg_radius() {
                return bg_radius;
            }

            public void setBg_radius(String bg_radius) {
                this.bg_radius = bg_radius;
            }
        }

        /**
         * The media account a channel detail belongs to.
         */
        public static class MediaInfo {
            private String id;
            private String name;
            private String icon;
            private int isfollow;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getIsfollow() {
                return isfollow;
            }

            public void setIsfollow(int isfollow) {
                this.isfollow = isfollow;
            }
        }

        public static class ShareInfo {
            private String url;
            private String title;
            private String content;
            private String imgUrl;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
