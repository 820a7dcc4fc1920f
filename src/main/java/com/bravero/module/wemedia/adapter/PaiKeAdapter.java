/*
 * Shows picked local media (images, videos, audio) as a grid of cells followed by an add cell, and
 * starts uploading an item when its cell is bound and the network allows. Each item keeps its
 * upload state in its LocalMediaExtra: status 1 while uploading, 2 on success and 3 on failure,
 * plus an int percent of progress. Upload callbacks update that object, store it in
 * MaterialUploadTask and post a MaterialUploadTask.MediaType event on QEventBus, but they never
 * touch the views, so a cell shows the new state only when it is rebound. Deleting asks for
 * confirmation first, then removes the same index from two parallel lists. The listener receives
 * the add, delete and retry actions.
 */
package com.bravero.module.wemedia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.model.BT_UploadResult;
import com.bravero.common.videosdk.upload.UploadListener;
import com.bravero.common.videosdk.upload.UploadManager;
import com.bravero.logger.Logger2;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.activity.PaiKeActivity;
import com.bravero.module.wemedia.model.ID;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import common.utils.eventbus.QEventBus;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.dialog.DialogUtil;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaiKeAdapter extends RecyclerView.Adapter<PaiKeAdapter.ViewHolder> {

    /**
     * Parallel to localMediaList: index i in both lists refers to the same picked item. Deletion
     * removes the same index from each, so callers must keep the two lists in the same order and
     * length.
     */
    CopyOnWriteArrayList<LocalMediaExtra> mediaExtras = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<LocalMedia> localMediaList = new CopyOnWriteArrayList<>();
    /**
     * Upper bound on media items; once it is reached, the add cell disappears.
     */
    private int maxSelect = 9;
    private LayoutInflater inflater;
    PicActionListener listener;
    Context context;
    /**
     * Left null by the two-argument constructor, and in that case passed as null to every upload
     * call.
     */
    private String appId;

    public interface PicActionListener {

        void onAddPicClick();

        void onPicDeleted();

        /**
         * Optional; the default does nothing, so hosts that only handle add and delete need not
         * implement it.
         */
        default void onRetryClick() {
        }
    }

    public PaiKeAdapter(Context context, PicActionListener addPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = addPicClickListener;
    }

    public PaiKeAdapter(Context context, PicActionListener addPicClickListener, String app_id) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = addPicClickListener;
        this.appId = app_id;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setMediaExtras(CopyOnWriteArrayList<LocalMediaExtra> mediaExtras) {
        // Replaces the list reference without refreshing the view; callers must notify the adapter
        // themselves.
        this.mediaExtras = mediaExtras;
    }

    public void setLocalMediaList(CopyOnWriteArrayList<LocalMedia> mediaList) {
        // Like setMediaExtras, this keeps the reference and does not refresh, so it must be set in
        // step with mediaExtras.
        this.localMediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while below maxSelect. With maxSelect 9, three items give
        // four cells, with the add cell at position 3; nine items give nine cells and no add cell.
        return mediaExtras.size() < maxSelect ? mediaExtras.size() + 1 : mediaExtras.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Type 1 marks the add cell and 2 a media cell; onBindViewHolder branches on this value.
        return isAddPosition(pos) ? 1 : 2;
    }

    private boolean isAddPosition(int pos) {
        // The add cell is the slot right after the last media item, so it exists only when
        // getItemCount has added that slot.
        return pos == mediaExtras.size();
    }

    @Override
    public PaiKeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View v = inflater.inflate(WemediaResources.LayoutRes.gv_filter_image, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PaiKeAdapter.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 1) {
            // The add cell hides the delete button, progress bar and failure overlay, since the
            // holder may have shown a media item before.
            viewHolder.mImg.setImageResource(WemediaResources.DrawableRes.addimg_1x);
            viewHolder.mImg.setOnClickListener(PaiKeClickListener.create(this));
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.container_failed.setVisibility(View.GONE);
        } else {

            final LocalMediaExtra localMediaExtra = mediaExtras.get(position);
            final LocalMedia media = localMediaExtra.getLocalMedia();
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setOnClickListener(PaiKeHolderClickListener.create(this, viewHolder, media));
            // A compressed file wins, then a cut file, then the original. For example, an image
            // that is both cut and compressed shows its compress path, while one that is only cut
            // shows its cut path.
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // The byte length is divided by 1024 with integer division, so a 1500-byte file
                // logs as 1k.
                Logger2.logWarningWithTag("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Logger2.logWarningWithTag("压缩地址::", media.getCompressPath());
            }
            Logger2.logWarningWithTag("原图地址::", media.getPath());
            if (media.isCut()) {
                Logger2.logWarningWithTag("裁剪地址::", media.getCutPath());
            }

            // Audio has no thumbnail, so a fixed placeholder is shown instead of loading the path
            // with Glide.
            if (media.getMimeType() == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(WemediaResources.DrawableRes.audio_placeholder);
            } else {
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(WemediaResources.DrawableRes.image_placeholder)
                                .centerCrop()
                        )
                        .into(viewHolder.mImg);
            }

            // Binding starts an upload only when mobile data is allowed or Wi-Fi is on. The item
            // must also still be at status 0, with a media type that MaterialUploadTask does not
            // report as selected. Items whose status has moved past 0 are not restarted on rebind.
            if (MaterialUploadTask.allowMobileNetwork || BTimeUtils.ThreadCompat.isWifi()) {
                if (!MaterialUploadTask.isSelected(media.getMimeType()) && localMediaExtra.getStatus() == 0) {
                    uploadMedia(viewHolder, localMediaExtra);
                }
            } else {
                // Without Wi-Fi and without mobile permission, any item not yet finished is marked
                // 3 so the retry overlay appears; finished items keep status 2.
                if (2 != localMediaExtra.getStatus()) {
                    localMediaExtra.setStatus(3);
                }
            }

            // This runs after uploadMedia, so an image or audio upload that has just set status 1
            // shows its progress bar on this same bind.
            updateItemStatus(localMediaExtra, viewHolder);

            // Tapping a media cell goes to onAltClick, which retries, asks about mobile data or
            // shows a toast.
            viewHolder.itemView.setOnClickListener(PaiKeAltClickListener.create(this));
        }
    }

    static void onPaiKeClick(PaiKeAdapter adapter, View v) {
        adapter.listener.onAddPicClick();
    }

    static void onHolderClick(PaiKeAdapter adapter, ViewHolder viewHolder, LocalMedia media, View view) {
        // The confirm button carries a listener built from this adapter, the holder and the media;
        // the cancel button has none, so cancelling only closes the dialog.
        DialogUtil.showConfirmDialog(adapter.context, "\u5220\u9664\u63d0\u9192",
                "\u786e\u8ba4\u8981\u5220\u9664\u6b64\u5185\u5bb9\u5417\uff1f",
                adapter.context.getString(WemediaResources.StringRes.dialog_button_confirm),
                PaiKeMediaClickListener.create(adapter, viewHolder, media),
                adapter.context.getString(WemediaResources.StringRes.dialog_button_cancel), null);
    }

    static void onMediaClick(PaiKeAdapter adapter, ViewHolder viewHolder, LocalMedia media, View view) {
        // The position is read at click time rather than captured at bind time, so it matches the
        // current list after earlier deletions. NO_POSITION, which is reported when the holder is
        // no longer bound to a row, skips the removal.
        int index = viewHolder.getAdapterPosition();
        if (index != RecyclerView.NO_POSITION) {
            adapter.mediaExtras.remove(index);
            adapter.localMediaList.remove(index);
            // Clears the selected mark that MaterialUploadTask keeps for this media type.
            MaterialUploadTask.clearSelected(media.getMimeType());
            // A full refresh renumbers the cells and brings the add cell back if the count has
            // dropped below maxSelect.
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onPicDeleted();
            }
        }
    }

    static void onAltClick(PaiKeAdapter adapter, View v) {
        if (adapter.listener != null && adapter.context != null) {
            // On Wi-Fi, or on mobile data when it is allowed and connected, the tap retries.
            // Connected without that permission opens the mobile-data dialog, and offline shows a
            // toast.
            if (BTimeUtils.ThreadCompat.isWifi() || (MaterialUploadTask.allowMobileNetwork && BTimeUtils.ThreadCompat.isConnected())) {
                adapter.listener.onRetryClick();
            } else if (BTimeUtils.ThreadCompat.isConnected()) {
                adapter.notifyActivity();
            } else {
                BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
            }
        }
    }

    /**
     * Dispatches by MIME type; any type other than image, video or audio does nothing. In each
     * branch, being offline marks the item 3, shows a toast and stores it through
     * MaterialUploadTask, so the failure overlay appears on the next bind.
     */
    private void uploadMedia(final ViewHolder viewHolder, final LocalMediaExtra localMediaExtra) {
        int mimeType = localMediaExtra.getLocalMedia().getMimeType();
        if (mimeType == PictureMimeType.ofImage()) {
            if (BTimeUtils.ThreadCompat.isWifi() || (MaterialUploadTask.allowMobileNetwork && BTimeUtils.ThreadCompat.isConnected())) {
                LocalMedia picked = localMediaExtra.getLocalMedia();
                // Uploads the compressed file if there is one, else the cut file, else the
                // original, the same order used for the thumbnail.
                uploadImage(picked.isCompressed() ? picked.getCompressPath() : (picked.isCut() ? picked.getCutPath() : picked.getPath()), localMediaExtra);
            } else if (BTimeUtils.ThreadCompat.isConnected()) {
                notifyActivity();
            } else {
                localMediaExtra.setStatus(3);
                BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
                // 断网失败，缓存后，失败ui
                MaterialUploadTask.addImage(localMediaExtra);
            }

        } else if (mimeType == PictureMimeType.ofVideo()) {
            if (BTimeUtils.ThreadCompat.isWifi() || (MaterialUploadTask.allowMobileNetwork && BTimeUtils.ThreadCompat.isConnected())) {
                // Videos upload from the original path whether or not a compressed file exists.
                uploadVideo(viewHolder, localMediaExtra.getLocalMedia().getPath(), localMediaExtra);
            } else if (BTimeUtils.ThreadCompat.isConnected()) {
                notifyActivity();
            } else {
                localMediaExtra.setStatus(3);
                BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
                MaterialUploadTask.addVideo(localMediaExtra);
            }
        } else if (mimeType == PictureMimeType.ofAudio()) {
            if (BTimeUtils.ThreadCompat.isWifi() || (MaterialUploadTask.allowMobileNetwork && BTimeUtils.ThreadCompat.isConnected())) {
                uploadAudio(localMediaExtra.getLocalMedia().getPath(), localMediaExtra);
            } else if (BTimeUtils.ThreadCompat.isConnected()) {
                notifyActivity();
            } else {
                localMediaExtra.setStatus(3);
                BTimeUtils.VersionCompat.showToast(WemediaResources.StringRes.net_exception);
                MaterialUploadTask.addAudio(localMediaExtra);
            }
        }
    }

    final void notifyActivity() {
        // The mobile-data dialog is shown only when the adapter is hosted by a PaiKeActivity that
        // is not finishing; in any other context nothing happens.
        if (context != null && context instanceof PaiKeActivity && !((PaiKeActivity) context).isFinishing()) {
            ((PaiKeActivity) context).showMobileNetDialog();
        }
    }

    /**
     * Maps status to the cell's overlays. Status 1 shows the progress bar; 3 shows the retry
     * overlay with its icon and tip; 2 hides both. Any other value shows the waiting text without
     * icon or tip. Every branch leaves the delete button visible.
     */
    private void updateItemStatus(LocalMediaExtra localMediaExtra, ViewHolder viewHolder) {
        if (localMediaExtra.getStatus() == 1) {// 上传中
            viewHolder.progressBar.setProgress(localMediaExtra.getProgress());
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.container_failed.setVisibility(View.GONE);
            viewHolder.iv_del.setVisibility(View.VISIBLE);
        } else if (localMediaExtra.getStatus() == 3) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.container_failed.setVisibility(View.VISIBLE);
            viewHolder.tv_replay.setText("点击重试");
            viewHolder.tv_replay.setCompoundDrawablesWithIntrinsicBounds(WemediaResources.DrawableRes.ic_replay, 0, 0, 0);
            viewHolder.tv_tips.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setVisibility(View.VISIBLE);
        } else if (localMediaExtra.getStatus() == 2) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.container_failed.setVisibility(View.GONE);
            viewHolder.iv_del.setVisibility(View.VISIBLE);
        } else {// 未开始，或内部错误
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.container_failed.setVisibility(View.VISIBLE);
            viewHolder.tv_replay.setText("等待上传中...");
            viewHolder.tv_replay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tv_tips.setVisibility(View.GONE);
            viewHolder.iv_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One holder type serves both the add cell and media cells, so binding must set every view it
     * relies on.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView iv_del;
        ProgressBar progressBar;
        TextView tv_tips;
        View container_failed;
        TextView tv_replay;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(WemediaResources.IdRes.fiv);
            iv_del = (ImageView) view.findViewById(WemediaResources.IdRes.iv_del);
            tv_tips = (TextView) view.findViewById(WemediaResources.IdRes.tv_tips);
            tv_replay = (TextView) view.findViewById(WemediaResources.IdRes.tv_replay);
            progressBar = (ProgressBar) view.findViewById(WemediaResources.IdRes.progressBar);
            container_failed = view.findViewById(WemediaResources.IdRes.container_failed);
        }
    }

    //上传视频
    private void uploadVideo(final ViewHolder viewHolder, String path, final LocalMediaExtra localMediaExtra) {
        // Each callback stores the item through MaterialUploadTask and posts a video MediaType
        // event, so listeners read the state from there rather than from this adapter.
        UploadManager.startUpload(path, "mp4", appId, 1, new UploadListener() {

            @Override
            public void onProgress(float percent) {
                // The float percent is truncated, so 42.7 becomes 42.
                localMediaExtra.setProgress((int) percent);
                localMediaExtra.setStatus(1);
                MaterialUploadTask.addVideo(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofVideo()));
            }

            @Override
            public void onSuccess(String newPath, long sizeInKB, BT_UploadResult result) {
                localMediaExtra.setProgress(100);
                // The id comes from the upload result, whereas images reuse their returned URL as
                // id.
                localMediaExtra.setId(result.getId());
                localMediaExtra.setStatus(2);
                MaterialUploadTask.addVideo(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofVideo()));
            }

            @Override
            public void onError(String code, String msg, String path) {
                MaterialUploadTask.videoSelected = false;
                localMediaExtra.setStatus(3);
                MaterialUploadTask.addVideo(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofVideo()));
                if (!TextUtils.isEmpty(code)) {
                    // The toast shows the error code, not msg, and only when the code is
                    // non-empty.
                    ToastUtil.show(code);
                }
            }

        });
    }

    //上传图片
    private void uploadImage(String path, final LocalMediaExtra localMediaExtra) {
        // The flag and status 1 are set before the upload begins, so the bind that triggered it
        // already draws the progress bar.
        MaterialUploadTask.imageSelected = true;
        localMediaExtra.setStatus(1);
        MaterialUploadTask.addImage(localMediaExtra);
        MaterialUploadTask.getInstance().uploadFile(path, appId, new MaterialUploadTask.UploadListener() {

            @Override
            public void onProgress(float percent) {
                localMediaExtra.setProgress((int) percent);
                localMediaExtra.setStatus(1);
                MaterialUploadTask.addImage(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofImage()));
            }

            @Override
            public void onSuccess(String url, long size_b) {
                MaterialUploadTask.imageSelected = false;
                localMediaExtra.setProgress(100);
                localMediaExtra.setFname(url);
                localMediaExtra.setSize(size_b);
                // The returned URL serves as both file name and id; the size is in bytes.
                localMediaExtra.setId(url);
                localMediaExtra.setStatus(2);
                MaterialUploadTask.addImage(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofImage()));
            }

            @Override
            public void onError(String error) {
                MaterialUploadTask.imageSelected = false;
                localMediaExtra.setStatus(3);
                MaterialUploadTask.addImage(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofImage()));
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.show(error);
                }
            }
        });
    }

    private void uploadAudio(String audioPath, final LocalMediaExtra localMediaExtra) {
        MaterialUploadTask.audioSelected = true;
        localMediaExtra.setStatus(1);
        MaterialUploadTask.addAudio(localMediaExtra);
        MaterialUploadTask.getInstance().uploadAudio(audioPath, appId, false, false, new MaterialUploadTask.UploadListener() {
            @Override
            public void onProgress(float percent) {
                localMediaExtra.setProgress((int) percent);
                localMediaExtra.setStatus(1);
                MaterialUploadTask.addAudio(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofAudio()));
            }

            @Override
            public void onSuccess(String fname, long size) {
                // Status stays 1 here; only the progress becomes 100.
                localMediaExtra.setProgress(100);
                MaterialUploadTask.addAudio(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofAudio()));
                // report the uploaded file to the server; the item only counts as done on its answer
                ActivityUtil.runTask(LocalMediaExtraAction.create(localMediaExtra, size, fname));
            }

            @Override
            public void onError(String error) {
                MaterialUploadTask.audioSelected = false;
                localMediaExtra.setStatus(3);
                MaterialUploadTask.addAudio(localMediaExtra);
                QEventBus.getEventBus().post(new MaterialUploadTask.MediaType(PictureMimeType.ofAudio()));
                // Audio failures show a fixed message, while image failures show the returned
                // error text.
                ToastUtil.show(WemediaResources.StringRes.audio_upload_failed);
            }
        });
    }
}
