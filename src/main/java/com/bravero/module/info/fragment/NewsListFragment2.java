/*
 * A collection fragment that shows an info stream for the channel id passed in its arguments.
 * onAttach reads the cid, builds a GovernmentDataSource for it and subscribes to channel-like
 * changes. createPresenter wraps that source in an InfoStreamPresenter that uses a
 * ReplaceStrategy. Any like-status change refreshes the list, and onDestroy removes the
 * subscription.
 */
package com.bravero.module.info.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.datasource.GovernmentDataSource;
import com.bravero.router.UrlOpener;
import common.service_interface.IChannelLikeService;
import common.utils.collection.BaseCollectionFragment;
import common.utils.model.RefactorNewsItemModel;

public class NewsListFragment2 extends BaseCollectionFragment implements IChannelLikeService.ChannelLikeListener{

    private InfoStreamPresenter streamPresenter;
    /**
     * Both cid and datasource keep their defaults, empty and null, when the arguments hold no
     * non-empty cid. In that case createPresenter hands the null datasource to the presenter.
     */
    private String cid = "";
    private GovernmentDataSource datasource;
    private IChannelLikeService channelLikeService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments()!=null&&!TextUtils.isEmpty(getArguments().getString("cid"))){
            cid = getArguments().getString("cid");
            datasource = new GovernmentDataSource(cid);
        }
        // The service lookup can return null, so registration is skipped then; onDestroy checks
        // the same field before it unregisters.
        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView completeView) {
        streamPresenter = new InfoStreamPresenter(completeView, datasource, null, new ReplaceStrategy()) {
            @Override
            public void start() {
                super.start();
                // This runs after super.start() on every start and maps RefactorNewsItemModel
                // items through NewsItemModuleMapper, under key 42, to
                // BTVSelectedViewObjectFactory.
                registerViewObjectCreatorWithKey(RefactorNewsItemModel.class,
                        NewsItemModuleMapper.getInstance(),
                        42,
                        BTVSelectedViewObjectFactory.getInstance());
            }
        };
        return streamPresenter;
    }

    @Override
    public void onChannelLikeStatueChanged(String channelId, String operator) {
        // The channel id and operator are ignored: any change refreshes the whole list, and
        // nothing happens before a presenter exists.
        if(streamPresenter!=null)
        streamPresenter.refresh(true);
    }

    @Override
    public void onDestroy() {
        if(channelLikeService!=null){
            channelLikeService.unregisterNotify(this);
        }
        super.onDestroy();
    }
}
