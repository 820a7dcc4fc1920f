package com.bravero.module.wemedia.activity;

import android.app.ProgressDialog;
import android.content.Context;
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

    boolean recordStarted;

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

        collectionView.setEmptyViewClickListener(v -> {
            recordStarted = true;
            UrlOpener.open(this, "live", "live_record", null);
        });
    }

    private void initToolbar() {
        toolbarTitle.setText(WemediaResources.StringRes.my_live);

        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());
    }

    private InfoStreamContract.ListPresenter createPresenter(Context context, InfoStreamContract.CompleteView view) {
        return new InfoStreamPresenter(view, new LocalVideoDataSource(), null, new GroupMergeStrategy()) {
            @Override
            public void start() {
                super.start();

                view.setPlaceholderLayout(WemediaResources.LayoutRes.placeholder_layout_no_live);

                registerViewObjectCreator(ItemGroup.class, DateViewFactory.getInstance());
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                        ModuleNameExtractor.getInstance(), 4, LiveViewFactory.getInstance());

                registerActionById(WemediaResources.IdRes.vo_action_id_upload, View.class, this::checkNetworkAndUpload);

                registerActionById(WemediaResources.IdRes.vo_action_id_delete, View.class, this::confirmDelete);
            }

            private void checkNetworkAndUpload(Context context, Integer actionKey, View view, ViewObject<?> viewObject) {
                if (BTimeUtils.NetworkUtils.isWifiConnected()) {
                    confirmUpload(context, viewObject);
                } else if (BTimeUtils.NetworkUtils.isMobileConnected()) {
                    RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
                    long size = BTimeUtils.FileUtils.getFileSize(new File(rm.getData().getVideoPath()));
                    DialogUtils.showTwoButtonDialog(context, context.getString(WemediaResources.StringRes.dialog_title_mobile_net),
                            context.getString(WemediaResources.StringRes.dialog_content_mobile_net, BTimeUtils.FileUtils.formatFileSize(size)),
                            context.getString(WemediaResources.StringRes.dialog_button_continue), (d) -> {
                                confirmUpload(context, viewObject);
                            }, context.getString(WemediaResources.StringRes.dialog_button_cancel), null);
                } else {
                    BTimeUtils.ToastHelper.show(WemediaResources.StringRes.net_error);
                }
            }

            private void confirmUpload(Context context, ViewObject<?> viewObject) {
                DialogUtils.showTwoButtonDialog(context, null, context.getString(WemediaResources.StringRes.dialog_content_live_upload),
                        context.getString(WemediaResources.StringRes.dialog_btn_live_upload), (d) -> {
                            startUpload(context, viewObject);

                            RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
                            MaterialUploadTask.getInstance().uploadLiveVideo(rm.getGid(), rm.getData().getVideoPath(),
                                    TextUtils.concat("备份_", rm.getData().getTitle()).toString(), new MaterialUploadTask.UploadListener() {
                                        @Override
                                        public void onProgress(float percent) {
                                            progressDialog.setProgress((int) percent);
                                        }

                                        @Override
                                        public void onSuccess(String uploadToken, long vid) {
                                            progressDialog.dismiss();
                                            updateUploadStatus(viewObject, 290);
                                        }

                                        @Override
                                        public void onError(String reason) {
                                            progressDialog.dismiss();
                                            updateUploadStatus(viewObject, 291);
                                        }
                                    });
                        }, context.getString(WemediaResources.StringRes.dialog_button_cancel), null);
            }

            final void startUpload(Context context, ViewObject<?> viewObject) {
                updateUploadStatus(viewObject, 289);

                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnKeyListener((di, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        DialogUtils.showTwoButtonDialog(context, null, getString(WemediaResources.StringRes.dialog_content_live_abort),
                                getString(WemediaResources.StringRes.dialog_btn_live_abort), (dialog) -> {
                                    di.dismiss();
                                    MaterialUploadTask.getInstance().cancel();

                                    updateUploadStatus(viewObject, 291);
                                }, getString(WemediaResources.StringRes.dialog_button_cancel), null);
                        return true;
                    }
                    return false;
                });
                progressDialog.setMessage(getString(WemediaResources.StringRes.dialog_content_uploading));
                progressDialog.setProgressNumberFormat(null);
                progressDialog.show();
            }

            private void updateUploadStatus(ViewObject<?> viewObject, int uploadStatus) {
                RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
                LiveVideoBackupStatusStore.ensureTrayInitialized().saveStatus(rm.getGid(), uploadStatus);

                MyLiveViewObject myLiveViewObject = (MyLiveViewObject) viewObject;
                myLiveViewObject.uploadStatus = uploadStatus;
                myLiveViewObject.notifyChanged();
            }

            final void confirmDelete(Context ctx, Integer actionKey, View view, ViewObject<?> viewObject) {
                DialogUtils.showTwoButtonDialog(ctx, null,
                        ctx.getString(WemediaResources.StringRes.dialog_content_delete_video),
                        ctx.getString(WemediaResources.StringRes.dialog_button_confirm), (v) -> {
                            RefactorNewsItemModel rm = (RefactorNewsItemModel) viewObject.getData();
                            ApiClientFactory.getApiOfType(7, WemediaApi.class)
                                    .deleteLiveHistory(rm.getGid())
                                    .doOnNext(result -> {
                                        //delete local file
                                        File targetFile = new File(AppConfig.videosDirName, "btime_" + rm.getGid() + ".mp4");
                                        MyLiveActivity.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                MediaStore.Video.Media.DATA + "=?", new String[]{targetFile.getAbsolutePath()});
                                    })
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(result -> {
                                        if (result.errno == 0) {
                                            if (viewObject.getParent() != null && viewObject.getParent() instanceof DateViewObjectGroup) {
                                                DateViewObjectGroup dateViewObjectGroup = (DateViewObjectGroup) viewObject.getParent();
                                                dateViewObjectGroup.removeDataViewObject(viewObject);
                                                dateViewObjectGroup.notifyChanged();
                                            }
                                        } else {
                                            ToastUtil.show(WemediaResources.StringRes.net_error);
                                        }
                                    }, ex -> {
                                        ex.printStackTrace();
                                        ToastUtil.show(WemediaResources.StringRes.net_error);
                                    });
                        }, context.getString(WemediaResources.StringRes.dialog_button_cancel), null);
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (recordStarted && presenter != null) {
            presenter.refresh(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.stop();
        }
    }
}
