/*
 * Holds the display data for one news list item as public fields that are filled before binding.
 * It also defines the view holder that the single-column and dual-column items both bind into. The
 * holder looks up all its views by id once in its constructor, so each bind only sets their
 * contents.
 */
package com.qihoo.lianxian.list_components.components.NormalNews.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

import java.util.List;

/**
 * 普通新闻列表数据
 */
public abstract class NormalNewsViewObject<T extends RecyclerView.ViewHolder> extends ThemedViewObjectBase<T>
{
    /**
     * 标题
     */
    public String title;
    /**
     * 显示更新时间
     */
    public String updateTime;
    /**
     * 新闻来源
     */
    public String source;

    /**
     * 新闻评论数量
     */
    public String comment;

    /**
     * 新闻图片链接
     */
    public String imgUrl;

    /**
     * 视频时长
     */
    public String videoDuring;

    /**
     * 新闻是否含有直播
     */
    public boolean hasLiveTag;

    /**
     * 新闻是否含有专题
     */
    public boolean hasTopicTag;

    /**
     * 新闻标签
     */
    public String eventTag;

    /**
     * 新闻阅读时间
     * 为0代表没看过该文章
     */
    public long readTime;

    /**
     * 用来显示新闻关键词
     */
    public List<String> keyWordList;

    /**
     * Publish time string. Binding hides the time label when this is empty and otherwise shows it
     * formatted by TimeUtils.formatTime.
     */
    public String pdate;

    /**
     * Author avatar URL. A null or empty value hides the avatar view during binding.
     */
    public String author_img;

    public NormalNewsViewObject (Context context, Object data, ActionDelegate adapter)
    {
        super(context, data, adapter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        GlideImageView newsImg;
        TextView newsTitle;
        TextView updateTime;
        TextView newsSourceTxt;
        TextView commentNumTxt;
        ImageView delImg;
        TextView newsTypeTxt;
        TextView tagTv;
        GlideImageView user_img;
        TextView newsDislike;

        /**
         * findViewById returns null for an id the inflated layout lacks, so a field stays null
         * unless its layout contains that view. A binder must touch only the views its own layout
         * defines.
         */
        public ViewHolder (View itemView)
        {
            super(itemView);
            newsImg = (GlideImageView) itemView.findViewById(R.id.nj);
            newsTitle = (TextView) itemView.findViewById(R.id.nk);
            updateTime = (TextView) itemView.findViewById(R.id.r3);
            newsSourceTxt = (TextView) itemView.findViewById(R.id.r2);
            commentNumTxt = (TextView) itemView.findViewById(R.id.a16);
            delImg = (ImageView) itemView.findViewById(R.id.ne);
            newsTypeTxt = (TextView) itemView.findViewById(R.id.nh);
            tagTv = (TextView) itemView.findViewById(R.id.a19);
            user_img = (GlideImageView) itemView.findViewById(R.id.hu);
            newsDislike = (TextView) itemView.findViewById(R.id.a17);
        }
    }
}
