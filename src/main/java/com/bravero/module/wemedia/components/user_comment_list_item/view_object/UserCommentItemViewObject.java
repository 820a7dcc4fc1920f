/*
 * Shows one of the user's own comments: the comment text plus the title and first cover image of
 * the news item it belongs to. Tapping the row or its news area opens that news item's URL and
 * logs an event. Long-pressing either one opens a sheet to copy the text or delete the comment.
 * Deletion asks for confirmation, calls the server, and only on success raises an action so the
 * list owner can drop the row.
 */
package com.bravero.module.wemedia.components.user_comment_list_item.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.Comment;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.ActivityUtil;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.ActionSheetDialog;
import common.utils.widget.ExpandableTextView;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 我的评论View Model
 */
public class UserCommentItemViewObject extends ThemedViewObjectBase<UserCommentItemViewObject.ViewHolderImpl> {

    /**
     * Set by the factory. Binding and every click, long-press and delete lambda read it, so it
     * must be non-null by the time the row is bound.
     */
    public Comment comment;

    public UserCommentItemViewObject(Context context, Object object, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        super(context, object, delegateFactory, factory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.rv_user_comment_item;
    }

    @Override
    public void onBindViewHolder(ViewHolderImpl holder) {
        super.onBindViewHolder(holder);
        holder.mContentView.setText(comment.getMessage());
        // The news part may be missing. Each branch resets both title and image, so a recycled row
        // never shows the previous item's content.
        if (comment.getNews() != null) {
            holder.mTitleView.setText(comment.getNews().getTitle());
            // Only the first cover is loaded. A null or empty cover list clears the image instead.
            if (comment.getNews().getCovers() != null && comment.getNews().getCovers().size() > 0) {
                holder.mPhotoView.loadUrl(comment.getNews().getCovers().get(0));
            } else {
                holder.mPhotoView.setImageDrawable(null);
            }
        } else {
            holder.mTitleView.setText("");
            holder.mPhotoView.setImageDrawable(null);
        }
        /**
         * 视频详情点击事件
         */
        holder.layoutVideoArea.setOnClickListener(view -> {
            // The news area and the whole row log the same event name and open the same URL, so
            // the recorded events do not distinguish the two taps.
            QHStatAgent.onEvent(getContext(), "comment_commentlist_click");
            ActionLogger.logAction("comment_commentlist_click");
            if (comment.getNews() != null) {
                // Without a news part, the tap is still logged but nothing is opened.
                UrlOpener.open(getContext(), comment.getNews().getOpen_url());
            }
        });
        /**
         * 视频详情长按事件
         */
        holder.layoutVideoArea.setOnLongClickListener(view -> {
            new ActionSheetDialog.Builder(getContext())
                    .addOption(WemediaResources.StringRes.option_copy, WemediaResources.ColorRes.color2, () -> ActivityUtil.copyToClipboard(getContext(), comment.getMessage()))
                    .addOption(WemediaResources.StringRes.option_delete, WemediaResources.ColorRes.color2, () -> doDelete(WemediaResources.IdRes.vo_action_id_delete_comment, comment))
                    .create().show();
            // Returning true consumes the long press, so no click is delivered after the sheet
            // appears.
            return true;
        });
        /**
         * 列表点击事件
         */
        holder.itemView.setOnClickListener(view -> {
            QHStatAgent.onEvent(getContext(), "comment_commentlist_click");
            ActionLogger.logAction("comment_commentlist_click");
            if (comment.getNews() != null) {
                UrlOpener.open(getContext(), comment.getNews().getOpen_url());
            }
        });
        /**
         * 列表长按事件
         */
        holder.itemView.setOnLongClickListener(view -> {
            new ActionSheetDialog.Builder(getContext())
                    .addOption(WemediaResources.StringRes.option_copy, WemediaResources.ColorRes.color2, () -> ActivityUtil.copyToClipboard(getContext(), comment.getMessage()))
                    .addOption(WemediaResources.StringRes.option_delete, WemediaResources.ColorRes.color2, () -> doDelete(WemediaResources.IdRes.vo_action_id_delete_comment, comment))
                    .create().show();
            return true;
        });
    }

    /**
     * Shows a confirm/cancel dialog in which only the confirm button has a handler. The delete
     * request starts only after confirmation, and actionId is passed through unchanged to the
     * success path.
     */
    private void doDelete(int actionId, Comment comment) {
        DialogUtils.showTwoButtonDialog(getContext(),
                null,
                getContext().getString(WemediaResources.StringRes.dialog_content_delete_comment),
                getContext().getString(WemediaResources.StringRes.dialog_button_confirm),
                view -> {
                    ApiService apiService = ApiClientFactory.getApiOfType(7, ApiService.class);
                    // The comment id and, when present, the news gid identify what to delete. A
                    // missing news part sends null for the gid.
                    apiService
                            .deleteComment("id", comment.getCommentId(), comment.getNews() != null ? comment.getNews().getGid() : null)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(modelBase -> {
                                ModelBase result = modelBase;
                                // An errno of 0 means success, and only then is the action raised
                                // with the comment so the list owner can remove it. Any other
                                // errno shows the server's message and leaves the row in place.
                                if (result.getErrno() == 0) {
                                    raiseAction(actionId, comment);
                                } else {
                                    ToastUtil.show(result.getErrmsg());
                                }
                            }, throwable -> {
                                // Any error from the call is printed and shown as a generic
                                // network error toast. No action is raised, so the row stays.
                                throwable.printStackTrace();
                                ToastUtil.show(WemediaResources.StringRes.net_error);
                            });
                }
                , getContext().getString(WemediaResources.StringRes.dialog_button_cancel),
                null
        );
    }

    /**
     * Looks up the news area, cover image, title and expandable comment text once per inflated
     * layout.
     */
    public static class ViewHolderImpl extends RecyclerView.ViewHolder {

        private GlideImageView mPhotoView;
        private TextView mTitleView;
        private ExpandableTextView mContentView;
        private View layoutVideoArea;

        public ViewHolderImpl(View itemView) {
            super(itemView);
            layoutVideoArea = itemView.findViewById(WemediaResources.IdRes.layout_video_area);
            mPhotoView = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_photo);
            mTitleView = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_title);
            mContentView = (ExpandableTextView) itemView.findViewById(WemediaResources.IdRes.tv_content);
        }
    }
}
