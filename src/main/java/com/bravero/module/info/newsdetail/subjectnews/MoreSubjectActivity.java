/*
 * Shows a news list for one column: it reads a column id and title from the launching intent,
 * builds an info-stream presenter over a ColumnDataSource for that column, and starts it against
 * the collection view. The presenter registers its view-object creators and item actions before
 * its base start runs. createMoreSubscribePresenter stores the new data source in the shared
 * static field. onPostInflation copies that field into the instance right away, and shareSubject
 * later reads this copy to build a share window. The presenter is stopped in onDestroy.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.ColumnDataSource;
import com.bravero.module.info.news_list_ui.GroupMoreLineView.GroupMoreLineViewObject;
import com.bravero.module.info.news_list_ui.TextBelowImageView.TextBelowImageViewObject;
import com.bravero.module.info.news_list_ui.TextOverImageView.TextOverImageViewObject;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.list_components.NewsListActions;
import common.utils.model.NewsItemInfoMoreModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.Share_info;
import common.utils.model.SpecialNewsItemModel;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

@RouterExport
public class MoreSubjectActivity extends BaseActivity {
    //subject data source.
    static ColumnDataSource dataSource;
    CommonCollectionView recyclerViewWrapper;
    /**
     * Created in onPostInflation and stopped in onDestroy; it stays null if the activity is
     * destroyed before inflation completes, which is why onDestroy checks it.
     */
    private InfoStreamContract.ListPresenter presenter;
    /**
     * Instance copy of the static data source, taken in onPostInflation; while it is still null,
     * shareSubject returns without doing anything.
     */
    private ColumnDataSource subjectDataSource;
    private String column_id;
    String title;

    TextView toolbar_title;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_moresubject);
        toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        getExtraParameters();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        initUI();
        presenter = createMoreSubscribePresenter(this, column_id, new CollectionViewDelegate(recyclerViewWrapper));
        // Must come right after the create call, since createMoreSubscribePresenter has just
        // overwritten the static field; copying now ties this activity to its own data source even
        // if another instance later replaces the static one.
        subjectDataSource = dataSource;
        presenter.start();
    }

    private void initUI() {
        // A missing title extra gives an empty toolbar title instead of passing null to setText.
        toolbar_title.setText(title == null ? "" : title);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());

        findViewById(AppResources.IdRes.layout_more).setVisibility(View.VISIBLE);
        findViewById(AppResources.IdRes.layout_more).setOnClickListener(MoreSubjectClickListener.create(this));
    }

    /**
     * Opens the share window for the subject this activity loaded. It returns silently when the
     * data source or its news item is not available, and shows nothing when the item has no share
     * info; the URL, title, summary and image all come from that share info.
     */
    static void shareSubject(MoreSubjectActivity context, View view) {
        ColumnDataSource source = context.subjectDataSource;
        if(source == null || source.getNewsItem() == null) {
            return;
        }
        SpecialNewsItemModel specialNewsItemModel = source.getNewsItem();
        Share_info share_info = specialNewsItemModel.getShare_info();
        if (share_info != null) {
            ShareInfo shareInfo = new ShareInfo(
                    share_info.getUrl(), null, share_info.getTitle(),
                    share_info.getSummary(), share_info.getImage(), null, 1);
            ShareManager shareManager = new ShareManager.ShareBuilder(context,
                    shareInfo).build();
            shareManager.show();
        }
    }

    /**
     * Replaces the static dataSource as a side effect; the calling activity keeps its own copy so
     * shareSubject finds the subject it shows.
     */
    public static InfoStreamContract.ListPresenter createMoreSubscribePresenter(Context context, String column_id, InfoStreamContract.CompleteView view) {
        // Each call builds a new ColumnDataSource for the given column id, and the returned
        // presenter is built on this instance, whatever the static field holds later.
        dataSource = ColumnDataSource.create(column_id);
        return new InfoStreamPresenter(view, dataSource,
                null, new GroupMergeStrategy()) {
            @Override
            public void start() {
                // Each registration ties RefactorNewsItemModel to a key function, an integer key
                // and a view-object factory; the keys used are 1 to 9, 12, 16, 17 and 20, and keys
                // 3, 4 and 5 use the item's own module value as the key function. All
                // registrations come before super.start() at the end, so the base presenter starts
                // with every creator and action already in place.
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForTextBelowImage.getInstance(), 1, NormalRightImageItemViewObjectFactory.getInstance());
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleKeyFunction3.getInstance(), 2, NormalNoneImageFactory.getInstance());
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 3, (item, data, actionDelegate, dependencyFactory) -> TextOverImageViewObject.createViewObject(item, data, actionDelegate, dependencyFactory));
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                data -> data.getModule(), 4, (item, data, actionDelegate, dependencyFactory) -> TextBelowImageViewObject.createViewObject(item, data, actionDelegate, dependencyFactory));
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                        data -> data.getModule(), 5, ThreeImageViewObjectFactory.getInstance());
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForThreeImage.getInstance(), 6,  BannerImageViewObjectFactory.getInstance());
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForBannerImage.getInstance(), 7, NewsGroupViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForNewsGroup.getInstance(), 8, RecyclableWebViewLinkViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForRecyclableWebViewItem.getInstance(), 9, RecyclableWebViewBoundViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForVideoPlayNewsView.getInstance(), 12, VideoPlayNewsItemViewObjectFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleExtractorForVideoPlayNewsItem.getInstance(), 16, HomeModuleNewsGroupFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleKeyFunction.getInstance(), 17, HotTopicNewsFactory.getInstance());

                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                                ModuleKeyFunction2.getInstance(), 20, NormalImageFactory.getInstance());

                // Items of the more-model type get one creator with no key function.
                registerViewObjectCreator(NewsItemInfoMoreModel.class, HomeModuleNewsMoreFactory.getInstance());

                // Click actions on news items go to a binder created around this presenter, while
                // actions from group more-line rows go to the shared NewsItemBinder instance.
                registerActionById(AppResources.IdRes.vo_action_id_click, RefactorNewsItemModel.class, MoreSubjectItemBinder.create(this));
                registerAction(GroupMoreLineViewObject.class, RefactorNewsItemModel.class, NewsItemBinder.getInstance());
                super.start();
            }

            @Override
            public void stop() {
                super.stop();
            }

            // Ignores an action that lacks an item, a view object or that view object's data;
            // anything else goes to NewsListActions with the same id and objects.
            void handleViewAction(Context context, int actionId, RefactorNewsItemModel item,
                                  ViewObject<?> viewObject) {
                if (null == item
                        || null == viewObject
                        || null == viewObject.getData()) {
                    return;
                }
                NewsListActions.handleItemAction(context, actionId, item, viewObject);
            }
        };
    }

    /**
     * Without an intent the activity finishes and column_id and title stay null.
     */
    private void getExtraParameters() {
        if (getIntent() != null) {
            column_id = getIntent().getStringExtra("column_id");
            title = getIntent().getStringExtra("title");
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
    }
}
