/*
 * Shows a channel list of one type, taken from the "type" argument with "1" as default, through a
 * ChannelPresenter that fills a non-scrolling CommonCollectionView. The presenter is created and
 * loaded in onCreateView and detached in onDestroyView, the same span in which the fragment is
 * registered on the event bus. Channel events and onChannelUpdated then reload the list, clear
 * subscription flags or update single items.
 */
package com.qihoo.lianxian.fragment.news;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.presenter.ChannelContract;
import com.bravero.presenter.ChannelPresenter;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.eventbus.events.EventMessages;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.data.ChannelDataProvider;
import com.qihoo.lianxian.information_stream.request.ChannelRequest;
import com.qihoo.lianxian.list_components.components_pro.CityChannelView.view_object.CityChannelViewObject;
import com.qihoo.lianxian.model.Channel;

public class CityChannelFragment extends BaseFragment {

    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    private ChannelContract.Presenter presenter;

    private String channelType = "1";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString keeps the default when "type" is absent.
            channelType = arguments.getString("type", channelType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ea, container, false);
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);

        recyclerViewWrapper.setScrollEnabled(false);
        // Auto refresh is switched off every time load runs; the override goes through the
        // presenter field, which already points to this object when load is first called below.
        presenter = new ChannelPresenter(new ChannelViewAdapter(recyclerViewWrapper), ChannelDataProvider.create(channelType), null, new ChannelRequest()) {
            @Override
            public void load() {
                presenter.setAutoRefresh(false);
                super.load();
            }
        };
        presenter.load();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }

    public final void onEventMainThread(EventMessages.ChannelEvent event) {
        if (event == null || event.channel == null || TextUtils.isEmpty(event.tag)) {
            return;
        }

        // Map the channel tag to the list type shown by this fragment
        String channeltype = "";
        // Tags "1", "2" and "3" map to type "1", tag "5" to type "3", and any other tag to an
        // empty type that matches neither branch below.
        if (event.tag.equals("3") || event.tag.equals("1") || event.tag.equals("2")) {
            channeltype = "1";
        } else if (event.tag.equals("5")) {
            channeltype = "3";
        }

        // A type "1" fragment reloads its whole list for such an event.
        if (channeltype.equals(channelType) && channeltype.equals("1")) {
            presenter.refresh(true);
        }

        // A type "3" fragment marks each city item whose cid equals the event channel's cid as
        // unsubscribed, on both the view object and its Channel data, and redraws that item.
        if (channeltype.equals(channelType) && channeltype.equals("3")) {
            for (ViewObject vo : recyclerViewWrapper.getAdapter().getItems()) {
                if (vo instanceof CityChannelViewObject) {
                    CityChannelViewObject cvo = (CityChannelViewObject) vo;
                    if (event.channel.getCid().equals(cvo.cid)) {
                        cvo.isSubscribe = false;
                        ((Channel)cvo.getData()).setSubscribe(false);
                        cvo.notifyChanged();
                    }
                }
            }
        }
    }

    /**
     * Only tags "1", "2" and "3" are handled, whatever this fragment's type; the presenter updates
     * the items for which isSameChannel holds.
     */
    public void onChannelUpdated(Channel channel) {
        if (channel.getTag().equals("3") || channel.getTag().equals("1") || channel.getTag().equals("2")) {
            presenter.update(vo -> isSameChannel(channel, vo));
        }
    }

    /**
     * Matches by equals on the item's data, so items without data never match.
     */
    static boolean isSameChannel(Channel channel, ViewObject vo) {
        return vo.getData() != null && vo.getData().equals(channel);
    }
}
