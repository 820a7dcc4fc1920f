/*
 * Shows an alert dialog with an optional title, an optional message and up to two buttons. The
 * values come from the nested Builder. Builder.show constructs the dialog, which inflates and
 * binds every view in its constructor, then displays it. Each button goes through bindButton, so
 * any click dismisses the dialog before the caller's listener runs. With a delay, the positive
 * button stays disabled and shows the remaining seconds until a CountDownTimer finishes. Only then
 * does it get its real label and listener.
 */
package common.utils.utils.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common.AppResources.AppIdResources;
import com.bravero.common.AppResources.AppLayoutResources;

public class AlertDialog2 extends BaseDialog {
    /** dialog 对应的模型 */
    Builder builder;
    /**
     * Non-null only while a positive-button countdown is pending; dismiss cancels it and sets it
     * back to null.
     */
    private CountDownTimer timer;

    /**
     * Views are bound here and never refreshed, so every Builder value must be set before the
     * dialog is constructed.
     */
    public AlertDialog2(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setupViews();
    }

    @Override
    public void dismiss() {
        // Cancelling stops later onTick or onFinish callbacks from rebinding the positive button
        // after the dialog is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }

    private void setupViews() {
        super.setTitle(null);
        setContentView(AppLayoutResources.layout_dialog_alert);
        TextView titleTxt = (TextView) findViewById(AppIdResources.title);
        TextView contentTxt = (TextView) findViewById(AppIdResources.content);
        final TextView positiveTxt = (TextView) findViewById(AppIdResources.btn_confirm);
        TextView negativeTxt = (TextView) findViewById(AppIdResources.btn_cancel);

        // title
        titleTxt.setText(builder.title);
        // A null or empty title hides the title view instead of leaving a blank gap; the content
        // view below follows the same rule.
        titleTxt.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        // content
        contentTxt.setText(builder.content);
        contentTxt.setVisibility(TextUtils.isEmpty(builder.content) ?
                View.GONE : View.VISIBLE);

        // delay button
        if (builder.delay != 0 && !TextUtils.isEmpty(builder.positiveText)) {
            timer = new CountDownTimer(builder.delay, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the remaining time: 3400 ms left shows the label
                    // followed by "(3)".
                    CharSequence positive = TextUtils.concat(builder.positiveText,
                            "(", String.valueOf(millisUntilFinished / 1000), ")");
                    // While counting down, the button carries no caller listener and is also
                    // disabled, so it cannot trigger the positive action early.
                    bindButton(positiveTxt, positive.toString(), null);
                    positiveTxt.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the plain label and the caller's listener are
                    // restored and the button is enabled again.
                    bindButton(positiveTxt, builder.positiveText,
                            builder.positiveListener);
                    positiveTxt.setEnabled(true);
                }
            };
            timer.start();
        } else {
            bindButton(positiveTxt, builder.positiveText,
                    builder.positiveListener);
        }

        // button
        bindButton(negativeTxt, builder.negativeText,
                builder.negativeListener);

        // One flag controls both Back-key cancelling and cancelling by a touch outside the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    /** 绑定按钮文字和监听器 */
    private void bindButton(TextView btn, String txt, View.OnClickListener listener) {
        btn.setText(txt);
        // The wrapper dismisses the dialog first, so the caller's listener runs after any
        // countdown timer has been cancelled.
        btn.setOnClickListener(AlertDismissListener.create(this, listener));
        btn.setVisibility(TextUtils.isEmpty(txt) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * 创建对话框的Builder
     */
    public static class Builder {

        Context context;
        String content;
        String title;
        int delay; // 按钮延迟显示时间, 0表示不需要延迟
        String positiveText;
        View.OnClickListener positiveListener;
        String negativeText;
        View.OnClickListener negativeListener;
        boolean cancelable;

        public Builder(Context context) {
            // The dialog is cancelable unless setCancelable(false) is called.
            this.cancelable = true;
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setPositiveButton(String positiveTxt, View.OnClickListener listener) {
            this.positiveText = positiveTxt;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeTxt, View.OnClickListener listener) {
            negativeText = negativeTxt;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the Builder's current values.
         */
        public void show() {
            AlertDialog2 dialog = new AlertDialog2(this);
            dialog.show();
        }
    }
}
