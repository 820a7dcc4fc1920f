/*
 * Renders one text-only news row: title, source, an optional comment count and an optional delete
 * icon. Taps open the item's URL and record a statistics event. The factory must set the public
 * model field before the row is bound, because binding dereferences it without a null check. The
 * delete icon removes nothing itself; it raises an action id for whatever handles actions on the
 * list.
 */
package com.bravero.module.wemedia.components.non_image.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.NumberFormatUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

/**
 * 无图模式viewobject
 */
public class NonImageViewObject extends ThemedViewObjectBase<NonImageViewObject.ViewHolderImpl> {

    /**
     * Typed reference to the bound news model. It stays null until the factory assigns it.
     */
    public RefactorNewsItemModel model;

    public NonImageViewObject(Context context, Object object, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        super(context, object, delegateFactory, factory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.rv_non_image;
    }

    @Override
    public void onBindViewHolder(ViewHolderImpl holder) {
        super.onBindViewHolder(holder);
        // Rows are recycled, so visibility is set in both directions on every bind instead of only
        // being shown when needed.
        holder.ivDelete.setVisibility(model.isDelete() ? View.VISIBLE : View.GONE);
        holder.ivDelete.setOnClickListener(view -> raiseAction(WemediaResources.IdRes.vo_action_id_delete));

        // When the data part is missing, the text is set to null, so a recycled row does not keep
        // an old title or source.
        holder.tvVideoTitle.setText(model.getData() != null ? model.getData().getTitle() : null);
        holder.tvSource.setText(model.getData() != null ? model.getData().getSource() : null);
        // The comment count prefers the ext part and falls back to the data part. An empty string
        // or exactly "0" counts as no comments. For example, ext "0" with data "12" shows the data
        // count, while "0" in both hides the label.
        if (model.getExt() != null && !TextUtils.isEmpty(model.getExt().getComments()) && !model.getExt().getComments().equals("0")) {
            // The raw count string goes through NumberFormatUtil.formatCount, and the comment
            // suffix is appended to whatever it returns.
            holder.tvComment.setText(NumberFormatUtil.formatCount(model.getExt().getComments()) + "评论");
            holder.tvComment.setVisibility(View.VISIBLE);
        } else if (model.getData() != null && !TextUtils.isEmpty(model.getData().getComments()) && !model.getData().getComments().equals("0")) {
            holder.tvComment.setText(NumberFormatUtil.formatCount(model.getData().getComments()) + "评论");
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        // A tap opens the model's URL, then logs the same homepage value as the event id to both
        // the statistics agent and the action log.
        holder.itemView.setOnClickListener(view -> {
            UrlOpener.open(getContext(), model.getOpen_url());
            QHStatAgent.onEvent(getContext(), model.getHomepage());
            ActionLogger.logAction(model.getHomepage());
        });
    }

    /**
     * Looks up the row's four views once per inflated layout, so each bind only sets their
     * contents.
     */
    public static class ViewHolderImpl extends RecyclerView.ViewHolder {

        private TextView tvSource;
        private TextView tvComment;
        private TextView tvVideoTitle;
        private ImageView ivDelete;

        public ViewHolderImpl(View itemView) {
            super(itemView);
            tvSource = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_source);
            tvComment = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_comment);
            tvVideoTitle = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_title);
            ivDelete = (ImageView) itemView.findViewById(WemediaResources.IdRes.iv_delete);
        }
    }
}
