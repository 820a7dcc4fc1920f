/*
 * Drives the news info stream and keeps its read state current. newInstance wires a
 * NewsListDataSource and a GroupMergeStrategy into the InfoStreamPresenter base. start then
 * registers view-object creators for RefactorNewsItemModel by pairing an extractor or mapper with
 * an integer key, adds unkeyed creators for NewsItemInfoMoreModel and ItemGroup, and subscribes to
 * the news-read service. A read event reaches onNewsRead and is queued through markRead.
 * markItemsRead stamps the matching on-screen models and the stored record, and replaceViewObject
 * rebuilds each updated row on the main thread.
 */
package com.bravero.module.info.news_list_ui;

import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.InfoStreamContract.InfoStreamView;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.datasource.NewsListDataSource;

import common.service_interface.NewsReadManager;
import common.utils.db.NewsListDbHelper;
import common.utils.db.ReadNewsItemDbHelper;
import common.utils.model.NewsItemInfoMoreModel;
import common.utils.model.RefactorNewsItemModel;

import java.util.ArrayList;
import java.util.List;
import common.utils.utils.ActivityUtil;

public class NewsReadPresenter extends InfoStreamPresenter implements NewsReadManager.NewsReadListener {
    /**
     * Looked up once in the constructor. start and stop both check it for null, so the presenter
     * also runs when no news-read service is returned.
     */
    private NewsReadManager readService;

    public static NewsReadPresenter newInstance(String cid, String cName, String is_paging, String uid,
                                                CompleteView view, ViewObjectProvider headerProvider,
                                                boolean enablePersist) {
        // Each call creates a new presenter with its own GroupMergeStrategy. The cid, name, paging
        // flag, uid and persistence flag are used only by NewsListDataSource.obtain.
        return new NewsReadPresenter(view, NewsListDataSource.obtain(cid, cName, is_paging, uid, enablePersist),
                headerProvider, new GroupMergeStrategy());
    }

    public NewsReadPresenter(InfoStreamView view, InfoStreamDataSource dataSource,
                             ViewObjectProvider headerProvider, MergeStrategy mergeStrategy) {
        super(view, dataSource, headerProvider, mergeStrategy);
        readService = UrlOpener.getService("info", "news_read", NewsReadManager.class);
    }

    @Override
    public void start() {
        // The base class starts first, and listening for read events begins only after every
        // creator below is registered, so rebuilds triggered by a read event find their creators
        // already in place.
        super.start();
        // Each call passes the model class, an extractor or mapper, an integer key and a creator.
        // For example, ModuleKeyExtractorO returns the item's module, and its key 6 goes with
        // BannerImageViewFactory3.
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorK.getInstance(), Integer.valueOf(0), NormalRightImageViewFactory3.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper3.getInstance(), Integer.valueOf(1), NormalRightImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper8.getInstance(), Integer.valueOf(2), NormalNoneImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper9.getInstance(), Integer.valueOf(3), TextOverImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper10.getInstance(), Integer.valueOf(4), TextBelowImageViewCreator.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorM.getInstance(), Integer.valueOf(5), ThreeImageViewFactory3.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorO.getInstance(), Integer.valueOf(6), BannerImageViewFactory3.getInstance());
        // Module 7 is the value that markItemsRead skips when it marks items read.
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorQ.getInstance(), Integer.valueOf(7), NewsGroupViewFactory3.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorS.getInstance(), Integer.valueOf(8), RecyclableWebViewFactory3.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorU.getInstance(), Integer.valueOf(9), RecyclableWebViewGroupFactory2.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorX.getInstance(), Integer.valueOf(12), VideoPlayNewsObjectFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleExtractor.getInstance(), Integer.valueOf(16), HomeModuleNewsViewObjectFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper.getInstance(), Integer.valueOf(17), HotTopicNewsViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper2.getInstance(), Integer.valueOf(20), NormalImageViewFactory.getInstance());
        // NewsItemInfoMoreModel uses a single creator with no extractor or key, unlike the
        // RefactorNewsItemModel entries around it.
        registerViewObjectCreator(NewsItemInfoMoreModel.class, HomeModuleNewsMoreViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper4.getInstance(), Integer.valueOf(22), SelectInfoBannerViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper5.getInstance(), Integer.valueOf(24), GovAffHallViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper6.getInstance(), Integer.valueOf(23), InfoNoticeViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleMapper7.getInstance(), Integer.valueOf(25), NormalNoneImageAndArrowsViewFactory.getInstance());
        // ItemGroup entries are likewise registered without a key, using DateViewObjectFactory.
        registerViewObjectCreator(ItemGroup.class, DateViewObjectFactory.getInstance());
        if (readService != null)
            readService.add(this);
    }

    @Override
    public void stop() {
        // The listener is removed before the base class stops, so read events no longer reach this
        // presenter once it is stopped.
        if (readService != null)
            readService.remove(this);
        super.stop();
    }

    @Override
    public void onNewsRead(String gid) {
        markRead(gid);
    }

    void markRead(String nid) {
        // Wraps this presenter and the id in a StringKeyAction and passes it to
        // ActivityUtil.runTask instead of doing the work inline.
        ActivityUtil.runTask(StringKeyAction.create(this, nid));
    }

    // Marks the matching list items (except module 7) as read, refreshes them on the main thread and stores the read time
    static void markItemsRead(NewsReadPresenter presenter, String nid) {
        // Loops over a copy of the view's current objects, so the view's own list can change, for
        // instance through the scheduled replacements, without disturbing this loop.
        List<ViewObject> list = new ArrayList<>(presenter.view.getViewObjects());
        for (ViewObject viewObject : list) {
            // Only rows holding a RefactorNewsItemModel are considered; rows with other data or no
            // data are passed over.
            if (viewObject.getData() != null && viewObject.getData() instanceof RefactorNewsItemModel
                    && ((RefactorNewsItemModel) viewObject.getData()).getModule() != 7) {
                RefactorNewsItemModel model = (RefactorNewsItemModel) viewObject.getData();
                // An empty or null gid never matches. Every row whose gid equals nid is updated,
                // so if one story appears twice, both rows are marked.
                if (!TextUtils.isEmpty(model.getGid()) && model.getGid().equals(nid)) {
                    // Stamps the model in place with the current wall-clock time in milliseconds
                    // before its row is rebuilt.
                    model.setReadTime(System.currentTimeMillis());
                    // Each match gets its own replacement scheduled on the Android main thread,
                    // because view objects are swapped there rather than on the thread running
                    // this loop.
                    rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> replaceViewObject(presenter, viewObject, model));
                }
            }
        }
        // The stored copy is looked up separately and saved through ReadNewsItemDbHelper even when
        // no on-screen row matched. If no record is found, nothing is written.
        RefactorNewsItemModel model = NewsListDbHelper.getInstance().queryByGid(nid);
        if (model != null) {
            model.setReadTime(System.currentTimeMillis());
            ReadNewsItemDbHelper.InsertOrReplace(model);
        }
    }

    static void replaceViewObject(NewsReadPresenter presenter, ViewObject viewObject, RefactorNewsItemModel model) {
        // Builds a new view object for the updated model from the inherited registry, the view's
        // context and the action registry, then swaps it in for the old one so the row redraws
        // with its read time.
        viewObject.replaceBy(presenter.viewObjectRegistry.create(model, presenter.view.getContext(),
                presenter.actionRegistry));
    }
}
