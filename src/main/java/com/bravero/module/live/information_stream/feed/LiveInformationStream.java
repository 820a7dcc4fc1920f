/*
 * Builds the header view objects for one live channel's feed as a single RxJava observable.
 * createViewObjects merges three branches, and each runs only when the channel id equals a fixed
 * string. For "55_zb" it builds banners and the channel list for tag "1", and for "56_zb" it
 * builds a host rank header. Each branch fetches its data on the io scheduler and turns it into
 * one ViewObject through a list-component factory, tagged with a sort key: banner 1, rank 2,
 * channel list 3. An error in a branch's request chain becomes a null pair. The composite steps
 * drop the nulls, sort by key and strip the keys, so the result order does not depend on which
 * request finishes first.
 */
package com.bravero.module.live.information_stream.feed;

import android.content.Context;
import android.support.v4.util.Pair;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.channel.ChannelRepository;
import com.bravero.module.live.list_components.LiveListBanner.factory.LiveListBannerFactory;
import com.bravero.module.live.list_components.LiveListRankHeader.factory.RankHeaderFactory;
import com.bravero.module.live.list_components.channels.ChannelListFactory;
import com.bravero.module.live.model.ChannelAll;
import com.bravero.module.live.model.ChannelTag;

import common.utils.cache.AppConfigStore;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

public class LiveInformationStream implements ViewObjectProvider {
    /**
     * Set once in the constructor and read by the three filter steps and by ChannelRequestFunc
     * through the instance they hold; its value alone decides which branches of createViewObjects
     * produce anything.
     */
    String channelId;

    /**
     * Only the channel id is kept; the context that the factories receive is the one later passed
     * to createViewObjects.
     */
    public LiveInformationStream(Context context, String channelId){
        this.channelId = channelId;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void clear() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Answers true on every call; createViewObjects takes no paging state, so each call rebuilds
     * the full header list.
     */
    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public Observable<List<ViewObject>> createViewObjects(
            Context context,
            ActionDelegateFactory actionDelegateFactory,
            ViewObjectFactory viewObjectFactory
    ) {
        // Example: for "55_zb", if the channel list arrives first as (3, C) and the banner next as
        // (1, B), toSortedList gives [(1, B), (3, C)] and the result is [B, C]. For an id that
        // matches no filter, every branch is empty, toSortedList emits an empty list, the flatMap
        // emits nothing and toList still emits one empty list. No observeOn is applied here, so
        // when a branch runs, the list is emitted on a scheduler thread, and callers that touch
        // views need their own observeOn.
        return Observable.merge(

                //
                // Banner view objects
                //
                Observable.just(channelId)
                        .filter(LiveInformationStream.Zb55FilterFunc.create(this))
                        .flatMap(LiveInformationStream.ChannelRequestFunc.create(this, context, actionDelegateFactory, viewObjectFactory)),

                //
                // Channel tag view objects
                //
                Observable.just(channelId)
                        .filter(LiveInformationStream.Zb55ChannelFilterFunc.create(this))
                        .flatMap(LiveInformationStream.ChannelTagFetchFunc.create(context, actionDelegateFactory, viewObjectFactory)),

                //
                // Rank component
                //
                Observable.just(channelId)
                        .filter(LiveInformationStream.Zb56FilterFunc.create(this))
                        .flatMap(LiveInformationStream.RankFetchFunc.create(context, actionDelegateFactory, viewObjectFactory))
        )
                .filter(LiveInformationStream.NonNullPairFunc.getInstance())
                .toSortedList(LiveInformationStream.PairComparator.getInstance())
                .flatMap(LiveInformationStream.FlattenListFunc.getInstance())
                .map(LiveInformationStream.PairSecondFunc.getInstance())
                .toList();
    }

    //******************************************************************
    //
    // Banners
    //
    //******************************************************************

    final static class Zb55FilterFunc implements rx.functions.Func1 {
        private final LiveInformationStream source;

        private Zb55FilterFunc(LiveInformationStream source){
            this.source = source;
        }

        public static rx.functions.Func1 create(LiveInformationStream source){
            return new LiveInformationStream.Zb55FilterFunc(source);
        }
        @Override
        public Object call(Object o) {
            // Ignores the emitted value and tests the id held by the stream instead; any other id,
            // including null, makes the banner branch emit nothing.
            return "55_zb".equals(source.channelId);
        }
    }

    final static class ChannelRequestFunc implements rx.functions.Func1 {
        private final LiveInformationStream source;
        private final Context context;
        private final ActionDelegateFactory actionDelegateFactory;
        private final ViewObjectFactory viewObjectFactory;

        private ChannelRequestFunc(
                LiveInformationStream source,
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            this.source = source;
            this.context = context;
            this.actionDelegateFactory = actionDelegateFactory;
            this.viewObjectFactory = viewObjectFactory;
        }

        public static rx.functions.Func1 create(
                LiveInformationStream source,
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            return new LiveInformationStream.ChannelRequestFunc(
                    source,
                    context, actionDelegateFactory, viewObjectFactory
            );
        }

        @Override
        public Object call(Object cid) {
            // The argument is the same channel id that createViewObjects emitted, but the request
            // reads it from the held instance. A response that fails validation, or an empty
            // banner list, ends the branch with no item. Any exception, including a failed
            // request, is replaced by one null pair that NonNullPairFunc later removes. The other
            // branches therefore still complete and the merged list is still built.
            return ApiClientFactory.getApiOfType(7, LiveApi.class)
                    .getLiveBanners(source.channelId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .filter(LiveInformationStream.ResponseValidFunc.getInstance())
                    .map(LiveInformationStream.ResponseDataFunc.getInstance())
                    .filter(LiveInformationStream.NonEmptyBannerListFunc.getInstance())
                    .map(LiveInformationStream.BannerFactoryFunc.create(context, actionDelegateFactory, viewObjectFactory))
                    .map(LiveInformationStream.Type1PairFunc.getInstance())
                    .onErrorResumeNext(Observable.<Pair<Integer, ViewObject>>just(null));
        }
    }

    final static class ResponseValidFunc implements rx.functions.Func1 {
        /**
         * One shared instance serves every chain because call keeps no state; the same pattern
         * holds for each getInstance-based step below.
         */
        private static final LiveInformationStream.ResponseValidFunc INSTANCE = new LiveInformationStream.ResponseValidFunc();

        private ResponseValidFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.ResponseValidFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            ModelBase response = (ModelBase) o;
            // The checks run left to right, so a null response never reaches getErrno. A null
            // errno would throw on intValue and end the branch as a null pair. Example: errno 0
            // with data present passes, while errno 3 or null data drops the response.
            return response != null && response.getErrno().intValue() == 0 && response.getData() != null;
        }
    }

    final static class ResponseDataFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.ResponseDataFunc INSTANCE = new LiveInformationStream.ResponseDataFunc();

        private ResponseDataFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.ResponseDataFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Reached only after ResponseValidFunc, so the response and its data are non-null
            // here; the data travels on as the banner list.
            return ((ModelBase) o).getData();
        }
    }

    final static class NonEmptyBannerListFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.NonEmptyBannerListFunc INSTANCE = new LiveInformationStream.NonEmptyBannerListFunc();

        private NonEmptyBannerListFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.NonEmptyBannerListFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            List banners = (List) o;
            // An empty list is dropped rather than built into an empty banner, so the banner
            // branch completes without any item and the final list has no banner entry.
            return banners != null && banners.size() > 0;
        }
    }

    final static class BannerFactoryFunc implements rx.functions.Func1 {
        private final Context context;
        private final ActionDelegateFactory actionDelegateFactory;
        private final ViewObjectFactory viewObjectFactory;

        private BannerFactoryFunc(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            this.context = context;
            this.actionDelegateFactory = actionDelegateFactory;
            this.viewObjectFactory = viewObjectFactory;
        }

        public static rx.functions.Func1 create(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            return new LiveInformationStream.BannerFactoryFunc(
                    context, actionDelegateFactory, viewObjectFactory
            );
        }

        @Override
        public Object call(Object o) {
            // Receives only a non-empty banner list. Type1PairFunc casts whatever the factory
            // returns to ViewObject, so any other return type would throw a ClassCastException and
            // end the branch as a null pair.
            return LiveListBannerFactory.create(
                    (List) o,
                    context,
                    actionDelegateFactory,
                    viewObjectFactory
            );
        }
    }

    final static class Type1PairFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.Type1PairFunc INSTANCE = new LiveInformationStream.Type1PairFunc();

        private Type1PairFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.Type1PairFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Key 1 is the smallest of the three keys, so a banner always sorts first in the final
            // list.
            return new Pair(1, (ViewObject) o);
        }
    }

    final static class PairSecondFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.PairSecondFunc INSTANCE = new LiveInformationStream.PairSecondFunc();

        private PairSecondFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.PairSecondFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Runs after sorting, once the key has fixed the order; dropping the keys leaves the
            // caller with plain ViewObjects.
            return (ViewObject) ((Pair) o).second;
        }
    }

    //******************************************************************
    //
    // Channel tag list
    //
    //******************************************************************

    final static class Zb55ChannelFilterFunc implements rx.functions.Func1 {
        private final LiveInformationStream source;

        private Zb55ChannelFilterFunc(LiveInformationStream source){
            this.source = source;
        }

        public static rx.functions.Func1 create(LiveInformationStream source){
            return new LiveInformationStream.Zb55ChannelFilterFunc(source);
        }
        @Override
        public Object call(Object o) {
            // Same test as Zb55FilterFunc, so a "55_zb" channel runs both the banner branch and
            // this channel-list branch.
            return "55_zb".equals(source.channelId);
        }
    }

    final static class ChannelTagFetchFunc implements rx.functions.Func1 {
        private final Context context;
        private final ActionDelegateFactory actionDelegateFactory;
        private final ViewObjectFactory viewObjectFactory;

        private ChannelTagFetchFunc(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            this.context = context;
            this.actionDelegateFactory = actionDelegateFactory;
            this.viewObjectFactory = viewObjectFactory;
        }

        public static rx.functions.Func1 create(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            return new LiveInformationStream.ChannelTagFetchFunc(
                    context,
                    actionDelegateFactory,
                    viewObjectFactory
            );
        }

        @Override
        public Object call(Object o) {
            // Emits up to two channel lists in order: the one from ChannelRepository first, then
            // the one from the network request. getChannelsByTag and getChannelLiveMd5 are both
            // called at once, when flatMap invokes this function on the subscribing thread.
            // subscribeOn only moves the subscription to the concatenated stream onto io. Each
            // non-empty list becomes its own key-3 pair, so the final list can hold two
            // channel-list view objects. If the request fails after the stored list was emitted,
            // that item stays and the error adds only a null pair.
            return Observable
                    .just(ChannelRepository.getChannelsByTag("1"))
                    .concatWith(ApiClientFactory.getApiOfType(7, LiveApi.class)
                            .getChannel(AppConfigStore.getChannelLiveMd5())
                            .map(LiveInformationStream.ChannelResponseDataFunc.getInstance())
                            .map(LiveInformationStream.ChannelListFunc.getInstance())
                            .map(LiveInformationStream.ChannelTagFilterFunc.getInstance())
                            )
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .filter(LiveInformationStream.NonEmptyChannelListFunc.getInstance())
                    .map(LiveInformationStream.ChannelBannerFactoryFunc
                            .create(context, actionDelegateFactory, viewObjectFactory))
                    .map(LiveInformationStream.Type3PairFunc.getInstance())
                    .onErrorResumeNext(Observable.<Pair<Integer, ViewObject>>just(null));
        }
    }

    final static class ChannelResponseValidFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.ChannelResponseValidFunc INSTANCE = new LiveInformationStream.ChannelResponseValidFunc();

        private ChannelResponseValidFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.ChannelResponseValidFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            ModelBase response = (ModelBase) o;
            // Same checks as ResponseValidFunc; within this class it validates the host rank
            // response in RankFetchFunc.
            return response != null && response.getErrno().intValue() == 0 && response.getData() != null;
        }
    }

    final static class ChannelResponseDataFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.ChannelResponseDataFunc INSTANCE = new LiveInformationStream.ChannelResponseDataFunc();

        private ChannelResponseDataFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.ChannelResponseDataFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // A null data value makes ChannelListFunc throw a NullPointerException, which the
            // branch's onErrorResumeNext turns into a null pair.
            return ((ModelBase) o).getData();
        }
    }

    final static class ChannelListFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.ChannelListFunc INSTANCE = new LiveInformationStream.ChannelListFunc();

        private ChannelListFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.ChannelListFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Takes the list of tag groups out of the ChannelAll payload; ChannelTagFilterFunc
            // then picks a single group from it.
            return ((ChannelAll) o).getChannel();
        }
    }

    final static class ChannelTagFilterFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.ChannelTagFilterFunc INSTANCE = new LiveInformationStream.ChannelTagFilterFunc();

        private ChannelTagFilterFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.ChannelTagFilterFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // A null list throws on size and ends the branch as a null pair; an empty list skips
            // the loop and returns null.
            List channels = (List) o;
            // The first tag "1" gives its channel list, as ChannelRepository.getChannelsByTag does;
            // no match gives null.
            for(int i = 0; i < channels.size(); i++){
                // Calling equals on the constant means a group with a null tag is skipped instead
                // of throwing; each element is cast to ChannelTag, so any other element type
                // throws.
                if("1".equals(((ChannelTag) channels.get(i)).getTag())){
                    return ((ChannelTag) channels.get(i)).getList();
                }
            }
            return null;
        }
    }

    /**
     * A null or empty channel list gives false, and that includes the null that
     * ChannelTagFilterFunc returns when no tag matches.
     */
    final static class NonEmptyChannelListFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.NonEmptyChannelListFunc INSTANCE = new LiveInformationStream.NonEmptyChannelListFunc();

        private NonEmptyChannelListFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.NonEmptyChannelListFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            List channels = (List) o;
            // Applied separately to the stored list and the network list, so either can be dropped
            // while the other still reaches the factory.
            return channels != null && channels.size() > 0;
        }
    }

    final static class ChannelBannerFactoryFunc implements rx.functions.Func1 {
        private final Context context;
        private final ActionDelegateFactory actionDelegateFactory;
        private final ViewObjectFactory viewObjectFactory;

        private ChannelBannerFactoryFunc(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            this.context = context;
            this.actionDelegateFactory = actionDelegateFactory;
            this.viewObjectFactory = viewObjectFactory;
        }

        public static rx.functions.Func1 create(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            return new LiveInformationStream.ChannelBannerFactoryFunc(
                    context, actionDelegateFactory, viewObjectFactory
            );
        }

        @Override
        public Object call(Object channels) {
            // Called once for each list that passes the filter, so two surviving lists give two
            // separate view objects from ChannelListFactory.
            return ChannelListFactory.create(
                    (List) channels,
                    context,
                    actionDelegateFactory,
                    viewObjectFactory
            );
        }
    }

    final static class Type3PairFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.Type3PairFunc INSTANCE = new LiveInformationStream.Type3PairFunc();

        private Type3PairFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.Type3PairFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Key 3 is the largest key, so the channel list sorts after the banner (1) and the
            // rank header (2).
            return new Pair(3, (ViewObject) o);
        }
    }

    //******************************************************************
    //
    // Rank
    //
    //******************************************************************

    final static class Zb56FilterFunc implements rx.functions.Func1 {
        private final LiveInformationStream source;

        private Zb56FilterFunc(LiveInformationStream source){
            this.source = source;
        }

        public static rx.functions.Func1 create(LiveInformationStream source){
            return new LiveInformationStream.Zb56FilterFunc(source);
        }
        @Override
        public Object call(Object o) {
            // Only "56_zb" runs the rank branch; no id can match both this filter and the "55_zb"
            // ones, so the rank header never shares a list with banners or channel lists.
            return "56_zb".equals(source.channelId);
        }
    }

    final static class RankFetchFunc implements rx.functions.Func1 {
        private final Context context;
        private final ActionDelegateFactory actionDelegateFactory;
        private final ViewObjectFactory viewObjectFactory;

        private RankFetchFunc(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            this.context = context;
            this.actionDelegateFactory = actionDelegateFactory;
            this.viewObjectFactory = viewObjectFactory;
        }

        public static rx.functions.Func1 create(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            return new LiveInformationStream.RankFetchFunc(
                    context,
                    actionDelegateFactory,
                    viewObjectFactory
            );
        }

        @Override
        public Object call(Object o) {
            // The host rank request takes no channel id. Validation reuses
            // ChannelResponseValidFunc, so a non-zero errno or null data ends the branch with no
            // item. A failed request, or any exception later in the chain, yields a single null
            // pair instead.
            return ApiClientFactory.getApiOfType(7, LiveApi.class)
                    .getHostRank()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .filter(LiveInformationStream.ChannelResponseValidFunc.getInstance())
                    .map(LiveInformationStream.FeedDataFunc.getInstance())
                    .filter(LiveInformationStream.NonEmptyRankListFunc.getInstance())
                    .map(LiveInformationStream.RankHeaderFactoryFunc.create(context, actionDelegateFactory, viewObjectFactory))
                    .map(LiveInformationStream.Type2PairFunc.getInstance())
                    .onErrorResumeNext(Observable.<Pair<Integer, ViewObject>>just(null));
        }
    }

    final static class FeedDataFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.FeedDataFunc INSTANCE = new LiveInformationStream.FeedDataFunc();

        private FeedDataFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.FeedDataFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Reached only after ChannelResponseValidFunc, so the response and its data are
            // non-null; the data travels on as the rank list.
            return ((ModelBase) o).getData();
        }
    }

    final static class NonEmptyRankListFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.NonEmptyRankListFunc INSTANCE = new LiveInformationStream.NonEmptyRankListFunc();

        private NonEmptyRankListFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.NonEmptyRankListFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            List list = (List) o;
            // An empty rank list produces no header at all rather than an empty one, and the
            // branch then completes with no item.
            return list != null && list.size() > 0;
        }
    }

    final static class RankHeaderFactoryFunc implements rx.functions.Func1 {
        private final Context context;
        private final ActionDelegateFactory actionDelegateFactory;
        private final ViewObjectFactory viewObjectFactory;

        private  RankHeaderFactoryFunc(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            this.context = context;
            this.actionDelegateFactory = actionDelegateFactory;
            this.viewObjectFactory = viewObjectFactory;
        }

        public static rx.functions.Func1 create(
                Context context,
                ActionDelegateFactory actionDelegateFactory,
                ViewObjectFactory viewObjectFactory
        ){
            return new LiveInformationStream.RankHeaderFactoryFunc(
                    context,
                    actionDelegateFactory,
                    viewObjectFactory
            );
        }

        @Override
        public Object call(Object o) {
            // Builds the header from the non-empty rank list; Type2PairFunc then casts the result
            // to ViewObject.
            return RankHeaderFactory
                    .create(
                            (List) o,
                            context,
                            actionDelegateFactory,
                            viewObjectFactory
                    );
        }
    }

    final static class Type2PairFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.Type2PairFunc INSTANCE = new LiveInformationStream.Type2PairFunc();

        private Type2PairFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.Type2PairFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Key 2 would place the rank header between banner and channel list. Only "56_zb"
            // produces it, though, and no other branch runs for that id, so it is the only entry
            // in its list.
            return new Pair(2, (ViewObject) o);
        }
    }

    //******************************************************************
    //
    // Composite
    //
    //******************************************************************

    final static class NonNullPairFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.NonNullPairFunc INSTANCE = new LiveInformationStream.NonNullPairFunc();

        private NonNullPairFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.NonNullPairFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Removes the null that each failed branch emits from onErrorResumeNext. Failed
            // branches therefore leave no gap, and PairComparator never sees a null pair, which
            // would throw on reading first.
            return (Pair<Integer, ViewObject>) o != null;
        }
    }

    final static class PairComparator implements rx.functions.Func2 {
        private static final LiveInformationStream.PairComparator INSTANCE = new LiveInformationStream.PairComparator();

        private PairComparator() {
        }

        public static rx.functions.Func2 getInstance() {
            return LiveInformationStream.PairComparator.INSTANCE;
        }

        @Override
        public Object call(Object left, Object right) {
            // Orders by the Integer key with compareTo, ascending. Example: (3, C) against (1, B)
            // gives a positive result, so B comes before C. The keys are only 1, 2 or 3, and two
            // channel-list pairs both have key 3 and compare as equal.
            return ((Integer) ((Pair) left).first).compareTo((Integer) ((Pair) right).first);
        }
    }

    final static class FlattenListFunc implements rx.functions.Func1 {
        private static final LiveInformationStream.FlattenListFunc INSTANCE = new LiveInformationStream.FlattenListFunc();

        private FlattenListFunc() {
        }

        public static rx.functions.Func1 getInstance() {
            return LiveInformationStream.FlattenListFunc.INSTANCE;
        }

        @Override
        public Object call(Object o) {
            // Turns the single sorted list back into a stream of pairs, so PairSecondFunc can
            // strip each key and toList can collect the ViewObjects again. An empty sorted list
            // emits nothing, and toList then yields an empty list.
            return Observable.from((List) o);
        }
    }
}
