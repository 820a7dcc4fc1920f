/*
 * Shows the user's favorited news items and lets them be unfavorited. onPostInflation builds and
 * starts a presenter over WemediaDataSources.favorDataSource(), which maps each
 * RefactorNewsItemModel to a single- or three-image row and the footer model to its own row.
 * Tapping the action label flips the editing flag, pushes it to the static WemediaDataSources edit
 * mode, and sets the delete flag on every news model already in the adapter. A delete action calls
 * cancelCollect off the main thread. Then, on the main thread, it removes rows whose data is equal
 * to the item's and writes 0 for its gid in the collect-state cache.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.model.FooterModel;
import com.bravero.info_stream_architecture.refresh.DefaultRefreshPolicy;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.datasource.WemediaDataSources;
import com.bravero.module.wemedia.view_object.FooterViewObject;
import com.bravero.module.wemedia.view_object.NewsSingleImageViewObject;
import com.bravero.module.wemedia.view_object.NewsThreeImageViewObject;
import com.bravero.module.wemedia.view_object.NewsViewTypes;
import com.bravero.router.ServiceRouter;
import common.service_interface.INewsCollectStateService;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 我的收藏
 */
public class UserFavorActivity extends common.utils.widget.base.BaseActivity implements View.OnClickListener {

    CommonCollectionView collectionView;
    com.bravero.info_stream_architecture.InfoStreamPresenter presenter;

    /**
     * Whether rows are in delete mode. It starts false and is copied into WemediaDataSources by
     * applyEditMode.
     */
    private boolean editing = false;

    private TextView actionView;
    public static void start(Context context) {
        Intent intent = new Intent(context, UserFavorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_watch_history);
        // Resets the static edit mode to match the initial false value of editing.
        WemediaDataSources.setEditMode(false);
        actionView = ((TextView) findViewById(R.id.tv_action));

        this.collectionView = (CommonCollectionView) findViewById(R.id.collection_view);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_collection);
        // The shared layout's clear button is hidden, so items here are only removed one at a
        // time.
        findViewById(R.id.tv_clear).setVisibility(View.GONE);
        this.actionView.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        presenter = new InfoStreamPresenter(new common.utils.stream.CollectionViewWrapper(collectionView), WemediaDataSources.favorDataSource(), null, new DefaultRefreshPolicy()) {
            @Override
            public void start() {
                // super.start() runs before the empty view and the registrations here, the reverse
                // of the order used in UserCommentActivity.
                super.start();
                collectionView.setEmptyView(R.layout.placeholder_layout_no_play_history);

                registerViewObject(FooterModel.class, FooterViewObject::new);

                // The same model class gets two view types. NewsViewTypes.of returns 1 or 2 for
                // each item, which selects a single-image or a three-image row.
                registerViewObjectForType(RefactorNewsItemModel.class,
                        NewsSingleImageViewObject::new,
                        1,
                        NewsViewTypes::of);

                registerViewObjectForType(RefactorNewsItemModel.class,
                        NewsThreeImageViewObject::new,
                        2,
                        NewsViewTypes::of);

                registerActionHandler(R.id.vo_action_id_delete, RefactorNewsItemModel.class, this::uncollect);
            }


            private void uncollect(Context context, int actionId, RefactorNewsItemModel itemModel, ViewObject<?> vo) {
                // A null model ends the action without sending a request.
                if (null == itemModel) return;
                // The request runs on an io thread and is bound to the activity lifecycle. Its
                // result is delivered on the main thread, where the list is changed.
                ApiClientFactory.getApiOfType(7, ApiService.class)
                        .cancelCollect(itemModel.getGid())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .compose(UserFavorActivity.this.<ModelBase>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // remove the uncollected item, then update the collect state cache on the main thread
                            UserFavorActivity.this.presenter.deleteMatchingItems(item -> item.getData() != null && item.getData().equals(vo.getData()));
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> ServiceRouter.getService("info", "news_collect_state", INewsCollectStateService.class).changeCache(itemModel.getGid(), 0));
                        }, throwable -> {
                        })
                ;
            }
        };

        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_back == id) {
          finish();
        } else if (R.id.tv_action == id) {
            editing = !editing;
            applyEditMode();
        }
    }

    private void applyEditMode() {
        actionView.setText(editing ? "完成" : "编辑");
        // The static flag is updated before the empty check, so it follows editing even when the
        // list has no items.
        WemediaDataSources.setEditMode(editing);

        final List<Object> models = collectionView.getAdapter().getDataList();
        if (null == models || models.size() <= 0) {
            return;
        }

        // Only RefactorNewsItemModel entries get the delete flag. For example, a list of two news
        // items and a footer sets the flag on the two news items and leaves the footer alone.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof RefactorNewsItemModel) {
                RefactorNewsItemModel model = (RefactorNewsItemModel)models.get(i);
                model.setDelete(editing);
            }

        }

        // Rebinds every row so the changed delete flags are drawn.
        collectionView.getAdapter().notifyDataSetChanged();
    }
}
