/*
 * Builds, on the first show, a full-height bottom-sheet dialog holding a four-column collection
 * view. It wires a ChannelBottomSheetStream presenter that fills the view from ChannelDataSource3
 * for the given city code and passes a tapped ChannelModel to the caller's action. show builds the
 * sheet and starts loading, expand makes it visible, and dismiss closes it. The dialog, behavior
 * and presenter are created once and reused for the life of this object.
 */
package com.bravero.module.info.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.ChannelDataSource3;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.statusbar.StatusBarUtils;

public class ChannelBottomSheet {

    /**
     * dialog and behavior stay null until show runs, so expand must only be called after show.
     */
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private CommonCollectionView collectionView;
    private InfoStreamContract.ListPresenter presenter;

    public void show(Context context, String cityCode, final rx.functions.Action1 action) {
        // Later show calls do nothing, so a different cityCode or action passed after the first
        // call is ignored.
        if (null == dialog) {
            dialog = new BottomSheetDialog(context);
            View view = View.inflate(context, AppResources.LayoutRes.bottom_sheet_btv, null);
            collectionView = (CommonCollectionView) view.findViewById(AppResources.IdRes.city_collection_view);
            collectionView.setColumnNum(4);
            dialog.setContentView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The sheet fills the screen below the status bar; for example, a 1920 px screen with
            // a 72 px status bar gives 1920 - 72 = 1848 px.
            params.height = DensityUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(context);
            view.setLayoutParams(params);

            // 我们要改变 Dialog 的高度的话，需要设置 Parent.
            View parent = (View) view.getParent();
            // The parent container that holds the content carries the bottom-sheet behavior, so
            // peek height and state are set on it rather than on the inflated view.
            behavior = BottomSheetBehavior.from(parent);
            // Peek height equals the full height, so the collapsed state already shows the whole
            // sheet.
            behavior.setPeekHeight(params.height);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // When the user drags the sheet down to hidden, the dialog is dismissed too.
                    // expand later resets the state and shows the dialog again.
                    if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        // dialog 关闭
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });

            // The collection view delegate serves as the presenter's view. The null view provider
            // and the ReplaceStrategy go straight to InfoStreamPresenter, and action receives
            // tapped items.
            presenter = new ChannelBottomSheetStream(this, new CollectionViewDelegate(collectionView), new ChannelDataSource3(cityCode), null, new ReplaceStrategy(), action);
            // start registers the ChannelModel creator and click action before the base presenter
            // starts.
            presenter.start();

            collectionView.initialize();
        }
    }

    public void expand() {
        // Resetting to collapsed matters after a swipe-to-hide, which leaves the behavior in the
        // hidden state.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
