/*
 * Builds, on the first show, a bottom-sheet dialog for picking a government area. It is sized to
 * the screen minus the status bar and a 56 dp strip. It also creates a GovAreaBottomSheetStream
 * presenter over GovAreaChannelDataSource for the city code and name. Unlike ChannelBottomSheet,
 * loading waits: expand starts the presenter each time it opens the sheet. A tapped
 * GovAreaChannelData goes to the caller's action.
 */
package com.bravero.module.info.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.GovAreaChannelDataSource;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.statusbar.StatusBarUtils;

public class GovAreaBottomSheet {
    /**
     * These package-private fields stay null until show runs.
     */
    BottomSheetBehavior behavior;
    BottomSheetDialog dialog;
    InfoStreamContract.ListPresenter presenter;
    InfoStreamDataSource dataSource;

    public void show(Context context, String cityCode, String cName, final rx.functions.Action1 action) {
        // The sheet is built only once; later show calls with another cityCode, cName or action
        // have no effect.
        if (null == dialog) {
            dialog = new BottomSheetDialog(context);
            final View view = View.inflate(context, AppResources.LayoutRes.bottom_sheet_city, null);
            dialog.setContentView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Example: 1920 - 72 - 168 (56 dp at density 3) = 1680 px.
            params.height = DensityUtils.getScreenHeight() -
                    StatusBarUtils.getStatusBarHeight(context) -
                    DensityUtils.dp2px(56.0F);
            view.setLayoutParams(params);
            CommonCollectionView cityCollectionView = (CommonCollectionView) view.findViewById(AppResources.IdRes.city_collection_view);

            // 我们要改变 Dialog 的高度的话，需要设置 Parent.
            View parent = (View) view.getParent();
            behavior = BottomSheetBehavior.from(parent);
            // Half the height as peek: collapsed shows 840 px of a 1680 px sheet, and dragging up
            // reveals the rest.
            behavior.setPeekHeight(params.height / 2);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Swiping the sheet fully down also dismisses the dialog, and the next expand
                    // reopens it.
                    if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        // dialog 关闭
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });


            dataSource = GovAreaChannelDataSource.create(cityCode, cName);
            // The presenter is built but not started here; expand starts it.
            presenter = new GovAreaBottomSheetStream(this, new CollectionViewDelegate(cityCollectionView), dataSource, null, new ReplaceStrategy(), action);
            cityCollectionView.initialize();
        }
    }

    public void expand() {
        // presenter is only set in show, so show must come first. Each expand runs start again,
        // which repeats the registrations and the base start.
        presenter.start();
        if (behavior != null) {
            // Both calls are null-checked, so they are skipped if show never built the dialog.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
