/*
 * Shows the user's play history with an edit mode for deleting entries. isEdit is the single
 * switch, and updateActionText applies it in several places. It sets the action label to 编辑 or 完成,
 * shows the clear-all view and hides back while editing, and pushes the flag into
 * HistoryDataSource's static delete mode and into each RefactorNewsItemModel's delete flag.
 * Clearing everything confirms, calls clearHistory and refreshes on success. Deleting one entry
 * sends its gid to decrementHistory, then removes equal items and refreshes.
 * PlayHistoryListHandler is created in onPostInflation and stopped in onDestroy. It loads the list
 * and turns edit mode off when a load comes back empty.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.feed.HistoryDataSource;
import com.bravero.module.wemedia.activity.ArticleModuleExtractor;
import com.bravero.module.wemedia.activity.DateItemFactory;
import com.bravero.module.wemedia.activity.NewsItemModuleKeyExtractor;
import com.bravero.module.wemedia.activity.NonImageItemViewFactory;
import com.bravero.module.wemedia.activity.SmallFeedsItemViewFactory;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import java.util.List;

/**
 * @file MyPlayHistoryActivity
 * @brief 我的播放历史
 */
@RouterExport
@ReportName(name = "历史记录")
public class MyPlayHistoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView mActionView;
    private TextView mClearView;
    private ImageView mBackView;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyPlayHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The edit-mode flag is read and written by both the activity and PlayHistoryListHandler.
     * Change it and then call updateActionText, so the views, the data source and the items
     * follow.
     */
    boolean isEdit = false;
    InfoStreamPresenter presenter;
    CommonCollectionView mCommonCollectionView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_watch_history);
        // HistoryDataSource keeps delete mode statically, so it is reset here to stop a new screen
        // from inheriting edit mode left on by an earlier one.
        HistoryDataSource.setDeleteMode(false);
        mBackView = (ImageView) findViewById(R.id.iv_back);
        mClearView = (TextView) findViewById(R.id.tv_clear);
        mActionView = (TextView) findViewById(R.id.tv_action);

        mCommonCollectionView = (CommonCollectionView) findViewById(R.id.collection_view);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.play_history);

        mClearView.setOnClickListener(this);
        mActionView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter = new PlayHistoryListHandler(this, new CollectionViewDelegate(mCommonCollectionView));
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(R.id.iv_back == viewId){
            finish();
        }else if(R.id.tv_clear == viewId){
            deleteAllWatchHistory();
        }else if(R.id.tv_action == viewId){
            QHStatAgent.onEvent(this,"history_manageicon_click");
            ActionLogger.logAction("history_manageicon_click");
            // The toggle is reported to both QHStatAgent and ActionLogger before isEdit flips.
            isEdit = !isEdit;
            updateActionText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onPostInflation has created the
        // presenter.
        if (presenter != null) {
            presenter.stop();
        }
    }

    private void deleteAllWatchHistory() {
        DialogUtils.showTwoButtonDialog(this, null, "确认删除历史记录吗?", "删除", view -> confirmDeleteAll(this, view), "取消", null);
    }

    static void confirmDeleteAll(MyPlayHistoryActivity activity, View v){
        // bindToLifecycle ties the request to the activity's lifecycle. The result is handled on
        // the main thread, and a failure toasts 删除失败.
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .clearHistory()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> onDeleteAllResult(activity, it), e -> { e.printStackTrace(); ToastUtil.show("删除失败"); });
        // Edit mode ends as soon as the request is sent, not when it returns, so the screen leaves
        // editing even if the delete fails.
        activity.isEdit=false;
        activity.updateActionText();
    }

    static void onDeleteAllResult(MyPlayHistoryActivity activity, ModelBase it) {
        if (it.getErrno() == 0) {
            ToastUtil.show("删除成功");
            // On success the list is reloaded rather than cleared locally. A non-zero errno only
            // toasts and leaves the list unchanged.
            activity.presenter.refresh(false);
        } else {
            ToastUtil.show("删除失败");
        }
    }

    final void updateActionText(){
        mActionView.setText(isEdit ? "完成" : "编辑");
        mClearView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBackView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        HistoryDataSource.setDeleteMode(isEdit);
        // If data is present, the action stays visible and each news item gets the current delete
        // flag. Entries of other types are skipped, and then the whole adapter is redrawn.
        List<Object> data = mCommonCollectionView.getAdapter().getDataList();
        if(data != null && data.size() > 0){
            mActionView.setVisibility(View.VISIBLE);
            for (int i = 0;i < data.size();i++){
                Object bean =  data.get(i);
                if (bean instanceof RefactorNewsItemModel){
                    RefactorNewsItemModel itemBean = (RefactorNewsItemModel) data.get(i);
                    itemBean.setDelete(isEdit);
                }
            }
            mCommonCollectionView.getAdapter().notifyDataSetChanged();
        }else {
            // A null or empty list hides the action, so there is nothing to toggle.
            mActionView.setVisibility(View.GONE);
        }
    }

    static void handleClearResult(MyPlayHistoryActivity activity, ModelBase it) {
        onDeleteAllResult(activity, it);
    }

    /**
     * The history list: the edit toggle follows the list after each load, and an item's delete
     * action removes it through the server.
     */
    static class PlayHistoryListHandler extends InfoStreamPresenter {
        private final MyPlayHistoryActivity activity;

        PlayHistoryListHandler(MyPlayHistoryActivity activity, InfoStreamContract.InfoStreamView view) {
            super(view, HistoryDataSource.newInstance(), null, new GroupMergeStrategy());
            this.activity = activity;
        }

        @Override
        protected void onLoadSuccess() {
            super.onLoadSuccess();
            // An empty load turns edit mode off first, so the following updateActionText also
            // takes the data source out of delete mode and hides the action.
            List<Object> data = activity.mCommonCollectionView.getAdapter().getDataList();
            if (data==null||data.size()<1){
                activity.isEdit = false;
            }
            activity.updateActionText();
        }

        @Override
        public void start() {
            super.start();

            activity.mCommonCollectionView.setEmptyView(R.layout.placeholder_layout_no_play_history);
            registerViewObjectCreator(ItemGroup.class, DateItemFactory.getInstance());

            // The same model class gets two keyed registrations. Each one pairs a key extractor
            // and its key, 1 or 2, with its own view factory.
            registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ArticleModuleExtractor.getInstance(), 1, SmallFeedsItemViewFactory.getInstance());
            registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsItemModuleKeyExtractor.getInstance(), 2, NonImageItemViewFactory.getInstance());
            // Delete buttons on news items go through a PlayHistoryItemBinder created for this
            // handler.
            registerActionById(R.id.vo_action_id_delete, RefactorNewsItemModel.class, PlayHistoryItemBinder.create(this));
        }

        static void deleteHistoryItem(PlayHistoryListHandler owner, Context context, final int actionId, final RefactorNewsItemModel bean, final ViewObject<?> holder) {
            // A null bean sends nothing. Otherwise the item's gid goes to decrementHistory, the
            // result goes to a PlayHistoryResultAction, and errors are only printed.
            if (bean != null) {
                ApiClientFactory.getApiOfType(7, WemediaApi.class).decrementHistory(bean.getGid())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .compose(owner.activity.bindToLifecycle())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PlayHistoryResultAction.create(owner, holder), Throwable::printStackTrace);
            }
        }

        static void onHistoryLoaded(PlayHistoryListHandler owner, ViewObject holder, ModelBase it) {
            // Errno 0 toasts success, removes the deleted entry and reloads the list. Any other
            // errno only toasts failure and leaves the list as it was.
            if (it.getErrno() == 0) {
                ToastUtil.show("删除成功");
                // 移除与被删条目数据相同的项
                owner.deleteMatchingItems(PlayHistoryItemFilter.create(holder));
                owner.refresh(false);
            } else {
                ToastUtil.show("删除失败");
            }
        }

        static boolean matchesHistoryItem(ViewObject holder, ViewObject vo) {
            // A view object with null data never matches. Matching uses equals, not identity, so
            // every entry equal to the deleted one is removed, not only the tapped row.
            return vo.getData() != null && vo.getData().equals(holder.getData());
        }
    }
}
