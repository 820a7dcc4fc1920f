/*
 * Lists a user's fans, for the id in the "uid" extra or, when that is empty, for the signed-in
 * user. onPostInflation logs the page, resolves the id, sets the toolbar, and builds and starts an
 * InfoStreamPresenter over UserMediaDataSource. onDestroy stops that presenter. While started, the
 * presenter listens on the event bus and updates the subscribe flag and count of matching rows.
 * The empty-list placeholder depends on whether the id is the signed-in user's own.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.SubscribeItem.view_object.SubscribeItemViewObject;
import com.bravero.module.wemedia.feed.UserMediaDataSource;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import java.util.List;

@ReportName(name = "粉丝")
public class MyFansActivity extends BaseActivity {

    private TextView toolbarTitle;
    private CommonCollectionView collectionView;
    private InfoStreamContract.ListPresenter presenter;

    /**
     * Stays null when there is no extra and no current user; it is then passed as is to
     * UserMediaDataSource.forUser, and start() picks the other-user placeholder.
     */
    private String uid;

    public static void launch(Context activity, String uid) {
        Intent intent = new Intent(activity, MyFansActivity.class);
        intent.putExtra("uid", uid);

        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_my_fans);
        toolbarTitle = (TextView) findViewById(WemediaResources.IdRes.toolbar_title);
        collectionView = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        ActionLogger.logAction("me_fan_page");

        uid = getIntent().getStringExtra("uid");
        // The session fallback applies only when the extra is empty and a user object exists, so
        // an explicit uid always wins.
        if (TextUtils.isEmpty(uid) && UserSession.getCurrentUser() != null) {
            uid = UserSession.getCurrentUser().getReal_uid();
        }
        initToolbar();
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(collectionView),
                UserMediaDataSource.forUser(uid), null, new GroupMergeStrategy()) {
            @Override
            public void start() {
                QEventBus.getEventBus().register(this);
                // The isEmpty and isLoggedOut tests come first, so getCurrentUser() is only
                // dereferenced for a non-empty id and a signed-in session. For example, uid "42"
                // with session id "42" gets the my-no-fans layout, and uid "42" with session "7"
                // gets the other one.
                if (TextUtils.isEmpty(uid) || UserSession.isLoggedOut() || !uid.equals(UserSession.getCurrentUser().getReal_uid()))
                    view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_other_no_fans);
                else
                    view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_my_no_fans);
                // The placeholder is set before the base start, so an empty first load already
                // shows the right layout.
                super.start();
            }

            @Override
            public void stop() {
                super.stop();
                // Unregistering mirrors the register call in start(), so a stopped presenter no
                // longer handles SubscribeEvents.
                QEventBus.getEventBus().unregister(this);
            }

            // Matches rows by comparing the row's c_id string to the event's targetId, e.g. 1001
            // matches "1001". The loop does not break, so every matching row is updated. The count
            // goes up on subscribe and goes down only while above zero, so a count of 0 stays 0 on
            // unsubscribe.
            public void onEventMainThread(UserEventMessages.SubscribeEvent action) {
                List<ViewObject> list = view.getViewObjects();
                for (int i = 0; i < list.size(); i++) {
                    SubscribeItemViewObject subscribeItemViewObject = (SubscribeItemViewObject) list.get(i);
                    RefactorNewsItemModel refactorNewsItemModel = (RefactorNewsItemModel) subscribeItemViewObject.getData();
                    if (refactorNewsItemModel.getData().getC_id().equals(String.valueOf(action.targetId))) {
                        RefactorNewsItemModel.NewsItemInfoModel mNewsItemInfoModel = refactorNewsItemModel.getData();
                        mNewsItemInfoModel.setIs_sub(action.subscribed);
                        if (action.subscribed) {
                            mNewsItemInfoModel.setSub_num(mNewsItemInfoModel.getSub_num() + 1);
                        } else {
                            if (mNewsItemInfoModel.getSub_num() > 0) {
                                mNewsItemInfoModel.setSub_num(mNewsItemInfoModel.getSub_num() - 1);
                            }
                        }
                        subscribeItemViewObject.setData(refactorNewsItemModel);
                        // The model was changed in place; setData plus notifyChanged make this one
                        // row redraw.
                        subscribeItemViewObject.notifyChanged();//notify change
                    }
                }
            }
        };
        presenter.start();
    }


    private void initToolbar() {
        toolbarTitle.setText("粉丝");

        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in onPostInflation, so the check covers a destroy before
        // inflation finished.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
