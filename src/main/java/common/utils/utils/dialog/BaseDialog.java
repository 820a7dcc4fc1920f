/*
 * Base class for the package's dialogs; it applies the app's shared dialog theme unless a theme id
 * is passed in.
 */
package common.utils.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bravero.common.AppResources.AppStyleResources;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        this(context, AppStyleResources.dialog_view_theme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
