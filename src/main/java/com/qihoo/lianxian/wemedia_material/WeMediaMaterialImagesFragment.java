/*
 * Shows image materials in a CommonCollectionView driven by a ChannelPresenter, and lets each row
 * be previewed or deleted. onCreateView binds the layout, registers on the event bus and builds an
 * anonymous presenter whose start wires row actions to onItemAction. Action r opens the image in
 * PhotoActivity, and action s confirms and then sends a delete request whose success removes the
 * matching rows. A RefreshEvent naming this class reloads the list, and onDestroyView unbinds the
 * views, unregisters and destroys the presenter.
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

import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.channel.ChannelContract;
import com.bravero.channel.ChannelPresenter;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventModels;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.information_stream.loader.ChannelDataLoader;
import com.qihoo.lianxian.list_components.components.WeMediaMaterial.view_object.MaterialImageViewObject;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.WemediaMaterial;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.newsdetail.PhotoActivity;
import com.qihoo.lianxian.utils.dialog.DialogUtils;

import java.util.ArrayList;

public class WeMediaMaterialImagesFragment extends BaseFragment {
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
        // Binding has to come before the presenter is built, because the ChannelViewAdapter is
        // given recyclerViewWrapper, which stays null until bind fills it.
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);
        listPresenter = new ChannelPresenter(new ChannelViewAdapter(recyclerViewWrapper), MaterialDataFactory.create(), null, new ChannelDataLoader()) {
            @Override
            public void start() {
                super.start();
                adapter.setLayout(R.layout.c6);
                register(MaterialImageViewObject.class, WemediaMaterial.class,
                        (context, actionId, data, source) -> onItemAction(context, actionId, data, source));
            }

            final void onItemAction(Context context, int actionId, WemediaMaterial data, ViewObject<?> source) {
                switch (actionId) {
                    case R.id.r:
                        // The photo viewer takes a list, so the single image URL is wrapped in a
                        // one-element list.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(data.getImage_url());
                        PhotoActivity.start(context, urls);
                        break;
                    case R.id.s:
                        // Deletion only starts if the user confirms; the cancel button just closes
                        // the dialog.
                        DialogUtils.showConfirmDialog(context
                                , "删除素材将无法恢复，是否\n确认删除"
                                , "删除"
                                , (dialog, which) -> deleteMaterial(data, dialog)
                                , "取消"
                                , (dialog, which) -> dialog.dismiss());
                        break;
                }
            }

            private void deleteMaterial(final WemediaMaterial material, final DialogInterface dialog) {
                ApiClient.forType(8)
                        .delete(material.getId())
                        .b(f.h.a_2.d())
                        .a(f.a.b.a_2.a())
                        .a(
                                result -> onDeleteResult(material, dialog, result)
                                , e -> onDeleteError(dialog, e));
            }

            // The dialog stays open until the request ends. An errno other than 0 shows the
            // server's message and leaves the list as it is, while 0 removes this material's rows;
            // the dialog is closed either way.
            private void onDeleteResult(final WemediaMaterial material, final DialogInterface dialog, ModelBase result) {
                if (result.getErrno() != 0) {
                    ToastUtils.show(result.getErrmsg());
                } else {
                    listPresenter.remove(viewObject -> isSameMaterial(material, viewObject));
                    ToastUtils.show("删除成功");
                }
                dialog.dismiss();
            }

            // Rows with null data never match. Otherwise matching uses WemediaMaterial.equals, so
            // every row equal to the deleted material is removed.
            private boolean isSameMaterial(WemediaMaterial material, ViewObject<?> viewObject) {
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

    @Override
    public void onDestroyView() {
        // unbind sets recyclerViewWrapper back to null before the presenter is destroyed.
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        if (null != listPresenter) {
            listPresenter.destroy();
        }
        super.onDestroyView();
    }

    public void onEventMainThread(EventModels.RefreshEvent event) {
        // Refreshes only when the event names this exact class: a target of
        // com.qihoo.lianxian.wemedia_material.WeMediaMaterialImagesFragment reloads this list but
        // not the video fragment's.
        if (event != null && event.target.equals(getClass().getName()) && listPresenter != null) {
            listPresenter.refresh(true);
        }
    }
}
