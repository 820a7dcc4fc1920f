/*
 * Merges a refreshed page of news view objects into the current list. New items go first and old
 * items follow, with a last-refresh tag row placed after the last new item. Sticky items are
 * matched by gid and title, and the old ones that are gone are cleared in the local database. The
 * tag is created once, on the first merge whose op is 2, and after that mergeItems moves it on
 * each merge that brings items. Tapping the tag fires LastRefreshTagAction, which reloads through
 * the presenter field.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.b.FallbackActionRouter;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.InfoStreamContract.ListPresenter;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.module.info.list_components.LastRefreshTag.view_object.LastRefreshTagViewObject;
import com.bravero.logger.Logger2;

import common.utils.db.NewsListDbHelper;
import common.utils.model.RefactorNewsItemModel;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StickyNewsMerger extends MergeStrategy {


    /**
     * Null until addLastRefreshTag creates it, and never reset after that.
     */
    ViewObject lastRefreshTag;
    /**
     * Package-private so LastRefreshTagAction can start a remote load.
     */
    ListPresenter presenter;
    CompleteView view;
    public StickyNewsMerger(ListPresenter presenter, CompleteView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public boolean isGroupable() {
        return true;
    }

    @Override
    public boolean keepsCurrentItems() {
        return true;
    }

    @Override
    public boolean isFirstPageOnly() {
        return false;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public List<ViewObject> mergeItems(int op, List<ViewObject> currentList, List<ViewObject> newList) {
        ViewObject lastOverImage = null;
        if (lastRefreshTag != null) {
            // With an empty new page the tag stays where it is, and no anchor is set.
            if (newList.size() > 0) {
                currentList.remove(lastRefreshTag);
                lastOverImage = newList.get(newList.size() - 1);
            }
        }
        // Runs after the tag is removed, so the tag is never counted as a sticky item.
        mergeStickyItems(currentList, newList, true);
        // Old items go after new items, so the newest content leads.
        newList.addAll(currentList);
        if (lastOverImage != null && lastRefreshTag != null) {
            int index = newList.indexOf(lastOverImage);
            // The anchor can be missing only if newList changed in between, so the guard skips
            // inserting the tag then.
            if (index != -1) {
                newList.add(index + 1, lastRefreshTag);
                Logger2.logInfoDefault("add overImageTag position:" + index);
            }
        }
        // The tag is only created here, not added to the list; a later merge that brings items
        // puts it in place.
        if (op == 2 && lastRefreshTag == null) {
            addLastRefreshTag();
        }
        return newList;
    }

    /**
     * With load true, it finds the old sticky items and clears in the database every one not
     * confirmed by the new page. It removes confirmed ones from currentList so they don't show
     * twice. It returns early when either list or the old sticky set is empty.
     */
    private void mergeStickyItems(List<ViewObject> currentList, List<ViewObject> newList, boolean load) {
        if (currentList.size() == 0 || newList.size() == 0) return;

        if (currentList.size() == 0 || newList.size() == 0)
            return;
        List<ViewObject> currentStickItemsList = extractStickyItems(currentList);
        List<ViewObject> newStickItemsList = extractStickyItems(newList);
        if (!load)
            newList.removeAll(newStickItemsList);
        if (currentStickItemsList.size() == 0)
            return;

        if (load) {
            //需要处理数据库item去同新置顶item对比
            if (newStickItemsList.size() == 0) {
                //清除本地所有置顶数据
                clearStickyItemsInDb(currentStickItemsList);
            } else {
                //本地有置顶item&刷新后依然是置顶且标题未变的item
                List<ViewObject> crossData = findCrossItems(currentStickItemsList, newStickItemsList);
                //本地有置顶item&上次刷新后需要在db中取消置顶的item
                List<ViewObject> subData = findUniqueItems(currentStickItemsList, newStickItemsList);
                clearStickyItemsInDb(subData);
                currentList.removeAll(crossData);
            }

        }
    }

    @Override
    public List<ViewObject> mergeGroups(int op, List<ViewObject> currentList, List<ViewObject> newList) {
        currentList.addAll(newList);
        return currentList;
    }

    private void addLastRefreshTag() {
        // Without a context no tag can be built; mergeItems will try again on the next merge whose
        // op is 2.
        if (view.getContext() == null)
            return;
        FallbackActionRouter actionDelegateProvider = new FallbackActionRouter();
        // Maps taps on the tag view object to LastRefreshTagAction so the tag can start a reload.
        actionDelegateProvider.addViewObjectAction(LastRefreshTagViewObject.class, Void.class, LastRefreshTagAction.create(this));
        lastRefreshTag = new LastRefreshTagViewObject(view.getContext(), null, actionDelegateProvider, null);
    }

    /**
     * Keeps items whose RefactorNewsItemModel has non-null inner data with is_stick equal to 1, in
     * list order; null-data items are skipped.
     */
    private List<ViewObject> extractStickyItems(List<ViewObject> currentList) {
        List<ViewObject> currentStickItemsList = new ArrayList<ViewObject>();
        for (ViewObject vo : currentList) {
            if (vo.getData() == null) {
                continue;
            }
            if (vo.getData() instanceof RefactorNewsItemModel) {
                RefactorNewsItemModel model = (RefactorNewsItemModel) vo.getData();
                if (model.getData() != null && model.getData().getIs_stick() == 1) {
                    currentStickItemsList.add(vo);
                }
            }
        }
        return currentStickItemsList;
    }

    private void clearStickyItemsInDb(List<ViewObject> currentStickItemsList) {
        // Runs on the Rx io scheduler so the database work is off the calling thread; errors go to
        // ErrorPrinter and stop the stream.
        Observable.from(currentStickItemsList)
                .subscribeOn(Schedulers.io())
                .filter(StickyCheckFunc.getInstance())
                .map(ViewObjectDataExtractor.getInstance())
                .filter(SourceItemExtractor.getInstance())
                .cast(RefactorNewsItemModel.class)
                .subscribe(NewsItemConsumer.getInstance(), ErrorPrinter.getInstance());
    }

    /**
     * Null check given as a static method, for use in Rx filters.
     */
    static Boolean isNotNull(Object item) {
        return item != null;
    }

    /**
     * Clears the stick state of one model through NewsListDbHelper.
     */
    static void clearStickNews(RefactorNewsItemModel model) {
        NewsListDbHelper.getInstance().clearStickNews(model);
    }

    /**
     * Returns each old sticky item that has a new sticky item with an equal gid and either equal
     * titles or null inner data on either side. Only the first gid match is checked for each old
     * item.
     */
    private List<ViewObject> findCrossItems(List<ViewObject> currentStickItemsList, List<ViewObject> newStickItemsList) {
        List<ViewObject> crossList = new ArrayList<ViewObject>();
        for (ViewObject currentItem : currentStickItemsList) {
            if (!(currentItem.getData() instanceof RefactorNewsItemModel)) {
                continue;
            }
            RefactorNewsItemModel currentNews = (RefactorNewsItemModel) currentItem.getData();
            for (ViewObject newItem : newStickItemsList) {
                if (!(newItem.getData() instanceof RefactorNewsItemModel)) {
                    continue;
                }
                RefactorNewsItemModel newNews = (RefactorNewsItemModel) newItem.getData();
                if (currentNews.getGid().equals(newNews.getGid())) {
                    if (currentNews.getData() == null || newNews.getData() == null) {
                        //新item或旧item至少有一个出现状态异常，无需再做标题对比
                        crossList.add(currentItem);
                        break;
                    }
                    if (currentNews.getData().getTitle().equals(newNews.getData().getTitle())) {
                        crossList.add(currentItem);
                    }
                    // Stops at the first gid match even when the titles differ, so later new items
                    // with the same gid are not checked.
                    break;
                }
            }//结束对新置顶item内容的遍历
        }//结束对旧置顶item内容的遍历
        return crossList;
    }

    /**
     * Gives the old sticky items that findCrossItems leaves out: no gid match, or a gid match with
     * a different title. Items that are not RefactorNewsItemModel are skipped and so never
     * cleared.
     */
    private List<ViewObject> findUniqueItems(List<ViewObject> currentStickItemsList, List<ViewObject> newStickItemsList) {
        List<ViewObject> uniqueList = new ArrayList<ViewObject>();
        for (ViewObject currentItem : currentStickItemsList) {
            boolean unique = true;
            if (!(currentItem.getData() instanceof RefactorNewsItemModel)) {
                continue;
            }
            RefactorNewsItemModel currentNews = (RefactorNewsItemModel) currentItem.getData();
            for (ViewObject newItem : newStickItemsList) {
                if (!(newItem.getData() instanceof RefactorNewsItemModel)) {
                    continue;
                }
                RefactorNewsItemModel newNews = (RefactorNewsItemModel) newItem.getData();
                if (currentNews.getGid().equals(newNews.getGid())) {
                    if (currentNews.getData() == null || newNews.getData() == null) {
                        unique = false;
                        break;
                    }
                    if (currentNews.getData().getTitle().equals(newNews.getData().getTitle())) {
                        unique = false;
                    }
                    break;
                }
            }
            if (unique) {
                uniqueList.add(currentItem);
            }
        }
        return uniqueList;
    }
}
