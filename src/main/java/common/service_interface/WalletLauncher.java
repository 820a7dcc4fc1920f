/*
 * Opens a wallet activity from a Context with ID, source and operation strings.
 */
package common.service_interface;

import android.content.Context;

public interface WalletLauncher {
    void openWalletActivity(Context context, String ID, String source, String operation);
}
