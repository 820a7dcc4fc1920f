/*
 * Shows the manuscripts of one tab in a list and lets the user delete, publish or recall each
 * item. The tab type is read from the arguments in onAttach and keys the ManuscriptDataSource
 * built in onCreateView, where a ManuscriptsPresenter drives the CommonCollectionView through a
 * CollectionViewDelegate. The presenter sends item taps back to the package-private action methods
 * here, which call the server through Rx chains. A successful delete or publish posts a
 * GroupSelectedEvent on QEventBus, and this fragment receives it in onEventMainThread to drop the
 * item, while a successful recall reloads the list from remote.
 */
package com.bravero.module.wemedia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.feed.ManuscriptDataSource;
import com.bravero.module.wemedia.model.ManuscriptData;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.logbackup.ActionLogger;

public class ManuscriptsFragment  extends BaseFragment {
    private InfoStreamContract.ListPresenter presenter;
    private CommonCollectionView collectionView;
    /**
     * Defaults to an empty string so the tabType.equals("6") check in onEventMainThread works when
     * no tab type was passed.
     */
    private String tabType = "";
    /**
     * Holds only recall requests, so onDestroyView can cancel a recall that is still pending.
     */
    private final rx.subscriptions.CompositeSubscription recallSubscriptions = new rx.subscriptions.CompositeSubscription();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        // Only a non-empty "tabType" argument replaces the default; a missing bundle or an empty
        // value keeps "". Since onAttach runs before onCreateView, the value is set before the
        // presenter is built.
        if (args != null && !TextUtils.isEmpty(args.getString("tabType"))) {
            tabType = args.getString("tabType");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Forces a refresh each time the fragment resumes. The null check covers a resume before
        // onCreateView has made a presenter.
        if(presenter != null){
            presenter.refresh(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View manuscriptFragment = inflater.inflate(WemediaResources.LayoutRes.fragment_manuscripts, null);
        collectionView = manuscriptFragment.findViewById(WemediaResources.IdRes.collection_view);
        // Paired with the unregister in onDestroyView, so GroupSelectedEvent reaches this fragment
        // only while its view exists.
        QEventBus.getEventBus().register(this);
        presenter = createPresenter(getContext(), tabType, new CollectionViewDelegate(collectionView));
        presenter.start();

        return manuscriptFragment;
    }

    /**
     * The data source is keyed by the tab type and paired with a GroupMergeStrategy. The
     * ViewObjectProvider is null because ManuscriptsPresenter.start registers its own view creator
     * for ManuscriptData.
     */
    private InfoStreamContract.ListPresenter createPresenter(Context context, String tabType, InfoStreamContract.CompleteView view) {
        ManuscriptDataSource manuscriptsDataSource = ManuscriptDataSource.create(tabType);

        MergeStrategy mergeStrategy = new GroupMergeStrategy();
        return new ManuscriptsPresenter(this, view, manuscriptsDataSource, null, mergeStrategy);
    }

    /**
     * 撤回按钮
     */
    final void recallManuscript(ManuscriptData data) {
        // A null item is ignored. Otherwise the revoke call runs on the io scheduler and the reply
        // is handled on the main thread. Null replies are filtered out, so onNext never sees null.
        if (data != null) {
            // Added to recallSubscriptions so that clearing it in onDestroyView unsubscribes a
            // pending reply.
            recallSubscriptions.add(ApiClientFactory.getApiOfType(7, WemediaApi.class).revokeManuscript(data.getGid())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .filter((ModelBase v) -> v != null)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<ModelBase>() {
                        @Override
                        public void onNext(ModelBase model) {
                            if (model.getErrno() == 0) {
                                ToastUtil.show("稿件已经撤回");
                                // Unlike delete and publish, a recall posts no event and reloads
                                // the list from remote instead.
                                presenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
                            } else {
                                // Concatenating with "" turns a null errmsg into the text "null"
                                // before it is shown.
                                ToastUtil.show("" + model.getErrmsg());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("撤回稿件失败");
                        }
                    }));
        }
    }

    // 删除稿件
    final void deleteManuscript(ManuscriptData manuscriptData) {
        // Uses the same request chain as a recall, but the subscription is not kept.
        // manuscriptData must be non-null, because getGid is called on it directly.
        ApiClientFactory.getApiOfType(7, WemediaApi.class).deleteManuscript(manuscriptData.getGid())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter((ModelBase v) -> v != null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ModelBase>() {
                    @Override
                    public void onNext(ModelBase model) {
                        if (model.getErrno() == 0) {
                            ActionLogger.logActionField("me_script_page", "del_succ", "1");
                            ToastUtil.show("删除成功");
                            // The event carries the gid, so onEventMainThread removes this item
                            // from the list.
                            QEventBus.getEventBus().post(new UiEventMessages.GroupSelectedEvent(manuscriptData.getGid()));
                        } else {
                            ToastUtil.show("" + model.getErrmsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("删除失败");
                    }
                });
    }

    // 发布稿件
    final void publishManuscript(ManuscriptData manuscriptData) {
        // This call goes through ApiService rather than WemediaApi. On errno 0 it shows the review
        // notice and posts the same removal event as delete.
        ApiClientFactory.getApiOfType(7, ApiService.class).publishManuscript(manuscriptData.getGid())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter((ModelBase v) -> v != null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ModelBase>() {
                    @Override
                    public void onNext(ModelBase model) {
                        if (model.getErrno() == 0) {
                            ToastUtil.show("已提交审核，审核成功自动发布");
                            QEventBus.getEventBus().post(new UiEventMessages.GroupSelectedEvent(manuscriptData.getGid()));
                        } else {
                            ToastUtil.show("" + model.getErrmsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("发布失败");
                    }
                });
    }


    /**
     * Removes every list item whose ManuscriptData gid equals event.gid, and keeps items with null
     * data. Example: with items a and b, an event for b leaves a. A later event for a empties the
     * adapter, so the loading state is set to 3. On tab "6" a full refresh follows each removal.
     */
    public final void onEventMainThread(UiEventMessages.GroupSelectedEvent event) {
        if (event != null && event.gid != null) {
            presenter.deleteItem(viewObject -> viewObject.getData() != null &&
                            ((ManuscriptData)viewObject.getData()).getGid().equals(event.gid)
            );
            if (tabType.equals("6")) {
                presenter.refresh(true);
            }
            if (collectionView != null && collectionView.getAdapter() != null
                    && collectionView.getAdapter().getItems() != null
                    && collectionView.getAdapter().getItems().size() == 0) {
                collectionView.setLoadingState(3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending recalls are cancelled before the presenter stops, so a late reply cannot call
        // loadData on a stopped presenter.
        recallSubscriptions.clear();
        if (presenter != null) {
            presenter.stop();
        }

        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }
}
