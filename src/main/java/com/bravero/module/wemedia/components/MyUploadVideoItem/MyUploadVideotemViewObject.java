/*
 * Binds one uploaded-video row in a RecyclerView list: its title, a trimmed modification time, the
 * cover image, an optional tag and a status line. The status line's text, colour and extra
 * controls follow the video's review code. The UploadVideo comes in through createViewObject and
 * is kept in a field that every bind reads. Taps on re-edit and delete are not handled here. They
 * go up through raiseAction with an action id and the video, so the list owner decides what
 * happens.
 */
package com.bravero.module.wemedia.components.MyUploadVideoItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.UploadVideo;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

public class MyUploadVideotemViewObject extends ThemedViewObjectBase<MyUploadVideotemViewObject.ViewHolder> {

    /**
     * Only createViewObject sets this, not the constructor, so a row built with the constructor
     * alone has no video to bind.
     */
    private UploadVideo mUploadVideo;
    /**
     * Review codes compared as strings against getReview(). Any other code, null included, falls
     * through to the not-yet-checked look at the end of onBindViewHolder.
     */
    public static String VIDEO_STATUS_UNCHECK = "0";
    public static String VIDEO_STATUS_USE = "1";
    public static String VIDEO_STATUS_NOTAPPLY = "2";
    public static String VIDEO_STATUS_FIRST_CHECK = "3";

    /**
     * Passes the video to the base class as data and also stores it in mUploadVideo, which
     * onBindViewHolder dereferences without a null check.
     */
    public static ViewObject createViewObject(UploadVideo uploadVideo, Context ctx, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        MyUploadVideotemViewObject ret = new MyUploadVideotemViewObject(ctx, uploadVideo, actionDelegateFactory, viewObjectFactory);
        ret.mUploadVideo = uploadVideo;
        return ret;
    }

    public MyUploadVideotemViewObject(Context ctx, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(ctx, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.wemedia_item_my_upload_video;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);

        holder.tv_title.setText(mUploadVideo.getTitle());
        // cut the time off at its last ':' (drops the seconds)
        String times = mUploadVideo.getMtime().substring(0, mUploadVideo.getMtime().lastIndexOf(":"));
        // The trim above needs a non-null getMtime() holding at least one ':'. With none,
        // lastIndexOf returns -1 and substring throws. For example "12:30:45" is shown as "12:30".
        holder.tv_time.setText(times);

        // Holders are recycled, so every bind first resets the edit bar and background to their
        // defaults. Only the not-applied branch below changes them again.
        holder.ll_edit_content.setVisibility(View.GONE);
        holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(WemediaResources.ColorRes.white));
        if (VIDEO_STATUS_UNCHECK.equals(mUploadVideo.getReview())) {
            holder.tv_status.setText(WemediaResources.StringRes.cameraman_video_status_uncheck);
            holder.tv_status.setTextColor(holder.tv_status.getResources().getColor(WemediaResources.ColorRes.c6));
        } else if (VIDEO_STATUS_FIRST_CHECK.equals(mUploadVideo.getReview())) {
            holder.tv_status.setText(WemediaResources.StringRes.cameraman_video_status_first_check);
            holder.tv_status.setTextColor(holder.tv_status.getResources().getColor(WemediaResources.ColorRes.c6));
        } else if (VIDEO_STATUS_USE.equals(mUploadVideo.getReview())) {
            holder.tv_status.setText(WemediaResources.StringRes.cameraman_video_status_use);
            holder.tv_status.setTextColor(holder.tv_status.getResources().getColor(WemediaResources.ColorRes.c10));
        } else if (VIDEO_STATUS_NOTAPPLY.equals(mUploadVideo.getReview())) {
            // For a rejected video the row shows the edit bar and a tinted background. Re-edit is
            // hidden for package items, and getReason() fills the status string's format argument.
            holder.btn_reedit.setVisibility(mUploadVideo.isPackageX() ? View.GONE : View.VISIBLE);
            holder.ll_edit_content.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(WemediaResources.ColorRes.color7));
            holder.tv_status.setText(holder.tv_status.getResources().getString(WemediaResources.StringRes.cameraman_video_status_notapply, mUploadVideo.getReason()));
            holder.tv_status.setTextColor(holder.tv_status.getResources().getColor(WemediaResources.ColorRes.color1));
        } else {
            holder.tv_status.setText(WemediaResources.StringRes.cameraman_video_status_uncheck);
            holder.tv_status.setTextColor(holder.tv_status.getResources().getColor(WemediaResources.ColorRes.c6));
        }

        // The tag shows exactly when the re-edit button of a rejected row is hidden, since both
        // depend on isPackageX().
        holder.tv_tag.setVisibility(mUploadVideo.isPackageX() ? View.VISIBLE : View.GONE);
        holder.iv_cover.loadImage(mUploadVideo.getCover());
        // The listeners are set again on every bind, so a recycled holder always raises actions
        // for the video it shows now.
        holder.btn_reedit.setOnClickListener(v ->
                raiseAction(WemediaResources.IdRes.btn_reedit, mUploadVideo)
        );
        holder.btn_delete.setOnClickListener(v ->
                raiseAction(WemediaResources.IdRes.vo_action_id_delete, mUploadVideo)
        );


    }

    /**
     * Caches the row's child views, looked up once per inflated item by resource ID, so binds
     * don't search the view tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_status;
        GlideImageView iv_cover;
        TextView tv_tag;
        LinearLayout ll_edit_content;
        TextView btn_reedit;
        TextView btn_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_title);
            tv_time = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_time);
            tv_status = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_status);
            iv_cover = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_cover);
            tv_tag = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_tag);
            ll_edit_content = (LinearLayout)itemView.findViewById(WemediaResources.IdRes.ll_edit_content);
            btn_reedit = (TextView)itemView.findViewById(WemediaResources.IdRes.btn_reedit);
            btn_delete = (TextView)itemView.findViewById(WemediaResources.IdRes.btn_delete);
        }
    }
}
