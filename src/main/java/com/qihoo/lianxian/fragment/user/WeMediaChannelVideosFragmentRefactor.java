/*
 * Shows a channel's videos through a presenter instead of an adapter the fragment owns.
 * onCreateView inflates the layout, binds recyclerViewWrapper, then gets a presenter from the
 * factory. The presenter is built from the host activity's channel id, an empty string and a
 * ChannelViewAdapter around the bound view, and is started right away. onDestroyView destroys it
 * before the base class tears down the view.
 */
package com.qihoo.lianxian.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.channel.ChannelContract;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.WeMediaChannelActivity;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.InfoStreamPresenterFactory;

public class WeMediaChannelVideosFragmentRefactor extends BaseFragment {

    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gf, container, false);
        ButterKnife.bind(this, v);
        // ButterKnife.bind has to come first, otherwise the ChannelViewAdapter would wrap a null
        // field. The cast requires the fragment to be hosted by WeMediaChannelActivity.
        presenter = InfoStreamPresenterFactory.createWeMediaPresenter(getContext(),
                ((WeMediaChannelActivity) getActivity()).getWeMediaId(),
                "",
                new ChannelViewAdapter(recyclerViewWrapper));
        presenter.start();
        return v;
    }

    private ChannelContract.Presenter presenter;

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
