/*
 * Builds a two-button dialog from a fixed layout with a title, a content text, a divider line and
 * positive and negative buttons. Both buttons only dismiss the dialog until setPositiveListener or
 * setNegativeListener replaces those handlers. A released Back key is routed to the negative
 * button's current handler. addContentView lets subclasses insert their own view into the layout's
 * root LinearLayout. show hides an empty title or content just before display.
 */
package common.utils.utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common.AppResources.AppIdResources;
import com.bravero.common.AppResources.AppLayoutResources;

/**
 * 自定义两个按钮的基础对话框，可设置标题、左右按钮监听器、也可在中间添加不同的内容
 */
class ConfirmDialog extends BaseDialog {
    private View dividerLine;
    private TextView titleView, contentView;
    private Button positiveButton;
    /**
     * Package-visible so that BackKeyListener can click it when Back is released.
     */
    Button negativeButton;

    ConfirmDialog(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        super.setTitle(null);
        setContentView(AppLayoutResources.layout_dialog_confirm);
        titleView = (TextView) findViewById(AppIdResources.title);
        contentView = (TextView) findViewById(AppIdResources.content);
        positiveButton = (Button) findViewById(AppIdResources.positive);
        negativeButton = (Button) findViewById(AppIdResources.negative);
        dividerLine = findViewById(AppIdResources.common_divider_line);
        // 取消按钮监听
        negativeButton.setOnClickListener(NegativeClickListener.create(this));
        // 确定按钮监听
        positiveButton.setOnClickListener(PositiveClickListener.create(this));

        // Back can still close the dialog, through the negative button, but a touch outside it
        // cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // 返回键监听
        setOnKeyListener(BackKeyListener.create(this));
    }

    /**
     * 设置该对话框中的标题内容
     */
    public ConfirmDialog setTitleText(String title) {
        titleView.setText(title);
        // title must be non-null because isEmpty is called on it. The divider line is shown or
        // hidden together with the title.
        titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        dividerLine.setVisibility(!title.isEmpty() ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 向该对话框的内容区域添加一个View
     */
    ConfirmDialog addContentView(View view) {
        LinearLayout rootView = (LinearLayout) getWindow().getDecorView().findViewById(AppIdResources.root);
        // Index 2 places the view after the root's first two children, so the root must already
        // hold at least two.
        rootView.addView(view, 2);

        return this;
    }

    /**
     * 设置该对话框的确定按钮的监听
     */
    ConfirmDialog setPositiveListener(View.OnClickListener listener) {
        // This replaces the default dismissing listener, so the dialog no longer closes by itself
        // on this button.
        positiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置该对话框的取消按钮的监听
     */
    ConfirmDialog setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        // Empty title and content views are hidden only here, so text set after show does not
        // change their visibility.
        if (TextUtils.isEmpty(this.contentView.getText())) {
            this.contentView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(this.titleView.getText())) {
            this.titleView.setVisibility(View.GONE);
        }

        super.show();
    }
}
