/*
 * Presenter for the image material list. On start it sets the empty placeholder layout, turns each
 * WemediaMaterial into an image view object and routes actions on those items back to
 * onItemAction. A click opens the image in the photo viewer. A delete action asks for confirmation
 * first, and the confirm button starts the delete chain in DeleteClickListener.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.WeMediaMaterial.view_object.MaterialImageViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

import common.utils.activity.PhotoActivity;
import common.utils.utils.dialog.DialogUtils;

import java.util.ArrayList;

class MaterialStreamController extends InfoStreamPresenter {
    /**
     * Package-private so the delete callbacks can reach the fragment and, through it, the
     * presenter that removes the item.
     */
    final WeMediaMaterialFragment fragment;

    MaterialStreamController(WeMediaMaterialFragment fragment,
                             InfoStreamContract.InfoStreamView view,
                             InfoStreamDataSource dataSource,
                             ViewObjectProvider viewObjectProvider,
                             MergeStrategy mergeStrategy) {
        super(view, dataSource, viewObjectProvider, mergeStrategy);
        this.fragment = fragment;
    }

    @Override
    public void start() {
        super.start();

        view.setLayoutResource(WemediaResources.LayoutRes.placeholder_layout_no_material);

        registerViewObjectCreator(WemediaMaterial.class, MaterialViewObjectFactory2.getInstance());
        registerAction(MaterialImageViewObject.class, WemediaMaterial.class, MaterialItemClickListener2.create(this));
    }

    void onItemAction(Context context, int actionId, WemediaMaterial material, ViewObject<?> viewObject) {
        if (actionId == WemediaResources.IdRes.vo_action_id_click) {
            // The photo viewer takes a list, so the single image URL is wrapped in a one-element
            // list.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(material.getImage_url());
            PhotoActivity.start(context, urls);

        } else if (actionId == WemediaResources.IdRes.vo_action_id_delete) {
            // Only the confirm button gets a listener; cancel passes null. Action ids other than
            // click and delete are ignored.
            DialogUtils.showTwoButtonDialog(context, null, "删除素材将无法恢复，是否\n确认删除", "删除", DeleteClickListener.create(this, material), "取消", null);

        }
    }
}
