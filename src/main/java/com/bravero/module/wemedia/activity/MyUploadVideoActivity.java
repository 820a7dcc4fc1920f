/*
 * Shows a list of uploaded videos fed by UploadVideoDataSource through an InfoStreamPresenter
 * subclass, with a no-video layout when the list is empty. setContentView binds the views.
 * onPostInflation then builds the presenter on a CollectionViewDelegate around the list and starts
 * it, and onDestroy stops it. Each item has a delete action, which calls the server and drops the
 * item on success. It also has a re-edit action, which opens the re-edit page with request code
 * 10066, and any return under that code refreshes the list.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.feed.UploadVideoDataSource;
import com.bravero.module.wemedia.model.UploadVideo;
import com.bravero.router.Router;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "我的视频")
public class MyUploadVideoActivity extends BaseActivity {
    private CommonCollectionView collectionView;

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.wemedia.R.layout.activity_my_upload_video);
        initViews();
    }

    private void initViews() {
        findViewById(com.bravero.module.wemedia.R.id.layout_back).setOnClickListener(UploadVideoClickListener.create(this));
        ((TextView) findViewById(com.bravero.module.wemedia.R.id.toolbar_title)).setText(com.bravero.module.wemedia.R.string.my_video);
        collectionView = (CommonCollectionView) findViewById(com.bravero.module.wemedia.R.id.collection_view);
        collectionView.setEmptyView(com.bravero.module.wemedia.R.layout.placeholder_layout_no_video);
    }

    /**
     * Created in onPostInflation, so it is null until then; onDestroy checks for that before
     * stopping it.
     */
    InfoStreamContract.ListPresenter presenter;

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter = new UploadVideoListHandler(this, new CollectionViewDelegate(collectionView));
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used by reeditVideo. The list is refreshed whatever the
            // result code is, so a cancelled edit also reloads it.
            case 10066:
                presenter.refresh(true);
                break;
        }
    }

    /**
     * The upload list: an upload can be deleted (through the server) or re-edited.
     */
    static class UploadVideoListHandler extends InfoStreamPresenter {
        private final MyUploadVideoActivity activity;

        UploadVideoListHandler(MyUploadVideoActivity activity, InfoStreamContract.InfoStreamView view) {
            super(view, UploadVideoDataSource.create(), null, new GroupMergeStrategy());
            this.activity = activity;
        }

        @Override
        public void start() {
            // Registration comes before super.start(), so the item factory and both actions are in
            // place when the base presenter starts. The delete action and the re-edit button are
            // both keyed by view id on UploadVideo items.
            registerViewObjectCreator(UploadVideo.class, UploadVideoViewFactory.getInstance());
            registerActionById(com.bravero.module.wemedia.R.id.vo_action_id_delete, UploadVideo.class, UploadVideoItemBinder.create(this));
            registerActionById(com.bravero.module.wemedia.R.id.btn_reedit, UploadVideo.class, UploadVideoItemClickBinder.create(this));
            super.start();
        }

        static void deleteVideo(UploadVideoListHandler owner, Context context, int viewObjectId, UploadVideo video, ViewObject<?> viewObject) {
            // Sends the delete on an io thread and handles the reply on the main thread. A null
            // reply is dropped by the filter, so no callback runs for it.
            ApiClientFactory.getApiOfType(7, WemediaApi.class).deletePaike(Integer.valueOf(video.getId())).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(it -> it != null).subscribe(UploadVideoResultAction.create(owner, video), UploadVideoErrorAction.getInstance());
        }

        static void onDeleteResult(UploadVideoListHandler owner, UploadVideo video, ModelBase it) {
            // Errno 0 means success, and every list item whose video id equals the deleted one is
            // removed. Any other errno shows the server's own message instead.
            if (it.getErrno().intValue() == 0) {
                // Drop the deleted video's item from the list
                owner.deleteMatchingItems(UploadVideoFilter.create(video));
                ToastUtil.show("删除成功！");
            } else {
                ToastUtil.show(it.getErrmsg());
            }
        }

        static boolean matchesVideo(UploadVideo video, ViewObject item) {
            // Items with no data never match. Otherwise ids are compared with equals, so two items
            // for the same video are both matched.
            return item.getData() != null && ((UploadVideo) item.getData()).getId().equals(video.getId());
        }

        static Object mapModel(ModelBase model) {
            return model;
        }

        final void reeditVideo(Context context, int viewObjectId, UploadVideo video, ViewObject<?> viewObject) {
            Bundle bundle = new Bundle();
            // VideoReeditActivity reads this int extra as video_id and falls back to 0 when it is
            // absent.
            bundle.putInt("video_id", Integer.valueOf(video.getId()));
            // Opened on the activity rather than the presenter, so the result comes back to this
            // activity's onActivityResult under 10066.
            Router.openForResult(activity, 10066, "wemedia", "video_reedit", bundle);
        }
    }

    // The back arrow closes the page.
    static void onUploadClick(MyUploadVideoActivity activity, View v) {
        activity.finish();
    }
}
