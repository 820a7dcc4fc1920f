/*
 * Presenter for the video material list, plus the static handlers that its click, transcode,
 * playback and delete callbacks call into. On start it sets the empty placeholder, puts a click
 * listener on the empty view, and registers the video view object creator and an action delegate
 * for video items. Clicks branch on the material's video status: they either offer a transcode
 * retry or fetch the stream and open the player. Deletes are confirmed first and, on success,
 * remove the item through the fragment's presenter.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.WeMediaMaterial.view_object.MaterialVideoViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;
import com.bravero.router.Router;

import common.utils.model.LiveChannelStreams;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class VideoMaterialStreamController extends InfoStreamPresenter {
    /**
     * Package-private so the static handlers can reach the fragment's collection view and
     * presenter.
     */
    final WeMediaVideoMaterialFragment fragment;

    VideoMaterialStreamController(WeMediaVideoMaterialFragment fragment,
                                  InfoStreamContract.InfoStreamView view,
                                  InfoStreamDataSource dataSource,
                                  ViewObjectProvider viewObjectProvider,
                                  MergeStrategy mergeStrategy) {
        super(view, dataSource, viewObjectProvider, mergeStrategy);
        this.fragment = fragment;
    }

    @Override
    public void start() {
        view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_no_material);
        super.start();

        // The listener goes on the fragment's collection view here, after super.start(); the image
        // list sets its own listener in its fragment instead.
        fragment.collectionView.setEmptyViewClickListener(ForwardClickListener.create(this));

        registerViewObjectCreator(WemediaMaterial.class,
                MaterialViewObjectFactory.getInstance());
        registerAction(MaterialVideoViewObject.class,
                WemediaMaterial.class,
                MaterialBindAction.create(this));
    }

    /**
     * Takes the controller as a parameter rather than using this. It opens material selection only
     * when the host is MyMaterialActivity, and does nothing otherwise, including after the
     * fragment is detached.
     */
    static void onEmptyViewClick(VideoMaterialStreamController controller, View v) {
        if (controller.fragment.getActivity() instanceof MyMaterialActivity) {
            ((MyMaterialActivity) controller.fragment.getActivity()).selectMaterial();
        }
    }

    void onItemAction(Context context, int actionId, WemediaMaterial material, ViewObject<?> viewObject) {
        if (actionId == WemediaResources.IdRes.vo_action_id_click) {
            // Status 0 or 1 ignores the click. Status 3 offers a transcode retry through a confirm
            // dialog. Any other value fetches the video stream by uuid and opens the player.
            switch (material.getVideo_status()) {
                case 0:
                case 1:
                    break;
                case 3:
                    DialogUtils.showTwoButtonDialog(context, null, "是否再次请求转码", "再转码", MaterialItemClickListener.create(material, viewObject), "取消", null);
                    break;
                default:
                    ApiClientFactory.getApiOfType(7, WemediaApi.class)
                            .fetchVideoStream(material.getUuid())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(MaterialDataAction.create(context), PrintStackTraceAction.getInstance());
                    break;
            }

        } else if (actionId == WemediaResources.IdRes.vo_action_id_delete) {
            DialogUtils.showTwoButtonDialog(context, null, "删除素材将无法恢复，是否\n确认删除", "删除", MaterialActionClickListener.create(this, material), "取消", null);

        }
    }

    /**
     * Uses a different API type than delete and stream lookup, and sends the current user's real
     * uid. UserSession.getCurrentUser() must therefore be non-null here, or the call throws before
     * any request is made.
     */
    static void sendTranscodeRequest(WemediaMaterial material, ViewObject viewObject, View view) {
        ApiClientFactory.getApiOfType(8, WemediaApi.class)
                .requestTranscode(material.getId(), UserSession.getCurrentUser().getReal_uid())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(TranscodeResultAction.create(material, viewObject), TranscodeErrorAction.getInstance());
    }

    static void onTranscodeResult(WemediaMaterial material, ViewObject viewObject, TranscodeModel.Result result) {
        // Only code 20000 counts as success. The status is then set to 1, which makes later clicks
        // on this item do nothing, and the view object gets the updated material and notifyChanged
        // so the item changes in place. Any other code shows the server's message.
        if (result.code == 20000) {
            material.setVideo_status(1);
            viewObject.setData(material);
            viewObject.notifyChanged();
        } else {
            ToastUtil.show(result.message);
        }
    }

    /** The material server's answer to a transcode retry (retrytansform), read as a transcode answer. */
    static void onUploadResult(WemediaMaterial material, ViewObject viewObject, MaterialUploadTask.ApiResponse result) {
        // Same handling as onTranscodeResult, except that the failure text comes from errmsg.
        if (result.code == 20000) {
            material.setVideo_status(1);
            viewObject.setData(material);
            viewObject.notifyChanged();
        } else {
            ToastUtil.show(result.errmsg);
        }
    }

    static void onTranscodeError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("转码请求失败");
    }

    static void playVideoStream(Context context, ModelBase result) {
        // The player reads a LiveChannelStreams from the bundle key streams, so the single stream
        // from result.getData() is wrapped as a one-element list. The raw List cast lets the
        // untyped data go into the typed list.
        List<LiveChannelStreams.VideoStreamEntity> list = new ArrayList<>();
        ((List) list).add(result.getData());
        LiveChannelStreams streams = new LiveChannelStreams();
        streams.setVideo_stream(list);
        Bundle bundle = new Bundle();
        bundle.putParcelable("streams", streams);
        Router.open(context, "live", "stream_player", bundle);
    }

    static void sendDeleteRequest(VideoMaterialStreamController controller, WemediaMaterial material, View view) {
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .deleteMaterial(material.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MaterialDataHandler.create(controller, material), ThrowableHandler.getInstance());
    }

    static void onDeleteResult(VideoMaterialStreamController controller, WemediaMaterial material, ModelBase result) {
        // A nonzero errno leaves the list as it is and shows errmsg. Zero removes the matching
        // entry through the fragment's presenter and shows a success toast.
        if (result.getErrno() != 0) {
            ToastUtil.show(result.getErrmsg());
        } else {
            controller.fragment.streamController.deleteItem(MaterialItemFilter.create(material));
            ToastUtil.show("删除成功");
        }
    }

    static boolean isSameMaterial(WemediaMaterial material, ViewObject viewObject) {
        // Null data never matches; otherwise the material's equals decides, as in MaterialMatcher.
        return viewObject.getData() != null && viewObject.getData().equals(material);
    }

    static void onDeleteError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("删除失败");
    }
}
