package com.bravero.module.wemedia.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * List row for one of the user's live items, with upload, delete and whole-item click actions.
 */
public class MyLiveViewObject extends NewsViewObjectBase<MyLiveViewObject.ViewHolder> {
    public MyLiveViewObject(Context context, Object metaData, ActionDelegateFactory actionDelegateDataFactory, ViewObjectFactory vopFactory) {
        super(context, metaData, actionDelegateDataFactory, vopFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.layout_item_my_live;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Each field below sets both its shown and hidden state, because holders are recycled
        // across items.
        super.onBindViewHolder(holder);
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            holder.mVideoImg.a(imgUrl);
        } else {
            holder.mVideoImg.loadImage(null);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            holder.mNewsSourceTxt.requestLayout();
        } else {
            // Unlike the visible branch, the text is cleared too, so a hidden source never carries
            // a previous item's text.
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }

        if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }

        if (!TextUtils.isEmpty(watches)) {
            holder.mPlayNum.setVisibility(View.VISIBLE);
            holder.mPlayNum.setText(watches);
        } else {
            holder.mPlayNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
        }

        // Duration is only considered when the item has video. Otherwise the whole video block is
        // hidden and tvDuration is left untouched.
        if (hasVideo) {
            holder.llVideoPlay.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(duration)) {
                holder.tvDuration.setVisibility(View.GONE);
            } else {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setText(duration);
            }
        } else {
            holder.llVideoPlay.setVisibility(View.GONE);
        }

        // Upload views appear only for items with a video backup. Without one, both are hidden
        // whatever uploadStatus holds.
        if (hasVideoBackup) {
            // upload status codes: 288 shows only the upload button, 289 uploading, 290 succeeded, 291 failed
            switch (uploadStatus) {
                // For an uploadStatus outside 288 to 291, no case matches. The status text and the
                // upload button then keep the visibility from this holder's last bind.
                case 288:
                    holder.tvUploadStatus.setVisibility(View.GONE);
                    holder.ivLiveUpload.setVisibility(View.VISIBLE);
                    break;
                case 289:
                    holder.tvUploadStatus.setText(getContext().getString(WemediaResources.StringRes.status_uploading));
                    holder.tvUploadStatus.setTextColor(ContextCompat.getColor(getContext(), WemediaResources.ColorRes.c10));
                    holder.tvUploadStatus.setVisibility(View.VISIBLE);
                    holder.ivLiveUpload.setVisibility(View.GONE);
                    break;
                case 290:
                    holder.tvUploadStatus.setText(getContext().getString(WemediaResources.StringRes.status_upload_succeed));
                    holder.tvUploadStatus.setTextColor(ContextCompat.getColor(getContext(), WemediaResources.ColorRes.c6));
                    holder.tvUploadStatus.setVisibility(View.VISIBLE);
                    holder.ivLiveUpload.setVisibility(View.GONE);
                    break;
                // Failure is the only state that shows both the status text and the upload button.
                case 291:
                    holder.tvUploadStatus.setText(getContext().getString(WemediaResources.StringRes.status_upload_failed));
                    holder.tvUploadStatus.setTextColor(ContextCompat.getColor(getContext(), WemediaResources.ColorRes.c5));
                    holder.tvUploadStatus.setVisibility(View.VISIBLE);
                    holder.ivLiveUpload.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            holder.tvUploadStatus.setVisibility(View.GONE);
            holder.ivLiveUpload.setVisibility(View.GONE);
        }

        // Listeners are re-bound on every bind, so a recycled holder's clicks go to the current
        // view object.
        holder.ivLiveUpload.setOnClickListener(MyLiveFirstClickListener.create(this));
        holder.ivLiveDelete.setOnClickListener(MyLiveSecondClickListener.create(this));
        holder.itemView.setOnClickListener(MyLiveThirdClickListener.create(this));
    }

    /**
     * The clicked view is passed along with the upload and delete actions. The item click below
     * sends none.
     */
    static void onUploadClick(MyLiveViewObject vo, View v) {
        vo.raiseAction(WemediaResources.IdRes.vo_action_id_upload, v);
    }

    static void onDeleteClick(MyLiveViewObject vo, View v) {
        vo.raiseAction(WemediaResources.IdRes.vo_action_id_delete, v);
    }

    static void onItemClick(MyLiveViewObject vo, View v) {
        vo.raiseAction(WemediaResources.IdRes.vo_action_id_click);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView mVideoImg;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private TextView tvDuration;
        private LinearLayout llVideoPlay;
        private ImageView ivLiveUpload;
        private ImageView ivLiveDelete;
        private ThemedTextView tvUploadStatus;


        /**
         * findViewById returns null for an id absent from the layout, so each id here must exist
         * in layout_item_my_live with the cast type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mVideoImg = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.video_img);
            mTitleTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.title_txt);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.comment_num);
            tvDuration = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_duration);
            llVideoPlay = (LinearLayout) itemView.findViewById(WemediaResources.IdRes.ll_video_play);
            ivLiveUpload = (ImageView) itemView.findViewById(WemediaResources.IdRes.iv_live_upload);
            ivLiveDelete = (ImageView) itemView.findViewById(WemediaResources.IdRes.iv_live_delete);
            tvUploadStatus = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.tv_upload_status);
        }
    }

    /**
     * This is constructed as MyLiveViewObject but held through the NewsViewObjectBase type so
     * initVo can take it, with the model as both metadata and initVo input.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new MyLiveViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }
}
