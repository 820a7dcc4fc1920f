/*
 * Wraps an Android Dialog around one content view, either inflated from a layout id or passed in,
 * and offers show, dismiss and window adjustments on it. Every constructor stores the context and
 * the view before createDialog runs, because createDialog installs that view as the dialog's
 * content. The share-image constructor also sets shareImg before createDialog, so the dialog is
 * built non-cancelable and non-touch-modal. show, dismiss and the setters then act on the dialog
 * built there.
 */
package common.utils.widget.shareWindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.bravero.resources.AppResources;
import common.utils.utils.logbackup.ActionLogger;

public class ShareDialog {

    protected Context context;

    protected View view;
    private Dialog dialog;

    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Selects the image-share variant; only the three-argument view constructor changes it, and
     * createDialog reads it to add FLAG_NOT_TOUCH_MODAL.
     */
    private boolean shareImg = false;

    public View getView() {
        return view;
    }

    /**
     * The layout is inflated before the dialog is created because createDialog sets view as
     * content; onViewInflated runs inside this superclass constructor, so an override sees
     * subclass fields not yet initialized.
     */
    public ShareDialog(Context context, int layoutResId, int themeId, int animationsId, boolean cancelable,boolean cancelOnTouchOutside) {
        this.context = context;
        view = inflateView(layoutResId);
        createDialog(themeId, animationsId, cancelable,cancelOnTouchOutside);
    }

    /**
     * Takes a ready view and builds the default dialog: standard theme, slide animation, and
     * closable by back and by an outside tap.
     */
    public ShareDialog(Context context, View view) {
        this.context = context;
        this.view = view;
        initDefaultDialog();
    }

    public ShareDialog(Context context, View view, boolean shareImg) {
        this.context = context;
        this.view = view;
        this.shareImg = shareImg;
        // Example: shareImg true gives the share-image theme with cancelable and
        // cancelOnTouchOutside both false, so back and outside taps leave it open; false gives the
        // same settings as initDefaultDialog.
        createDialog(shareImg ? AppResources.style.dialog_share_img_view_theme : AppResources.style.dialog_view_theme, AppResources.style.dialog_slide_animation, !shareImg, !shareImg);
    }


    private View inflateView(int layoutResId) {
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied here.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        onViewInflated(view);
        return view;
    }

    /**
     * Hook for subclasses to work on the freshly inflated view before the dialog exists; it does
     * nothing by default.
     */
    protected void onViewInflated(View view) {
    }

    private void initDefaultDialog() {
        createDialog(AppResources.style.dialog_view_theme, AppResources.style.dialog_slide_animation, true,true);
    }

    // cancelable :false，则按返回键不能退出dialog
    // cancelOnTouchOutside : 是否手指点击周围可以使dialog消失
    protected void createDialog(int themeId, int animationsId, boolean cancelable,boolean cancelOnTouchOutside) {
        // 默认全屏的主题(可以用全局参数主题)
        dialog = new Dialog(context, themeId);
        // The theme is fixed when the Dialog is constructed; gravity, animation and the cancel
        // options set below can still be changed later through the setters.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置窗口弹出动画
        window.setWindowAnimations(animationsId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setContentView(view);
        // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog's window to the windows behind it,
        // so the screen underneath stays usable while the image share is open.
        if (shareImg) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /**
     * 设置动画
     *
     * @param animationStyle 1:滑动,2:缩放,3:渐变
     */
    public void setAnimationStyle(int animationStyle) {
        // Values other than 1, 2 or 3 leave the current animation unchanged.
        switch (animationStyle) {
            case 1:
                dialog.getWindow().setWindowAnimations(AppResources.style.dialog_slide_animation);
                break;
            case 2:
                dialog.getWindow().setWindowAnimations(AppResources.style.dialog_scale_animation);
                break;
            case 3:
                dialog.getWindow().setWindowAnimations(AppResources.style.dialog_fade_animation);
                break;
        }
    }

    /**
     * 设置位置
     */
    public void setGravity(int gravity) {
        // Replaces the CENTER gravity set in createDialog.
        dialog.getWindow().setGravity(gravity);

    }

    public void show() {
        // Guarded so that a second show() while the dialog is visible neither shows it again nor
        // logs again; each real show logs one "growup_tips_show" action.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            ActionLogger.logAction("growup_tips_show");
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog was never shown or is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 设置dialog的宽为屏幕的宽
    public void setFullWidth(boolean fullWidth) {
        if (fullWidth && dialog != null) {
            // Edits the LayoutParams object returned by getAttributes; a false argument changes
            // nothing.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    // 设置dialog的宽高为屏幕的宽高
    public void setFullScreen(boolean fullWidth) {
        // Like setFullWidth, but the height also becomes MATCH_PARENT; false leaves the window as
        // it is.
        if (fullWidth && dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public void setCancelOnTouchOutside(boolean outside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outside);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDialogDismissListener) {
        // The listener is kept in a field and also set on the dialog, replacing any earlier one.
        this.dismissListener = onDialogDismissListener;
        if (dialog != null) {
            dialog.setOnDismissListener(onDialogDismissListener);
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener onDialogShowListener) {
        // Same pattern as setOnDismissListener, for the show callback.
        this.showListener = onDialogShowListener;
        if (dialog != null) {
            dialog.setOnShowListener(onDialogShowListener);
        }
    }

}
