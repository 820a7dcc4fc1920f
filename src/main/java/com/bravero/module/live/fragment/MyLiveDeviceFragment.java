package com.bravero.module.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.live_room.LiveRoomActivity;
import com.bravero.module.live.manager.LiveStateManager;
import com.bravero.module.live.model.LiveDevice;
import com.bravero.module.live.model.LiveInfoNew;
import com.bravero.router.UrlOpener;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;
import common.utils.net.ApiClientFactory;

/**
 * The user's live devices (MyLiveDeviceActivity): each can show the live it is broadcasting, start
 * a live with it (back to the live recorder that asked for a device, else a new recorder) or be
 * unbound.
 */
public class MyLiveDeviceFragment extends BaseFragment {
    private InfoStreamContract.ListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LiveResources.layout.fragment_my_live_device, container, false);
        CommonCollectionView collectionView = (CommonCollectionView) root.findViewById(LiveResources.id.collection_view);
        presenter = new LiveDeviceAdapter(this, new CollectionViewDelegate(collectionView));
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.stop();
        }
    }

    /** A device's live: its room opens when the device broadcasts now. */
    static void onLiveStatusLoaded(MyLiveDeviceFragment fragment, LiveDevice device, LiveInfoNew info) {
        if (fragment.getContext() == null) {
            return;
        }
        if (info != null && info.getIs_live() == 1) {
            LiveRoomActivity.startActivity(fragment.getContext(), device.getGid(), 1);
        } else {
            ToastUtil.show(LiveResources.string.device_not_living);
        }
    }

    static void onLiveStatusError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show(LiveResources.string.net_error);
    }

    /** The device list and its item actions. */
    static class LiveDeviceAdapter extends InfoStreamPresenter {
        private final MyLiveDeviceFragment fragment;

        LiveDeviceAdapter(MyLiveDeviceFragment fragment, InfoStreamContract.InfoStreamView view) {
            super(view, LiveStateManager.LiveStreamDataSource.create(), null, new ReplaceStrategy());
            this.fragment = fragment;
        }

        @Override
        public void start() {
            registerViewObjectCreator(LiveDevice.class, LiveDeviceViewObjectFactory.getInstance());
            registerActionById(LiveResources.LiveIdResources.vo_action_id_live_view, LiveDevice.class, LiveDeviceItemClickListener.create(this));
            registerActionById(LiveResources.LiveIdResources.vo_action_id_device_use, LiveDevice.class, LiveDeviceItemBindListener.create(this));
            registerActionById(LiveResources.LiveIdResources.vo_action_id_device_unbind, LiveDevice.class, LiveDeviceItemLongClickListener.create(this));
            registerActionById(LiveResources.LiveIdResources.vo_action_id_stop_live, LiveDevice.class, LiveDeviceItemActionListener.create(this));
            super.start();
        }

        /** Shows the live the device is broadcasting. */
        void onItemClick(Context context, int actionId, LiveDevice device, ViewObject viewObject) {
            ApiClientFactory.getApi(LiveApi.class).getLiveInfoNew(device.getGid())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(ModelDataFunc.getInstance())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(LiveStatusAction.create(fragment, device), LiveStatusErrorAction.getInstance());
        }

        /** Starts a live with the device: the recorder that asked for a device gets it back. */
        static void onItemBind(LiveDeviceAdapter adapter, Context context, int actionId, LiveDevice device, ViewObject viewObject) {
            Activity activity = adapter.fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (activity.getCallingActivity() != null) {
                Intent data = new Intent();
                data.putExtra("mid", device.getMid());
                data.putExtra("sn", device.getSn());
                activity.setResult(0, data);
                activity.finish();
            } else {
                Bundle args = new Bundle();
                args.putString("mid", device.getMid());
                args.putString("sn", device.getSn());
                UrlOpener.open(activity, "live", "live_record", args);
            }
        }

        /** Unbinds the device and takes it off the list. */
        void onItemLongClick(Context context, int actionId, LiveDevice device, ViewObject viewObject) {
            ApiClientFactory.getApi(LiveApi.class).unbindCamera(device.getMid(), device.getSn())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result != null && result.getErrno() == 0) {
                            refresh(true);
                        } else {
                            ToastUtil.show(LiveResources.string.net_error);
                        }
                    }, MyLiveDeviceFragment::onLiveStatusError);
        }

        /** Ends the live the device is broadcasting. */
        void onItemAction(Context context, int actionId, LiveDevice device, ViewObject viewObject) {
            ApiClientFactory.getApiOfType(7, com.bravero.common.videosdk.api.LiveApi.class)
                    .endLive(device.getGid(), "end", device.getMid())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> refresh(true), MyLiveDeviceFragment::onLiveStatusError);
        }
    }
}
