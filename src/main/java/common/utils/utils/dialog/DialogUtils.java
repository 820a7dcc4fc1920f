/*
 * Static helpers that build and show the package's dialogs. Message and two-button dialogs go
 * through AlertDialog2.Builder, and any button click dismisses them before the caller's listener
 * runs. The confirm dialog uses EditDialog, whose buttons pass the trimmed edit-field text to
 * Action2 callbacks. The bottom menu is a plain themed Dialog, stretched to screen width and
 * anchored at the bottom. Its two items report to a BottomDialogListener.
 */
package common.utils.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.common.AppResources.AppIdResources;
import com.bravero.common.AppResources.AppLayoutResources;
import com.bravero.common.AppResources.AppStyleResources;
import rx.functions.Action2;

/**
 * 对话框的封装工具
 */
public class DialogUtils {
    /** 仅显示提示内容 */
    public static void showMessage(Context context, String message, View.OnClickListener listener) {
        // A null title makes AlertDialog2 hide its title view.
        showTitledMessage(context, null, message, listener);
    }

    /** 显示带标题和提示内容 */
    public static void showTitledMessage(Context context, String title, String message, View.OnClickListener listener) {
        // Only a positive button is set, so the negative button stays hidden because its text is
        // null.
        new AlertDialog2.Builder(context)
                .setContent(message)
                .setTitle(title)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 展示确认说明确定取消对话框
     *
     * @param context                关联的Activity
     * @param title                  标题
     * @param content                内容
     * @param positiveAction         确定按钮回调
     * @param negativeAction         取消按钮回调
     * @param dialogOnCancelListener 监听
     */
    public static void showConfirmDialog(Context context, String title, String content,
                                         final Action2<DialogInterface, CharSequence> positiveAction,
                                         final Action2<DialogInterface, CharSequence> negativeAction,
                                         DialogInterface.OnCancelListener dialogOnCancelListener) {
        EditDialog dialog = new EditDialog(context);
        // title and content must be non-null, since trim is called on them.
        dialog.setTitleText(title.trim());
        // The content is placed in the editable field, with the cursor at its end.
        dialog.setText(content.trim());
        // These listeners replace ConfirmDialog's default dismiss handlers, so the actions must
        // dismiss the dialog themselves if it should close.
        dialog.setPositiveListener(CallbackPositiveListener.create(positiveAction, dialog))
                .setNegativeListener(CallbackNegativeListener.create(negativeAction, dialog))
                .show();
        // The cancel listener is attached after show. Back is consumed by BackKeyListener and
        // routed to the negative action.
        dialog.setOnCancelListener(dialogOnCancelListener);
    }

    /** 仅显示双按钮 */
    public static void showTwoButtonDialog(Context context, String title, String content,
                                           String positiveContent, View.OnClickListener positiveListener,
                                           String negativeContent, View.OnClickListener negativeListener) {
        // An empty or null button text hides that button.
        new AlertDialog2.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(positiveContent, positiveListener)
                .setNegativeButton(negativeContent, negativeListener)
                .show();
    }

    /** 显示确认按钮倒计时的双按钮 */
    public static void showTwoButtonDialogWithDelay(Context context, String title, String content,
                                                    String positiveContent, View.OnClickListener positiveListener,
                                                    String negativeContent, View.OnClickListener negativeListener,
                                                    int delay) {
        // delay is in milliseconds; zero, or empty positive text, shows the positive button at
        // once with no countdown.
        new AlertDialog2.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(positiveContent, positiveListener)
                .setDelay(delay)
                .setNegativeButton(negativeContent, negativeListener)
                .show();
    }

    /**
     * Callback for the two entries of the bottom menu; each is called before the menu is
     * dismissed.
     */
    public interface BottomDialogListener {
        public void onItemOne();

        public void onItemTwo();
    }

    /** 显示底部弹出菜单 */
    public static void showBottomDialog(Context context, String itemOne, String itemTwo, final BottomDialogListener listener) {
        final Dialog bottomDialog = new Dialog(context, AppStyleResources.BottomDialog);

        // Inflated without a parent, so the view has no layout params until it is added to the
        // dialog.
        View contentView = LayoutInflater.from(context).inflate(AppLayoutResources.dialog_content_normal, null);

        TextView tvItemOne = (TextView) contentView.findViewById(AppIdResources.tv_item_one);
        TextView tvItemTwo = (TextView) contentView.findViewById(AppIdResources.tv_item_two);
        TextView tvCancel = (TextView) contentView.findViewById(AppIdResources.tv_dialog_cancle);

        tvItemOne.setText(itemOne);
        tvItemTwo.setText(itemTwo);

        tvItemOne.setOnClickListener(BottomItemOneListener.create(listener, bottomDialog));
        tvItemTwo.setOnClickListener(BottomItemTwoListener.create(listener, bottomDialog));
        tvCancel.setOnClickListener(BottomCancelListener.create(bottomDialog));

        //将布局设置给Dialog
        bottomDialog.setContentView(contentView);
        // This must follow setContentView; before it the view inflated with no parent has no
        // layout params and this would be null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is set in raw pixels from the display, so the menu spans the full screen width.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;//设置Dialog的宽度为当前手机屏幕的宽度
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM); //设置Dialog靠近底部出现
        bottomDialog.getWindow().setWindowAnimations(AppStyleResources.BottomDialog_Animation); //添加动画
        bottomDialog.show(); //显示对话框
    }
}
