package com.bravero.module.wemedia.wallet;

import android.content.Context;

/**
 * The wallet: its plugin is not part of this build, so nothing is loaded and the wallet stays off
 * (every payment answers unpaid).
 */
public final class WalletManager {

    private WalletManager() {
    }

    /** Checks for the wallet plugin at start-up; none is installed here. */
    public static void ensureWalletPlugin(Context context) {
    }
}
