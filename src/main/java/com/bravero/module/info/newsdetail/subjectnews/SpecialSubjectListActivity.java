/*
 * Shows a special subject's news list for one id taken from the "gid" extra, which startActivity
 * puts into the intent. The screen logs show events with that id and registers with
 * NewsDetailCache so that offline news can be dropped from the list. It builds an info-stream
 * presenter over a SpecialNewsDataSource with a replace strategy. The toolbar's more button posts
 * a NewsSelectedEvent on QEventBus, and the presenter, subscribed while started, answers it with a
 * share window for the subject. onDestroy stops the presenter and removes the cache listener,
 * undoing both registrations.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.SpecialNewsDataSource;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory;
import com.bravero.module.info.news_list_ui.BannerImageView.BannerImageViewObject;
import com.bravero.module.info.news_list_ui.GroupMoreLineView.GroupMoreLineViewObject;
import com.bravero.module.info.news_list_ui.NewsGroupView.NewsGroupSimpleFactory;
import com.bravero.module.info.news_list_ui.SpecialSubject.SpecialSubjectViewObject;
import com.bravero.module.info.news_list_ui.ThreeImageView.ThreeImageViewObject;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.NewsItemInfoMoreModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@RouterExport
public class SpecialSubjectListActivity extends BaseActivity implements NewsDetailCache.NewsOfflineListener {
    /**
     * Null until onPostInflation; onDestroy and onNewsOffline both check for null, since either
     * can run before the presenter exists.
     */
    private InfoStreamContract.ListPresenter presenter;
    private String nid;
    CommonCollectionView recyclerViewWrapper;
    TextView toolbar_title;
    private View toolbar_drop_shadow;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_subscribe_channel_recommend);
        // Reads nid first because hitLog, right after, reports it.
        getExtraParameters();
        hitLog();
        findViewById(AppResources.IdRes.toolbar_drop_shadow).setVisibility(View.GONE);
        toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        // Undone in onDestroy; from here on onNewsOffline can be called, possibly before
        // onPostInflation has created the presenter.
        NewsDetailCache.addListener(this);
    }

    /**
     * Reports a special_show event with the subject id twice: to the stats agent as a string map
     * and to the action log as JSON. If nid is null, the JSON object gets no gid key, because
     * org.json's put removes the mapping for a null value, while the HashMap keeps a null entry.
     */
    private void hitLog() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", nid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("gid", nid);
        QHStatAgent.onEvent(this, "special_show", eventMap);
        ActionLogger.logActionJson("special_show", jsonObject);
    }

    /**
     * Puts the id under "gid", the same key getExtraParameters reads back.
     */
    public static void startActivity(Context activity, String nid) {
        Intent intent = new Intent(activity, SpecialSubjectListActivity.class);
        intent.putExtra("gid", nid);
        activity.startActivity(intent);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        initUI();
        // The event label joins a prefix and the id, so nid "42" gives "subject_42"; a null id
        // gives "subject_null" through string concatenation.
        QHStatAgent.onEvent(this, "subject_view", "subject_" + nid, 1);
        presenter = createSpecialSubscribePresenter(this, nid, new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }

    private static InfoStreamContract.ListPresenter createSpecialSubscribePresenter(Context context, String nid, InfoStreamContract.CompleteView view) {
        SpecialNewsDataSource dataSource = SpecialNewsDataSource.create(nid);
        return new InfoStreamPresenter(view, dataSource,
                null, new ReplaceStrategy()) {
            @Override
            public void start() {
                // Each call maps RefactorNewsItemModel to a key function, an integer key and a
                // factory; the keys here are 1 to 9, 11, 12, 16 and 17, and keys 1 and 6 to 9 use
                // the item's module value directly as the key function.
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 1, NormalRightImageViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForHomeModuleNews.getInstance(), 2, NormalNoneImageViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForHotTopicNews.getInstance(), 3, TextOverImageViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForNormalNoneImage.getInstance(), 4, TextBelowImageViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForTextOverImage.getInstance(), 5, (item, data, actionDelegate, dependencyFactory) -> ThreeImageViewObject.createViewObject(item, data, actionDelegate, dependencyFactory));

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 6, (item, data, actionDelegate, dependencyFactory) -> BannerImageViewObject.createViewObject(item, data, actionDelegate, dependencyFactory));

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 7, (item, data, actionDelegate, dependencyFactory) -> NewsGroupSimpleFactory.create(item, data, actionDelegate, dependencyFactory));

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 8, (item, data, actionDelegate, dependencyFactory) -> RecyclableWebViewFactory.createTemplate(item, data, actionDelegate, dependencyFactory));

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 9, RecyclableWebViewViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForRecyclableWebView.getInstance(), 11, SpecialSubjectViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForNormalRightImage.getInstance(), 12, VideoPlayNewsViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForSpecialSubject.getInstance(), 16, HomeModuleNewsGroupViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForVideoPlayNews.getInstance(), 17, HotTopicNewsViewObjectFactory.getInstance());

                registerViewObjectCreator(NewsItemInfoMoreModel.class, HomeModuleNewsMoreViewObjectFactory.getInstance());

                // Group more-line actions on news items go to NewsItemListBinder; special-subject
                // rows accept data of any type through Object.class.
                registerAction(GroupMoreLineViewObject.class, RefactorNewsItemModel.class, NewsItemListBinder.getInstance());
                registerAction(SpecialSubjectViewObject.class, Object.class, SpecialSubjectBinder.getInstance());
                // The presenter subscribes, not the activity, so the more button's event is
                // handled by onEventMainThread below; it subscribes before super.start() and
                // unsubscribes in stop before super.stop().
                QEventBus.getEventBus().register(this);
                super.start();
            }

            @Override
            public void stop() {
                QEventBus.getEventBus().unregister(this);
                super.stop();
            }

            // Acts only when the event's id equals this presenter's subject id and the data
            // source's news info is not null, so events for other subjects do nothing. The first
            // cover, if any, becomes the share image, otherwise the image is null. The context is
            // cast to Activity, which holds for the shown caller because it passes the activity
            // itself.
            public void onEventMainThread(UiEventMessages.NewsSelectedEvent e) {
                if (e.nid.equals(nid) && ((SpecialNewsDataSource) dataSource).getNewsInfo() != null) {
                    RefactorNewsItemModel.NewsItemInfoModel linkNewsItemModel = ((SpecialNewsDataSource) dataSource).getNewsInfo();
                    String cover = null;
                    if (linkNewsItemModel.getCovers() != null && !linkNewsItemModel.getCovers().isEmpty()) {
                        cover = linkNewsItemModel.getCovers().get(0);
                    }
                    ShareInfo shareInfo = new ShareInfo(((SpecialNewsDataSource) dataSource).getShareUrl(),
                            nid, linkNewsItemModel.getTitle(), linkNewsItemModel.getSummary(), cover, null, 1);
                    ShareManager shareManager = new ShareManager.ShareBuilder((Activity) context, shareInfo).setShowCollect(false).build();
                    shareManager.show();
                }
            }
        };
    }

    private void initUI() {
        toolbar_title.setText(AppResources.StringRes.subject);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());

        findViewById(AppResources.IdRes.layout_more).setVisibility(View.VISIBLE);
        // The button only posts the event; the share window appears only if the presenter is
        // started and subscribed to receive it.
        findViewById(AppResources.IdRes.layout_more).setOnClickListener(v -> QEventBus.getEventBus().post(new UiEventMessages.NewsSelectedEvent(nid)));
    }

    /**
     * Without an intent the activity finishes and nid stays null.
     */
    private void getExtraParameters() {
        if (getIntent() != null) {
            nid = getIntent().getStringExtra("gid");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        // Pairs with the addListener call in setContentView.
        NewsDetailCache.removeListener(this);
    }

    /**
     * Removes list rows whose data is a RefactorNewsItemModel with the offline gid: for gid "abc",
     * a row whose model returns "abc" from getGid() is deleted, and rows with other ids or null
     * data stay. A null or empty gid deletes nothing, since TextUtils.isEmpty covers both cases,
     * and nothing happens before the presenter exists.
     */
    @Override
    public void onNewsOffline(String gid) {
        if (null != presenter) {
            presenter.deleteItem(itemViewObject -> {
                boolean deleted = false;
                if (null != itemViewObject
                        && null != itemViewObject.getData()
                        && !TextUtils.isEmpty(gid)
                        && (itemViewObject.getData() instanceof RefactorNewsItemModel)) {
                    RefactorNewsItemModel data = (RefactorNewsItemModel) itemViewObject.getData();
                    deleted = gid.equals(data.getGid());
                }
                return deleted;
            });
        }
    }
}
