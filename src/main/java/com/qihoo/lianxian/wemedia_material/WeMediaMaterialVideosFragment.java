/*
 * Shows video materials in a CommonCollectionView through a ChannelPresenter and handles each
 * row's play, retranscode and delete actions. onCreateView binds the layout, registers on the
 * event bus and builds an anonymous presenter whose start wires MaterialVideoViewObject rows to
 * onItemAction. Action r branches on the row's video status: it either does nothing, plays the
 * video, or offers to request transcoding again. Action s confirms and then deletes the material.
 * Server replies update or remove the affected row and close the dialog, and a RefreshEvent naming
 * this class reloads the list.
 */
package com.qihoo.lianxian.wemedia_material;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.channel.ChannelContract;
import com.bravero.channel.ChannelPresenter;
import com.bravero.common_recyclerview_adapter.builder.ViewObjectBuilder;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.activity.live.LivePlayerActivity;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventModels;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.loader.ChannelDataLoader;
import com.qihoo.lianxian.list_components.components.WeMediaMaterial.view_object.MaterialVideoViewObject;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.WemediaMaterial;
import com.qihoo.lianxian.model.live.LiveChannelStreams;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.dialog.DialogUtils;

public class WeMediaMaterialVideosFragment extends BaseFragment {
    /**
     * Created in onCreateView and read by the delete callback and the refresh handler, so it is
     * null until the view exists; the refresh handler and onDestroyView both check it for null.
     */
    ChannelContract.Presenter listPresenter;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gf, parent, false);
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);
        listPresenter = new ChannelPresenter(new ChannelViewAdapter(recyclerViewWrapper), VideoDataFactory.create(), null, new ChannelDataLoader()) {
            @Override
            public void start() {
                // Here the item layout is set before super.start runs, which is the reverse of the
                // image fragment's order.
                adapter.setLayout(R.layout.c6);
                super.start();
                register(MaterialVideoViewObject.class, WemediaMaterial.class,
                        (context, actionId, data, source) -> onItemAction(context, actionId, data, source));
            }

            private void onItemAction(Context context, int actionId, WemediaMaterial data, ViewObject<?> source) {
                switch (actionId) {
                    case R.id.r:
                        // Status 0 or 1 does nothing, and 3 offers to retry transcoding. Any other
                        // value, such as 2, plays data.getDetail() as the video stream. The
                        // default label sits above case 3, but a switch jumps by value, so 3 still
                        // reaches its own case.
                        switch (data.getVideo_status()) {
                            case 0:
                            case 1:
                                break;
                            default:
                                LiveChannelStreams streams = new LiveChannelStreams();
                                streams.setVideo_stream(data.getDetail());
                                // The player is started from the row's own context, not the one
                                // passed to the handler.
                                LivePlayerActivity.start(source.getContext(), streams);
                                break;
                            case 3:
                                DialogUtils.showConfirmDialog(context
                                        , "是否再次请求转码"
                                        , "再转码"
                                        , (dialog, which) -> requestTranscode(data, source, dialog)
                                        , "取消"
                                        , (dialog, which) -> dialog.dismiss());
                                break;
                        }
                        break;
                    case R.id.s:
                        DialogUtils.showConfirmDialog(context
                                , "删除素材将无法恢复，是否\n确认删除"
                                , "删除"
                                , (dialog, which) -> deleteMaterial(data, dialog)
                                , "取消"
                                , (dialog, which) -> dialog.dismiss());
                        break;
                }
            }

            // Sends the material id together with the current user's real_uid. The callbacks close
            // over the row and the dialog so that they can update that row and close the prompt.
            private void requestTranscode(WemediaMaterial material, ViewObject<?> viewObject, DialogInterface dialog) {
                ApiClient.forType(9)
                        .transcode(material.getId(), UserManager.getCurrentUser().getReal_uid())
                        .b(f.h.a_2.d())
                        .a(f.a.b.a_2.a())
                        .a(result -> onTranscodeResult(material, viewObject, dialog, result)
                                , e -> onTranscodeError(dialog, e));
            }

            // A code of 20000 counts as accepted. The material is marked status 1 locally, and its
            // row is rebuilt through ViewObjectBuilder with the same action delegate factory and
            // swapped in, so a later tap on it falls into the do-nothing case. Any other code only
            // shows result.message, and the dialog closes either way.
            private void onTranscodeResult(WemediaMaterial material, ViewObject<?> viewObject, DialogInterface dialog, ReplyClickFactory.Result result) {
                if (result.code == 20000) {
                    material.setVideo_status(1);
                    viewObject.replaceBy(ViewObjectBuilder.getInstance().create(
                            material
                            , WeMediaMaterialVideosFragment.this.getContext()
                            , viewObject.getActionDelegateFactory()));
                } else {
                    ToastUtils.show(result.message);
                }
                dialog.dismiss();
            }

            // Any failure of the request lands here; the dialog is closed and a failure toast is
            // shown.
            private void onTranscodeError(DialogInterface dialog, Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
                ToastUtils.show("转码请求失败");
            }

            // Delete flow shared with the image fragment: confirming leads here, and both
            // onDeleteResult and onDeleteError close the dialog.
            private void deleteMaterial(final WemediaMaterial material, final DialogInterface dialog) {
                ApiClient.forType(8)
                        .delete(material.getId())
                        .b(f.h.a_2.d())
                        .a(f.a.b.a_2.a())
                        .a(
                                result -> onDeleteResult(material, dialog, result)
                                , e -> onDeleteError(dialog, e));
            }

            private void onDeleteResult(final WemediaMaterial material, final DialogInterface dialog, ModelBase result) {
                if (result.getErrno() != 0) {
                    ToastUtils.show(result.getErrmsg());
                } else {
                    listPresenter.remove(viewObject -> isSameMaterial(material, viewObject));
                    ToastUtils.show("删除成功");
                }
                dialog.dismiss();
            }

            private boolean isSameMaterial(WemediaMaterial material, ViewObject<?> viewObject) {
                // Rows with null data never match. Otherwise matching depends on
                // WemediaMaterial.equals, so every equal row is removed.
                return viewObject.getData() != null && viewObject.getData().equals(material);
            }

            private void onDeleteError(DialogInterface dialog, Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
                ToastUtils.show("删除失败");
            }
        };
        listPresenter.start();
        return view;
    }

    public void onEventMainThread(EventModels.RefreshEvent event) {
        // Refreshes only when the event's target equals this fragment's class name, so refresh
        // events aimed at the image fragment are ignored here.
        if (event != null && event.target.equals(getClass().getName()) && listPresenter != null) {
            listPresenter.refresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        // unbind sets recyclerViewWrapper back to null before the presenter is destroyed.
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        if (listPresenter != null) {
            listPresenter.destroy();
        }
        super.onDestroyView();
    }


}
