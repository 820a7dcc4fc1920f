/*
 * Binds a news feed item model into a small list row: cover image, title, source, a tag label, a
 * play icon, a comment count and an optional delete button. A tap on the row opens the item's link
 * and logs the click. The nested holder looks up each child view once, and binding then writes to
 * those cached views. The model comes from the public model field rather than the generic data, so
 * whoever creates the object must set it first. The model's data object is assumed non-null, since
 * binding dereferences it from the start.
 */
package com.bravero.module.wemedia.components.feeds_list_item_small.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.NumberFormatUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

public class FeedsItemViewObject extends ThemedViewObjectBase<FeedsItemViewObject.ViewHolderImpl> {

    /**
     * Set by FeedsItemFactory after construction; every bind and every row tap reads through it.
     */
    public RefactorNewsItemModel model;

    public FeedsItemViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.rv_feeds_item_small;
    }

    @Override
    public void onBindViewHolder(ViewHolderImpl holder) {
        super.onBindViewHolder(holder);
        // The empty-string default means a null or empty cover list still leads to a load call.
        // Only the first cover is used.
        String coverImg = "";
        if (model.getData().getCovers() != null && model.getData().getCovers().size() > 0) {
            coverImg = model.getData().getCovers().get(0);
        }
        // Visibility and listener are set on every bind, so a recycled row never keeps the
        // previous item's delete state.
        holder.ivDelete.setVisibility(model.isDelete() ? View.VISIBLE : View.GONE);
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the material rows, the delete action is raised here without a data
                // argument.
                raiseAction(WemediaResources.IdRes.vo_action_id_delete);
            }
        });
        holder.mPhotoView.loadImage(coverImg);
        holder.tvVideoTitle.setText(model.getData().getTitle());
        // The tag view mDurationView shows a duration, an image count or a label, depending on the
        // type. Types 3 and 2 clear the background, while types 5, 10, 20 and 6 set a rounded
        // background.
        switch (model.getType()) {
            // Every branch sets the tag's visibility explicitly, so a recycled row does not keep a
            // visible tag from an earlier item. Types not listed fall to the default case and hide
            // the tag.
            case 1:
                holder.mDurationView.setVisibility(View.GONE);
                break;
            case 3:
                if (!TextUtils.isEmpty(model.getData().getDuration())) {
                    holder.mDurationView.setVisibility(View.VISIBLE);
                    holder.mDurationView.setText(model.getData().getDuration());
                    holder.mDurationView.setBackgroundResource(0);
                } else {
                    holder.mDurationView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (model.getData().getImgs_count() != 0) {
                    holder.mDurationView.setVisibility(View.VISIBLE);
                    // For example, an image count of 5 shows "5" followed by the fixed suffix,
                    // while a count of 0 hides the tag.
                    holder.mDurationView.setText(model.getData().getImgs_count() + "图");
                    holder.mDurationView.setBackgroundResource(0);
                } else {
                    holder.mDurationView.setVisibility(View.GONE);
                }
                break;
            // Types 10 and 5 bind the same way: the subject name when it is non-empty, otherwise a
            // fixed fallback label.
            case 10:
                holder.mDurationView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(model.getData().getSubject_name())) {
                    holder.mDurationView.setText(model.getData().getSubject_name());
                } else {
                    holder.mDurationView.setText("专题");
                }
                holder.mDurationView.setBackgroundResource(WemediaResources.DrawableRes.tag_yellow_rounded_corner);
                break;
            case 5:
                holder.mDurationView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(model.getData().getSubject_name())) {
                    holder.mDurationView.setText(model.getData().getSubject_name());
                } else {
                    holder.mDurationView.setText("专题");
                }
                holder.mDurationView.setBackgroundResource(WemediaResources.DrawableRes.tag_yellow_rounded_corner);
                break;
            case 6:
                // getlive_status values 0 to 2 show one of two gray labels, chosen by whether
                // getIs_book is 0. Values 3 or 6 show a red label, 4 or 5 a gray one, and any
                // other value hides the tag.
                if (model.getData().getlive_status() == 0 || model.getData().getlive_status() == 1 || model.getData().getlive_status() == 2) {
                    if (model.getData().getIs_book() == 0) {
                        holder.mDurationView.setText("预约");
                    } else {
                        holder.mDurationView.setText("已预约");
                    }
                    holder.mDurationView.setVisibility(View.VISIBLE);
                    holder.mDurationView.setBackgroundResource(WemediaResources.DrawableRes.tag_gray_rounded_corner);
                } else if (model.getData().getlive_status() == 3 || model.getData().getlive_status() == 6) {
                    holder.mDurationView.setVisibility(View.VISIBLE);
                    holder.mDurationView.setText("直播中");
                    holder.mDurationView.setBackgroundResource(WemediaResources.DrawableRes.tag_red_rounded_corner);
                } else if (model.getData().getlive_status() == 4 || model.getData().getlive_status() == 5) {
                    holder.mDurationView.setVisibility(View.VISIBLE);
                    holder.mDurationView.setText("回看");
                    holder.mDurationView.setBackgroundResource(WemediaResources.DrawableRes.tag_gray_rounded_corner);
                } else {
                    holder.mDurationView.setVisibility(View.GONE);
                }
                break;
            case 20:
                holder.mDurationView.setVisibility(View.VISIBLE);
                holder.mDurationView.setText("话题");
                holder.mDurationView.setBackgroundResource(WemediaResources.DrawableRes.tag_yellow_rounded_corner);
                break;
            default:
                holder.mDurationView.setVisibility(View.GONE);
                break;
        }
        //根据链接判断是否显示播放icon
        int showPlayView = !TextUtils.isEmpty(model.getOpen_url()) && (model.getOpen_url().contains("/goto/video_news?")
                || model.getOpen_url().contains("/goto/living_room?")) ? View.VISIBLE : View.GONE;
        // The play icon shows only when the open URL is non-empty and contains one of the two goto
        // paths. A null or empty URL hides it.
        holder.mPlayView.setVisibility(showPlayView);
        holder.tvSource.setText(model.getData().getSource());
        // The ext comment count takes priority over the data one, and a missing, empty or "0"
        // value falls through to the next check. For example, ext "0" with data "1200" shows the
        // formatted 1200 followed by the fixed suffix.
        if (model.getExt() != null && !TextUtils.isEmpty(model.getExt().getComments()) && !model.getExt().getComments().equals("0")) {
            holder.tvComment.setText(NumberFormatUtils.formatCount(model.getExt().getComments()) + "评论");
            holder.tvComment.setVisibility(View.VISIBLE);
        } else if (model.getData() != null && !TextUtils.isEmpty(model.getData().getComments()) && !model.getData().getComments().equals("0")) {
            holder.tvComment.setText(NumberFormatUtils.formatCount(model.getData().getComments()) + "评论");
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        // The handler reads the model field at tap time. It opens the link first, then sends the
        // stat event and the action log, both keyed by getHomepage().
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开条目链接并上报点击
                UrlOpener.open(getContext(), model.getOpen_url());
                QHStatAgent.onEvent(getContext(), model.getHomepage());
                ActionLogger.logAction(model.getHomepage());
            }
        });
    }

    /**
     * Caches the row's seven child views once per holder so repeated binds skip the lookups. The
     * layout must contain all seven ids, because binding uses each view without a null check.
     */
    public static class ViewHolderImpl extends RecyclerView.ViewHolder {
        private GlideImageView mPhotoView;
        private GlideImageView mPlayView;
        private TextView mDurationView;
        private TextView tvSource;
        private TextView tvComment;
        private TextView tvVideoTitle;
        private ImageView ivDelete;

        public ViewHolderImpl(View itemView) {
            super(itemView);
            this.mPhotoView = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_photo);
            this.mPlayView = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_play);
            this.mDurationView = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_duration);
            this.tvSource = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_source);
            this.tvComment = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_comment);
            this.tvVideoTitle = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_title);
            this.ivDelete = (ImageView) itemView.findViewById(WemediaResources.IdRes.iv_delete);
        }
    }
}
