/*
 * Lists the accounts a user follows, for the "uid" extra or the signed-in user. The router entry
 * sends logged-out users to the login page instead. onPostInflation resolves the id, chooses the
 * toolbar title by whether the id is the signed-in user's own, and builds and starts an
 * InfoStreamPresenter over WeMediaUserDataSource. That presenter listens on the event bus while
 * started and is stopped in onDestroy. onResume may ask it for a forced refresh.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.SubscribeItem.view_object.SubscribeItemViewObject;
import com.bravero.module.wemedia.feed.WeMediaUserDataSource;
import com.bravero.router.UrlOpener;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import java.util.List;

@ReportName(name = "我的关注")
@RouterExport
public class MyFollowActivity extends BaseActivity {

    private TextView toolbar_title;
    private CommonCollectionView recyclerViewWrapper;

    private boolean jumpFlag;

    private InfoStreamContract.ListPresenter presenter;

    private String uid;
    /**
     * Same key that onPostInflation reads back as the literal "uid", so the launcher and the
     * reader agree.
     */
    private final static String EXTRA_UID = "uid";


    public static void startActivity(Context activity, String uid) {
        Intent intent = new Intent(activity, MyFollowActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        activity.startActivity(intent);
    }

    /**
     * 打开我的关注 (btime://v1/goto/my_attention): the signed-in user's follows, else the login page.
     */
    @RouterPath(path = "/goto/my_attention")
    static void gotoMyAttention(Context context, Bundle arg) {
        // A null context is ignored and the Bundle is never read.
        if (context != null) {
            if (UserSession.isLoggedOut()) {
                UrlOpener.open(context, "settings", "login", null);
            } else {
                // Only reached when logged in, so getCurrentUser() is expected to be non-null
                // here.
                startActivity(context, UserSession.getCurrentUser().getReal_uid());
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_my_follow);
        toolbar_title = (TextView) findViewById(WemediaResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(WemediaResources.IdRes.collection_view);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        ActionLogger.logAction("me_sub_page");

        uid = getIntent().getStringExtra("uid");
        // Falls back to the session id only when the extra is empty and a user exists; otherwise
        // uid may stay null.
        if (TextUtils.isEmpty(uid) && UserSession.getCurrentUser() != null) {
            uid = UserSession.getCurrentUser().getReal_uid();
        }
        // The same own-account test as the placeholder choice, inverted: the own list uses the
        // my_attention string resource, and any other user, or a missing id, gets the literal
        // title.
        if (!TextUtils.isEmpty(uid) && !UserSession.isLoggedOut() && uid.equals(UserSession.getCurrentUser().getReal_uid())) {
            toolbar_title.setText(WemediaResources.StringRes.my_attention);
        } else {
            toolbar_title.setText("关注");
        }
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(recyclerViewWrapper),
                WeMediaUserDataSource.create(uid), null, new GroupMergeStrategy()) {
            @Override
            public void start() {
                QEventBus.getEventBus().register(this);
                // The empty and logged-out tests run before getCurrentUser() is dereferenced. The
                // own list gets the my-no-follow placeholder and every other case the other-user
                // one.
                if (TextUtils.isEmpty(uid) || UserSession.isLoggedOut() || !uid.equals(UserSession.getCurrentUser().getReal_uid()))
                    view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_other_no_follow);
                else
                    view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_my_no_follow);
                // The placeholder must be set before the base start so an empty first load shows
                // it.
                super.start();
            }

            @Override
            public void stop() {
                super.stop();
                // Mirrors the register call in start(), so SubscribeEvents stop arriving after
                // stop().
                QEventBus.getEventBus().unregister(this);
            }

            // Every row whose c_id string equals the event's targetId is updated, with no early
            // exit. For example, with sub_num 3, a subscribe gives 4 and an unsubscribe gives 2;
            // with sub_num 0, an unsubscribe leaves 0.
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
                        // The model was changed in place, so only this row is asked to redraw.
                        subscribeItemViewObject.notifyChanged();//notify change
                    }
                }
            }
        };
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces a refresh on each resume only while jumpFlag is true and the presenter has been
        // built.
        if (jumpFlag && presenter != null) {
            presenter.refresh(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null until onPostInflation runs, hence the check before stopping.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
