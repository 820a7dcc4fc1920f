/*
 * Builds and shows a product-list popup for a given gid through one shared instance. show inflates
 * the layout and stores the loading, no-network and empty views in package fields. It then starts
 * a fetch through loadProducts, attaches a LiveProductAdapter, and sizes and places a focusable
 * PopupWindow by screen orientation. The fetch callbacks and the adapter listener read those
 * fields back through this instance, so each show replaces the views and the adapter they act on.
 * The dismiss listener sets popupWindow to null once the window closes.
 */
package com.bravero.common.videosdk.liveshop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.ResourceIds;

public class LiveProductPopupManager {
    /**
     * Set by show and cleared to null when the window is dismissed; DismissClickListener dismisses
     * through it.
     */
    PopupWindow popupWindow;
    /**
     * Replaced on each show; the fetch start callback pushes cached products into it.
     */
    LiveProductAdapter productAdapter;
    /**
     * These three views come from the most recently inflated layout and are toggled by the fetch
     * callbacks; they are null until show has run.
     */
    View noNetLayout;
    View loadingLayout;
    View emptyLayout;

    /**
     * Written by updateSizeAndGravity just before the window is built from them.
     */
    private int popupWidth;
    private int popupHeight;
    private int popupGravity;
    private boolean isShowCorner;//四角是否圆角处理

    private LiveProductPopupManager() {
    }

    /**
     * The holder class is initialized on first access, so the instance is created lazily and only
     * once.
     */
    public static LiveProductPopupManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The popupHeight and isShowCorner arguments apply in portrait only; in landscape
     * updateSizeAndGravity overwrites both.
     */
    public void show(Context context, View parentView, final String gid, int popupHeight, boolean isShowCorner) {
        this.popupHeight = popupHeight;
        this.isShowCorner = isShowCorner;
        RelativeLayout popMenuLayout = (RelativeLayout) LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.pop_product_list, null);
        ImageView ivClose = (ImageView) popMenuLayout.findViewById(ResourceIds.WidgetIds.iv_close);
        RelativeLayout rlProductPop = (RelativeLayout) popMenuLayout.findViewById(ResourceIds.WidgetIds.rl_product_pop);
        ivClose.setOnClickListener(DismissClickListener.create(this));
        noNetLayout = popMenuLayout.findViewById(ResourceIds.WidgetIds.no_net_layout);
        loadingLayout = popMenuLayout.findViewById(ResourceIds.WidgetIds.loading_layout);
        emptyLayout = popMenuLayout.findViewById(ResourceIds.WidgetIds.empty_layout);
        RecyclerView recyclerView = (RecyclerView) popMenuLayout.findViewById(ResourceIds.WidgetIds.recyclerProductList);
        // The first load shows the loading view; later reloads from the adapter listener pass
        // false.
        loadProducts(gid, true);
        productAdapter = new LiveProductAdapter(context, LiveProductAdapter.STATUS_LIVING, gid, ProductLoadCallback.create(this, gid));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);
        // Must run before the background is chosen, because landscape clears isShowCorner, and
        // before the window is built from popupWidth and popupHeight.
        updateSizeAndGravity();//更新屏幕方向和PopupWindow宽高和位置
        if (this.isShowCorner) {
            rlProductPop.setBackgroundResource(ResourceIds.DrawableIds.bg_product_pop);
        } else {
            rlProductPop.setBackgroundResource(ResourceIds.DrawableIds.bg_product_nocorner_pop);
        }
        popupWindow = new PopupWindow(popMenuLayout, popupWidth, this.popupHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(PopupDismissListener.create(this));
        popupWindow.setAnimationStyle(ResourceIds.AnimStyleIds.dialog_slide_rightinout_animation);
        // Zero offsets place the window flush against the chosen edge: the right side in
        // landscape, the bottom in portrait.
        popupWindow.showAtLocation(parentView, popupGravity, 0, 0);
    }

    /**
     * Landscape (width > height) gives a square of screen-height side on the right with no rounded
     * corners. For example, 1920x1080 gives 1080x1080 at RIGHT. Portrait uses the full screen
     * width at the bottom and keeps the caller's height and corners.
     */
    private void updateSizeAndGravity() {
        int screenWidth = DensityUtils.getScreenWidth();
        int screenHeight = DensityUtils.getScreenHeight();
        if (screenWidth > screenHeight) {//横屏显示在右侧
            popupWidth = DensityUtils.getScreenHeight();
            popupGravity = Gravity.RIGHT;
            popupHeight = DensityUtils.getScreenHeight();
            isShowCorner = false;
        } else {//竖屏显示在底部
            popupWidth = DensityUtils.getScreenWidth();
            popupGravity = Gravity.BOTTOM;
        }
    }

    private static class SingletonHolder {
        private static LiveProductPopupManager INSTANCE = new LiveProductPopupManager();
    }

    /**
     * Shows the loading view only when asked, then asks the repository for the products of gid,
     * passing the start and end callbacks that update the state views. A prior show is required,
     * since loadingLayout is set there.
     */
    final void loadProducts(final String gid, boolean isShowLoading) {
        if(isShowLoading)
            loadingLayout.setVisibility(View.VISIBLE);
        LiveProductRepository.fetchProducts(gid, LoadingStartCallback.create(this), LoadingEndCallback.create(this));
    }
}
