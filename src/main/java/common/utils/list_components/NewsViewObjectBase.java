/*
 * Base class for news list entries: an abstract themed view object whose public fields hold
 * display-ready values, filled by the static initVo from one RefactorNewsItemModel. initVo copies
 * raw values and turns counters into labeled strings chosen by the item's module. It takes the
 * read time from the local read-history database when that holds a nonzero entry, and reads the
 * backup upload status from LiveVideoBackupStatusStore. It also picks the label drawn over the
 * image from the item type and live status. Subclasses bind these fields to their own view
 * holders.
 */
package common.utils.list_components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;

import common.utils.db.ReadNewsItemDbHelper;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.LabelInfo;
import common.utils.model.news.TagList;
import common.utils.cache.LiveVideoBackupStatusStore;

import java.util.List;

public abstract class NewsViewObjectBase<T extends RecyclerView.ViewHolder> extends ThemedViewObjectBase<T> {
    /**
     * Holds the text, color string and icon of the label drawn over the cover image; initVo always
     * leaves tagIcon null.
     */
    public static class OverImageTag {
        public Drawable tagIcon;
        public String tagColor;
        public String tagText;
    }
    public OverImageTag overImageTag;
    public String group_title;
    public List<RefactorNewsItemModel> blist;
    public String cid;
    public String gid;
    public String c_id;
    public int type;
    public String source;
    public List<TagList> tag_list;
    //Image & head icon
    public List<LabelInfo> label;
    public String imgUrl;

    // News info
    public String title;
    public List<RefactorNewsItemModel.NewsItemInfoModel.CornerInfo> cornerInfos;
    //Video
    public String duration;
    public boolean hasVideo;
    //author info
    public String author_img;
    public String author_uid;
    public List<String> pics;
    //url
    public String url;
    public String summary;
    //gallery  image count
    public String image_count;
    /**
     * Boxed and defaulted to 0L, so it is non-null even before initVo runs; initVo always assigns
     * it when the model is non-null.
     */
    public Long readTime = 0L;
    public int isDing;
    public String ding;
    public int is_myself;
    public String persons;
    public boolean is_sub;
    public String activity_status;
    public int left_time;

    public String share;
    public String watches;
    public String comment;

    public String subtitle;
    public String readers;
    //比分信息
    public int scoretag;

    public String players;

    public String pdate;
    public String createDate;
    public int uploadStatus;

    // Video Backup Params
    public boolean hasVideoBackup;
    public String videoPath;

    /**
     * Both default to true and keep that value only when initVo has no data block to copy
     * isDeleteFlag and isMoreFlag from.
     */
    public boolean has_del = true;
    public boolean has_more = true;

    public int isCollect;

    public NewsViewObjectBase(final Context context, final Object data,
                              final ActionDelegateFactory delegateFactory,
                              final ViewObjectFactory viewObjectFactory) {
        super(context, data, delegateFactory, viewObjectFactory);
    }

    /*
     * 将RefactorNewsItemModel数据转入到NewsViewObjectBase
     *
     * @param :RefactorNewsItemModel  viewObject  提供数据源
     */
    public static void initVo(RefactorNewsItemModel viewObject, NewsViewObjectBase vo) {
        if (viewObject != null) {
            vo.gid = viewObject.getGid();
            vo.type = viewObject.getType();
            // Read time prefers the local database: a stored record with a nonzero time wins;
            // otherwise the model's own time is used, and otherwise 0. For example, database 0 and
            // model 1500 give 1500, while database 1700 and model 1500 give 1700.
            RefactorNewsItemModel rnm = ReadNewsItemDbHelper.QueryByGid(viewObject.getGid());
            if (rnm == null || rnm.getReadTime().longValue() == 0L) {
                if(viewObject.getReadTime()!=null){
                    vo.readTime = viewObject.getReadTime();
                }else{
                    vo.readTime = 0L;
                }
            } else {
                vo.readTime = rnm.getReadTime();
            }
            vo.group_title = viewObject.getGroupTitle();
            vo.cid = viewObject.getData() != null ? viewObject.getData().getCid() : null;


            RefactorNewsItemModel.NewsItemInfoModel data = viewObject.getData();
            if (data != null) {
                if (data.getCovers() != null && data.getCovers().size() > 0) {
                    // Only the first cover becomes imgUrl, while pics keeps the whole list; an
                    // empty or null list leaves imgUrl unset.
                    vo.imgUrl = data.getCovers().get(0);
                }

                vo.cornerInfos = data.getCorner();

                vo.label = data.getLabel();
                vo.is_sub = data.getIs_sub();
                vo.c_id = data.getC_id();

                vo.is_myself = data.getIs_myself();
                vo.pics = data.getCovers();
                vo.title = data.getTitle();
                vo.url = data.getUrl();

                // An empty or "0" count leaves comment unset. Module 12 shows the bare number, and
                // every other module appends the 评 suffix, so "35" becomes "35评".
                if (!TextUtils.isEmpty(data.getComments()) && !data.getComments().equals("0")) {
                    if (viewObject.getModule() == 12) {
                        vo.comment = data.getComments();
                    } else {
                        vo.comment = data.getComments() + "评";
                    }
                }
                if (!TextUtils.isEmpty(data.getPlayers()) && !data.getPlayers().equals("0")) {
                    vo.players = data.getPlayers() + "人参与";
                }
                // The watch suffix depends on the module: 32 or 36 uses 人围观, 4 or 37 uses 人参与, and
                // all others use 次播放. For example, "1200" in module 5 becomes "1200次播放". An empty
                // or "0" count leaves watches unset.
                if (!TextUtils.isEmpty(data.getWatches()) && !data.getWatches().equals("0")) {
                    if(viewObject.getModule() == 32 || viewObject.getModule() == 36){
                        vo.watches = data.getWatches() + "人围观";
                    }else{
                        if(viewObject.getModule() == 4 || viewObject.getModule() == 37){
                            vo.watches = data.getWatches() + "人参与";
                        }else{
                            vo.watches = data.getWatches() + "次播放";
                        }
                    }
                }
                // share and readers are written only when non-empty; an empty value leaves the
                // field's previous value in place. comment, players and watches behave the same
                // way when their count is empty or "0".
                if (!TextUtils.isEmpty(data.getShare())) {
                    vo.share = data.getShare();
                }

                vo.source = data.getSource();
                vo.pdate = data.getPdate_str();
                vo.createDate = data.getPdate();


                vo.author_img = data.getAuthor_img();

                vo.tag_list = data.getTag();
                vo.duration = data.getDuration();
                vo.has_del = data.isDeleteFlag();
                vo.has_more = data.isMoreFlag();

                vo.summary = data.getSummary();
                if(!TextUtils.isEmpty(data.getReaders())) {
                    vo.readers = data.getReaders();
                }
                vo.hasVideoBackup = data.hasVideoBackup();
                vo.videoPath = data.getVideoPath();
                // Upload status comes from the store returned by ensureTrayInitialized, keyed by
                // the item's gid, not from the model.
                vo.uploadStatus = LiveVideoBackupStatusStore.ensureTrayInitialized().getStatus(viewObject.getGid());

                vo.ding = data.getDing();
                vo.isDing = data.getIsDing();
                vo.isCollect = data.getIsCollect();
                vo.blist = data.getNews();
                vo.subtitle = data.getSubtitle();
                vo.scoretag = data.getScoretag();

                //图集图片数
                if (data.getImgs_count() != 0) {
                    vo.image_count = data.getImgs_count() + "图";
                } else {
                    vo.image_count = "";
                }
                //图片上方的标签
                OverImageTag tag = new OverImageTag();
                // The type decides hasVideo and the tag. Type 3 sets hasVideo with an empty
                // translucent tag, 4 is a red live label, and 5 and 10 use the subject name or a
                // default topic label. Types 6 and 17 branch on live status, and any other type
                // clears the tag. hasVideo is assigned only for types 3, 6 and 17.
                switch (viewObject.getType()) {
                    case 3: // 视频
                        vo.hasVideo = true;
                        tag.tagText = "";
                        tag.tagColor = "#66000000";
                        tag.tagIcon = null;
                        break;
                    case 4:
                        tag.tagText = "直播中";
                        tag.tagColor = "#E53935";
                        tag.tagIcon = null;
                        break;
                    case 5:
                    case 10:
                        if (TextUtils.isEmpty(data.getSubject_name())) {
                            tag.tagText = "专题";
                        } else {
                            tag.tagText = data.getSubject_name();
                        }
                        tag.tagColor = "#FF9800";
                        tag.tagIcon = null;
                        break;
                    case 6:
                        vo.hasVideo = true;
                        // 直播（status=4 / status=5: 已结束回看)
                        if (4 == data.getlive_status() || 5 == data.getlive_status()) {
                            tag.tagText = "回看";
                            tag.tagColor = "#66000000";
                            tag.tagIcon = null;
                        } else if (3 == data.getlive_status() || 6 == data.getlive_status()) {
                            tag.tagText = "直播中";
                            tag.tagColor = "#FF3644";
                            tag.tagIcon = null;
                        } else if (data.getlive_status() == 0 || data.getlive_status() == 1 || data.getlive_status() == 2) {
                            if (data.getIs_book() == 0) {
                                tag.tagText = "预约";
                                tag.tagColor = "#5A9BF5";
                                tag.tagIcon = null;
                            } else {
                                tag.tagText = "已预约";
                                tag.tagColor = "#5A9BF5";
                                tag.tagIcon = null;
                            }
                        }
                        break;

                    case 17:
                        // Type 17 uses the same status groups as type 6 but marks the item as
                        // having no video. It shows ended, live or not-started labels, with no
                        // booking state.
                        vo.hasVideo = false;
                        // 直播（status=4 / status=5: 已结束)
                        if (4 == data.getlive_status() || 5 == data.getlive_status()) {
                            tag.tagText = "已结束";
                            tag.tagColor = "#66000000";
                            tag.tagIcon = null;
                        } else if (3 == data.getlive_status() || 6 == data.getlive_status()) {
                            tag.tagText = "直播中";
                            tag.tagColor = "#FF3644";
                            tag.tagIcon = null;
                        } else if (data.getlive_status() == 0 || data.getlive_status() == 1 || data.getlive_status() == 2) {
                            tag.tagText = "未开始";
                            tag.tagColor = "#66000000";
                            tag.tagIcon = null;
                        }
                        break;

                    default:
                        tag.tagText = null;
                        tag.tagColor = null;
                        tag.tagIcon = null;
                        break;
                }
                // A non-empty subject name overrides whatever the switch chose, in orange. For
                // type 4 with subject name "X", the tag becomes "X" in #FF9800 instead of the red
                // live label; for types 5 and 10 it gives the same result as the switch.
                if (!TextUtils.isEmpty(data.getSubject_name())) {
                    tag.tagText = data.getSubject_name();
                    tag.tagColor = "#FF9800";
                    tag.tagIcon = null;
                }
                // A fresh OverImageTag is assigned on every call that has data, so earlier tags
                // are never mutated.
                vo.overImageTag = tag;
                vo.persons = data.getPersons();
                vo.left_time = data.getLeft_time();
                vo.activity_status = data.getActivity_status();
            }
        }
    }

}
