/*
 * Wraps an Android Dialog around a given view with a fixed look: standard theme, centered, fade
 * animation, and closable by back or by an outside tap. The constructor stores the context, the
 * view and isFullScreen before initDialog, which builds the dialog at once, so every other method
 * acts on that dialog. show() copies the host activity's system UI visibility so the dialog
 * matches the screen it covers, and dismiss() acts only while the dialog is visible.
 */
package common.utils.widget.shareWindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import com.bravero.resources.AppResources;
import common.utils.utils.ActivityUtil;

public class ShareWindow {

    protected Context context;

    protected View view;
    /**
     * Defaults to true through the two-argument constructor; it is read in the cancel listener and
     * in dismiss(), each time to post a task delayed by 300 ms.
     */
    protected boolean isFullScreen;
    private Dialog dialog;

    private DialogInterface.OnDismissListener dismissListener;

    public ShareWindow(Context context, View view, boolean isFullScreen) {
        this.context = context;
        this.view = view;
        this.isFullScreen = isFullScreen;
        initDialog();
    }

    public ShareWindow(Context context, View view) {
        // Same as passing isFullScreen true.
        this(context, view, true);
    }

    protected void initDialog() {
        // The theme and animation are fixed here; a subclass can change them only by overriding
        // initDialog.
        dialog = new Dialog(context, AppResources.style.dialog_view_theme);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // 设置窗口弹出动画
        dialog.getWindow().setWindowAnimations(AppResources.style.dialog_fade_animation);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Runs when back or an outside tap cancels the dialog, not when dismiss() is called
        // directly.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.cancel();
                if (ShareWindow.this.isFullScreen) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        }
                    }, 300L);
                }
            }
        });
        // The content is set last, after the window options and the cancel listener.
        dialog.setContentView(view);
    }

    /**
     * 设置位置
     */
    public void setGravity(int gravity) {
        // Overrides the CENTER gravity chosen in initDialog.
        dialog.getWindow().setGravity(gravity);

    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // FLAG_NOT_FOCUSABLE is held only across show() and the copy of the host's system UI visibility,
            // then cleared right after.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            // The activity comes from ActivityUtil.getActivity(context); copying its decor flags
            // keeps, for example, a hidden status bar hidden while the dialog is up, and this
            // happens after show() while the window is still unfocusable.
            dialog.getWindow().getDecorView().setSystemUiVisibility(ActivityUtil.getActivity(context).getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so a second call has no effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (isFullScreen) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 300L);
            }
        }
    }

    /**
     * 设置dialog的宽为屏幕的宽
     */
    public void setFullWidth(boolean isFull) {
        if ((isFull) && (dialog != null)) {
            // Edits the LayoutParams object returned by the window; a false argument leaves it
            // untouched.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The same values ShareDialog.setFullWidth uses.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * 设置dialog的宽高为屏幕的宽高
     */
    public void setFullScreen(boolean fullScreen) {
        if ((fullScreen) && (dialog != null)) {
            // Like setFullWidth, but the height is also MATCH_PARENT.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        // Overrides the outside-tap setting of true made in initDialog.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDialogDismissListener) {
        // Kept in a field and also set on the dialog, replacing any earlier dismiss listener.
        this.dismissListener = onDialogDismissListener;
        if (dialog != null) {
            dialog.setOnDismissListener(onDialogDismissListener);
        }
    }
}
