/*
 * Adapter listener that, whenever the products change, reloads them for the gid fixed at creation,
 * passing false so the loading view is not shown again.
 */
package com.bravero.common.videosdk.liveshop;

final class ProductLoadCallback implements LiveProductAdapter.OnProductActionListener {

    private final LiveProductPopupManager manager;
    private final String gid;

    private ProductLoadCallback(LiveProductPopupManager manager, String gid) {
        this.manager = manager;
        this.gid = gid;
    }

    public static LiveProductAdapter.OnProductActionListener create(LiveProductPopupManager manager, String gid) {
        return new ProductLoadCallback(manager, gid);
    }

    @Override
    public void onProductsChanged() {
        manager.loadProducts(gid, false);
    }
}
