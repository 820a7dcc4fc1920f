/*
 * Shows the user's collected items and lets them be removed. setContentView resets the shared
 * delete mode in CollectionDataSource and wires the action and back controls. onPostInflation
 * starts a CollectionPresenter, which registers view factories and a delete action. The action
 * control toggles isEdit, and updateActionText pushes that state to the data source, to every item
 * model and to the adapter. A delete sends a decrement request, and on success removes the
 * matching rows, resets the item's cache state and refreshes the list.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.feed.CollectionDataSource;
import com.bravero.router.ServiceRouter;

import common.service_interface.INewsCacheStateService;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.collection.CollectionViewDelegate;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ReportName(name = "我的收藏")
@RouterExport
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so CollectionPresenter can read the adapter's data through its activity
     * reference.
     */
    CommonCollectionView mCommonCollectionView;
    private TextView mActionView;
    InfoStreamPresenter presenter;
    /**
     * Shared with CollectionPresenter, which forces it back to false when a load leaves the list
     * empty.
     */
    boolean isEdit = false;

    public static void startActivity(Context context){
        Intent intent = new Intent(context , MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_watch_history);
        // The delete mode is static data-source state, so each new screen starts outside edit mode
        // whatever an earlier instance left.
        CollectionDataSource.setDeleteMode(false);
        mActionView = (TextView) findViewById(WemediaResources.IdRes.tv_action);
        mCommonCollectionView = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
        ((TextView) findViewById(WemediaResources.IdRes.tv_title)).setText(WemediaResources.StringRes.my_collection);
        // The clear control from the shared layout is hidden; removal here is per item.
        findViewById(WemediaResources.IdRes.tv_clear).setVisibility(View.GONE);
        mActionView.setOnClickListener(this);
        findViewById(WemediaResources.IdRes.iv_back).setOnClickListener(this);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter = new CollectionPresenter(
                this,
                new CollectionViewDelegate(mCommonCollectionView),
                CollectionDataSource.newInstance(),
                null,
                new GroupMergeStrategy());
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (WemediaResources.IdRes.iv_back == id) {
            finish();
        } else if (WemediaResources.IdRes.tv_action == id) {
            ActionLogger.logAction("collection_manageicon_click");
            // Each tap flips the mode, e.g. false to true, then true to false on the next tap.
            isEdit = !isEdit;
            updateActionText();
        }
    }

    /**
     * Keeps four things in step: the label, the data source's delete mode, each model's delete
     * flag and the adapter. Example: a list holding one ItemGroup and three models, with isEdit
     * true, gives three models flagged for delete, leaves the group untouched and redraws the
     * list.
     */
    final void updateActionText() {
        mActionView.setText(isEdit ? "完成" : "编辑");
        CollectionDataSource.setDeleteMode(isEdit);
        List<Object> objectList = mCommonCollectionView.getAdapter().getDataList();
        // With an empty or null list the action control is hidden, but the delete mode is still
        // applied.
        if (objectList != null && objectList.size() > 0) {
            mActionView.setVisibility(View.VISIBLE);
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof RefactorNewsItemModel) {
                    RefactorNewsItemModel item = (RefactorNewsItemModel) objectList.get(i);
                    item.setDelete(isEdit);
                }
            }
            mCommonCollectionView.getAdapter().notifyDataSetChanged();
        } else {
            mActionView.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested class that holds the activity explicitly, since it reaches into its fields
     * after each load.
     */
    static class CollectionPresenter extends InfoStreamPresenter {
        final MyCollectionActivity activity;

        CollectionPresenter(MyCollectionActivity activity, InfoStreamContract.InfoStreamView view,
                InfoStreamDataSource dataSource, ViewObjectProvider cache, MergeStrategy mergeStrategy) {
            super(view, dataSource, cache, mergeStrategy);
            this.activity = activity;
        }

        @Override
        protected void onLoadSuccess() {
            // Runs after the base handling, so the adapter already holds the new data. Example:
            // deleting the last item refreshes to an empty list, isEdit becomes false, and
            // updateActionText resets the label and hides the control.
            super.onLoadSuccess();
            List<Object> objectList = activity.mCommonCollectionView.getAdapter().getDataList();
            if (objectList == null || objectList.size() < 1) {
                activity.isEdit = false;
            }
            activity.updateActionText();
        }

        @Override
        public void start() {
            super.start();
            // Layout shown when the collection has no items.
            activity.mCommonCollectionView.setEmptyView(WemediaResources.LayoutRes.placeholder_layout_no_collection);
            registerViewObjectCreator(
                    ItemGroup.class,
                    DateViewObjectGroupFactory.getInstance());
            // The same model class gets two keyed creators: key 1 via CollectionModuleFunc to the
            // small-feed factory, and key 2 via CollectionItemModuleFunc to the non-image factory.
            registerViewObjectCreatorWithKey(
                    RefactorNewsItemModel.class,
                    CollectionModuleFunc.getInstance(),
                    1,
                    SmallFeedsListItemViewObjectFactory.getInstance());
            registerViewObjectCreatorWithKey(
                    RefactorNewsItemModel.class,
                    CollectionItemModuleFunc.getInstance(),
                    2,
                    NonImageViewObjectFactory.getInstance());
            // Clicks on the delete view id for a RefactorNewsItemModel row go to
            // CollectionItemClickListener.
            registerActionById(
                    WemediaResources.IdRes.vo_action_id_delete,
                    RefactorNewsItemModel.class,
                    CollectionItemClickListener.create(this));
        }

        /**
         * A null item sends nothing. The request runs on io, is bound to the activity lifecycle,
         * and delivers on the main thread. Success goes to CollectionModelAction with the row and
         * model; errors go to CollectionErrorPrinter.
         */
        private void deleteCollectionItem(Context context, int id, RefactorNewsItemModel item, ViewObject<?> viewObject) {
            if (item != null) {
                ApiClientFactory.getApiOfType(
                        7,
                        ApiService.class)
                        .decrementCollect(item.getGid())
                        .subscribeOn(Schedulers.io())
                        .compose(activity.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CollectionModelAction.create(this, viewObject, item), CollectionErrorPrinter.getInstance());
            }
        }

        /**
         * Steps in order: drop the rows matched by CollectionItemFilter for this view object,
         * queue a cache-state reset for the model on the main thread, then refresh without a full
         * reload flag.
         */
        static void onItemDeleted(CollectionPresenter collectionPresenter, ViewObject viewObject,
                RefactorNewsItemModel model, ModelBase it) {
            collectionPresenter.activity.presenter.deleteMatchingItems(CollectionItemFilter.create(viewObject));
            AndroidSchedulers.mainThread().createWorker().schedule(CollectionRemoveAction.create(model));
            collectionPresenter.activity.presenter.refresh(false);
        }

        /**
         * A row with null data never matches; otherwise its data is compared with equals against
         * the deleted row's data.
         */
        static boolean isSameData(ViewObject viewObject, ViewObject vo) {
            return vo.getData() != null && vo.getData().equals(viewObject.getData());
        }

        static void resetCacheState(RefactorNewsItemModel model) {
            // Looks up the cache-state service through ServiceRouter and sets the item's state for
            // its gid to 0.
            ServiceRouter.getService("info", "news_cache_state", INewsCacheStateService.class)
                    .changeCache(model.getGid(), 0);
        }

        static void onDeleteAction(CollectionPresenter collectionPresenter, Context context, int id,
                RefactorNewsItemModel model, ViewObject viewObject) {
            // Forwards the delete request to deleteCollectionItem with the presenter as receiver.
            collectionPresenter.deleteCollectionItem(context, id, model, viewObject);
        }
    }
}
