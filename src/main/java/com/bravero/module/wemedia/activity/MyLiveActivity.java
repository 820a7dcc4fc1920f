/*
 * Shows locally recorded lives grouped by date, with per-row backup upload and server-side
 * deletion. onPostInflation builds and starts LiveListHandler. Its empty-view click opens live
 * recording and sets recordStarted, so later resumes force a refresh. An upload checks the
 * network, asks for confirmation, then runs MaterialUploadTask behind a progress dialog held on
 * the activity. Each upload state is saved in LiveVideoBackupStatusStore by gid and mirrored on
 * the row. A successful delete removes the row from its date group, and a result with errno 0 also
 * removes the matching MediaStore video entry.
 */
package com.bravero.module.wemedia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.info.datasource.DateViewObjectGroup;
import com.bravero.module.wemedia.components.MyLiveViewObject;
import com.bravero.module.wemedia.feed.LocalVideoDataSource;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;

import common.utils.cache.LiveVideoBackupStatusStore;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.AppConfig;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.base.BaseActivity;

import java.io.File;

@ReportName(name = "我的直播")
public class MyLiveActivity extends BaseActivity {

    private TextView toolbarTitle;
    private CommonCollectionView collectionView;
    private InfoStreamContract.ListPresenter presenter;

    /**
     * Set by the empty-view click before recording opens. It is never reset here, so every later
     * resume forces a refresh.
     */
    boolean recordStarted;

    /**
     * Null until the first upload starts. startUpload replaces it, and the upload listener and its
     * callbacks update and dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_subscribe_channel_recommend);
        toolbarTitle = (TextView) findViewById(WemediaResources.IdRes.toolbar_title);
        collectionView = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        initToolbar();

        presenter = createPresenter(this, new CollectionViewDelegate(collectionView));
        presenter.start();

        // The click is wired after start(), on the view that shows when the list is empty.
        collectionView.setEmptyViewClickListener(LiveRefreshClickListener.create(this));
    }

    static void handleRefreshClick(MyLiveActivity activity, View view) {
        activity.recordStarted = true;
        // The flag is set before leaving, so coming back through onResume reloads the list with
        // any new recording.
        UrlOpener.open(activity, "live", "live_record", null);
    }

    private void initToolbar() {
        toolbarTitle.setText(WemediaResources.StringRes.my_live);

        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(LiveClickListener.create(this));
    }

    private InfoStreamContract.ListPresenter createPresenter(Context context, InfoStreamContract.CompleteView view) {
        return new LiveListHandler(this, view);
    }

    /**
     * The list presenter of the recorded lives: upload of a backup and deletion of a record.
     */
    static final class LiveListHandler extends InfoStreamPresenter {
        private final MyLiveActivity activity;
        /**
         * Kept so start() can set the no-live placeholder on the same view the base presenter
         * drives.
         */
        private final InfoStreamContract.CompleteView view;

        LiveListHandler(MyLiveActivity activity, InfoStreamContract.CompleteView view) {
            super(view, new LocalVideoDataSource(), null, new GroupMergeStrategy());
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void start() {
            super.start();

            view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_no_live);

            registerViewObjectCreator(ItemGroup.class, DateViewFactory.getInstance());
            // RefactorNewsItemModel rows get LiveViewFactory views through a creator keyed by
            // ModuleNameExtractor. ItemGroup entries above get the date views.
            registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                    ModuleNameExtractor.getInstance(), 4, LiveViewFactory.getInstance());

            registerActionById(WemediaResources.IdRes.vo_action_id_upload, View.class, LiveViewBinder.create(this));

            registerActionById(WemediaResources.IdRes.vo_action_id_delete, View.class, LiveViewClickBinder.create(this));
        }

        static void handleViewAction(LiveListHandler owner, Context context, Integer actionKey, View view, ViewObject<?> viewObject) {
            // On Wi-Fi the upload confirmation shows at once. On mobile data a warning first
            // states the local file's formatted size, and its continue button leads on. With no
            // connection only a network-error toast shows.
            if (BTimeUtils.NetworkUtils.isWifiConnected()) {
                owner.confirmUpload(context, viewObject);
            } else if (BTimeUtils.NetworkUtils.isMobileConnected()) {
                RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
                // The size is read from the local file at the row's video path, so the warning
                // shows the bytes the upload would use.
                long size = BTimeUtils.FileUtils.getFileSize(new File(rm.getData().getVideoPath()));
                DialogUtils.showTwoButtonDialog(context, context.getString(WemediaResources.StringRes.dialog_title_mobile_net),
                        context.getString(WemediaResources.StringRes.dialog_content_mobile_net, BTimeUtils.FileUtils.formatFileSize(size)),
                        context.getString(WemediaResources.StringRes.dialog_button_continue),
                        LiveItemClickListener.create(owner, context, viewObject),
                        context.getString(WemediaResources.StringRes.dialog_button_cancel), null);
            } else {
                BTimeUtils.ToastHelper.show(WemediaResources.StringRes.net_error);
            }
        }

        static void handleItemClick(LiveListHandler owner, Context context, ViewObject<?> viewObject, View view) {
            owner.confirmUpload(context, viewObject);
        }

        private void confirmUpload(Context context, ViewObject<?> viewObject) {
            // There is no title, and the cancel button has no listener, so cancelling only closes
            // the dialog.
            DialogUtils.showTwoButtonDialog(context, null, context.getString(WemediaResources.StringRes.dialog_content_live_upload),
                    context.getString(WemediaResources.StringRes.dialog_btn_live_upload),
                    LiveContextClickListener.create(this, context, viewObject),
                    context.getString(WemediaResources.StringRes.dialog_button_cancel), null);
        }

        static void handleContextClick(LiveListHandler owner, Context context, ViewObject<?> viewObject, View view) {
            // startUpload runs first so activity.progressDialog exists before any upload callback
            // touches it.
            owner.startUpload(context, viewObject);

            RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
            MaterialUploadTask.getInstance().uploadLiveVideo(rm.getGid(), rm.getData().getVideoPath(),
                    TextUtils.concat("备份_", rm.getData().getTitle()).toString(), new MaterialUploadTask.UploadListener() {
                        @Override
                        public void onProgress(float percent) {
                            // The float is truncated by the int cast, e.g. 42.7 shows as 42.
                            owner.activity.progressDialog.setProgress((int) percent);
                        }

                        @Override
                        public void onSuccess(String uploadToken, long vid) {
                            owner.activity.progressDialog.dismiss();
                            // Success stores 290; the error path below stores 291, the same value
                            // an aborted upload gets.
                            owner.updateUploadStatus(viewObject, 290);
                        }

                        @Override
                        public void onError(String reason) {
                            owner.activity.progressDialog.dismiss();
                            owner.updateUploadStatus(viewObject, 291);
                        }
                    });
        }

        final void startUpload(Context context, ViewObject<?> viewObject) {
            // Status 289 is stored and shown before the dialog appears.
            updateUploadStatus(viewObject, 289);

            ProgressDialog progressDialog = new ProgressDialog(context);
            activity.progressDialog = progressDialog;
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Outside touches cannot close the dialog, and the back key goes to handleKey. The
            // null number format hides the numeric progress text and leaves only the bar.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(LiveKeyListener.create(this, context, viewObject));
            progressDialog.setMessage(activity.getString(WemediaResources.StringRes.dialog_content_uploading));
            progressDialog.setProgressNumberFormat(null);
            progressDialog.show();
        }

        static boolean handleKey(LiveListHandler owner, Context context, ViewObject<?> viewObject,
                                 DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts only on the back key's ACTION_UP. Returning true consumes it so the progress
            // dialog stays open behind the abort prompt; other keys return false and get default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                DialogUtils.showTwoButtonDialog(context, null, owner.activity.getString(WemediaResources.StringRes.dialog_content_live_abort),
                        owner.activity.getString(WemediaResources.StringRes.dialog_btn_live_abort),
                        LiveDialogClickListener.create(owner, dialog, viewObject),
                        owner.activity.getString(WemediaResources.StringRes.dialog_button_cancel), null);
                return true;
            }
            return false;
        }

        static void handleDialogClick(LiveListHandler owner, DialogInterface dialog, ViewObject<?> viewObject, View view) {
            // The dialog passed in is the progress dialog. Confirming the abort closes it, cancels
            // the shared upload task, and stores 291 as an upload error would.
            dialog.dismiss();
            MaterialUploadTask.getInstance().cancel();

            owner.updateUploadStatus(viewObject, 291);
        }

        /**
         * The status is saved by gid before the view object is updated, and the cast assumes every
         * row passed here is a MyLiveViewObject.
         */
        private void updateUploadStatus(ViewObject<?> viewObject, int uploadStatus) {
            RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
            LiveVideoBackupStatusStore.ensureTrayInitialized().saveStatus(rm.getGid(), uploadStatus);

            MyLiveViewObject myLiveViewObject = (MyLiveViewObject) viewObject;
            myLiveViewObject.uploadStatus = uploadStatus;
            myLiveViewObject.notifyChanged();
        }

        final void onItemViewAction(Context ctx, Integer actionKey, View view, ViewObject<?> viewObject) {
            // Asks for confirmation before deleting; cancel has no listener and only closes the
            // dialog.
            DialogUtils.showTwoButtonDialog(ctx, null,
                    ctx.getString(WemediaResources.StringRes.dialog_content_delete_video),
                    ctx.getString(WemediaResources.StringRes.dialog_button_confirm),
                    LiveViewClickListener.create(this, viewObject),
                    ctx.getString(WemediaResources.StringRes.dialog_button_cancel), null);
        }

        static void handleViewClick(LiveListHandler owner, ViewObject<?> viewObject, View view) {
            RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
            // doOnNext sits before observeOn, so its action runs on the io thread. The subscribe
            // callbacks run on the main thread.
            ApiClientFactory.getApiOfType(7, WemediaApi.class)
                    .deleteLiveHistory(rm.getGid())
                    .doOnNext(LiveResultAction.create(owner, rm))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(LiveErrorResultAction.create(viewObject), LiveErrorAction.getInstance());
        }

        static void handleErrorResult(ViewObject<?> viewObject, Result result) {
            // errno 0 removes the row only when its parent is a DateViewObjectGroup, then redraws
            // that group. Any other errno shows a network-error toast and keeps the row.
            if (result.errno == 0) {
                if (viewObject.getParent() != null && viewObject.getParent() instanceof DateViewObjectGroup) {
                    DateViewObjectGroup dateViewObjectGroup = (DateViewObjectGroup) viewObject.getParent();
                    dateViewObjectGroup.removeDataViewObject(viewObject);
                    dateViewObjectGroup.notifyChanged();
                }
            } else {
                ToastUtil.show(WemediaResources.StringRes.net_error);
            }
        }

        /**
         * Errors from the request stream land here, print their trace, and show the same toast as
         * a failed result.
         */
        static void handleError(Throwable ex) {
            ex.printStackTrace();
            ToastUtil.show(WemediaResources.StringRes.net_error);
        }

        // Deletes the local copy of the recorded live once the server dropped its record.
        static void handleResult(LiveListHandler owner, RefactorNewsItemModel rm, Result result) {
            if (result.errno != 0) {
                return;
            }
            // The path is built from the gid inside AppConfig.videosDirName. The MediaStore row
            // whose DATA column equals that absolute path is deleted; when no row matches, nothing
            // is removed.
            File targetFile = new File(AppConfig.videosDirName, "btime_" + rm.getGid() + ".mp4");
            owner.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[]{targetFile.getAbsolutePath()});
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each resume after recording was opened forces a refresh, as long as the presenter
        // exists.
        if (recordStarted && presenter != null) {
            presenter.refresh(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter stays null if onPostInflation never ran, hence the check.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
