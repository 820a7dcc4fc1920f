/*
 * Holds the item data shared by the list view objects built on ThemedViewObjectBase: title,
 * images, author, source, tags, dates and counts, kept as public fields. The subclasses read these
 * fields in onBindViewHolder to decide each view's content and visibility.
 */
package com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.factory.ShareClickFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.model.news.TagSubject;

import java.util.List;

public abstract class RefactorBaseViewObject<T extends RecyclerView.ViewHolder> extends ThemedViewObjectBase<T> {

    public RefactorBaseViewObject(Context context, Object originViewModel, ShareClickFactory shareClickFactory) {
        super(context, originViewModel, shareClickFactory);
    }

    @Override
    protected void setParent(ViewObject parent) {
        super.setParent(parent);
    }


    public String title;

    public String imgUrl;

    /**
     * Defaults to true, so the delete container is visible unless this is cleared.
     */
    public boolean has_del = true;

    public String comment;
    public String source;

    /**
     * 用户头像
     */
    public String author_img;

    //下面的那个视频观看数量
    public String watches;

    /**
     * 视频 discover
     */
    public boolean hasVideo;

    public int tag_status;
    public String pdate;

    /**
     * Each entry's name and str_color feed the coloured tag line. Two or more entries also hide
     * the timestamp.
     */
    public List<TagList> tag_list;



    public TagSubject tagSubject;

    /**
     * Subclasses compare this with 0 to pick the title colour, so it must stay non-null; it
     * defaults to 0.
     */
    public Long readTime = 0L;
    public List<String> pics;
    //读取的文案
    public String readers;
}
