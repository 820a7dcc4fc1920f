/*
 * Builds a bottom sheet of tappable text options with a cancel button. Callers add options through
 * Builder.addOption and then call create. create makes the dialog, which inflates its layout, then
 * fills the option area with one TextView per option, separated by one-pixel dividers, and hides
 * the title row while the title is empty. Each call to dismiss, whether from the cancel button or
 * an option tap, then calls the OnDismissListener taken from the builder's params. An option tap
 * dismisses first and runs its own listener afterwards.
 */
package common.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends Dialog {
    private View titleLine;
    private LinearLayout optionArea;
    private TextView titleView;
    /**
     * Called after each dismiss; it is assigned only by Builder.create from its params and may be
     * null.
     */
    private OnDismissListener dismissListener;

    private ActionSheetDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        // setupViews looks up views inside this layout, so the content view must be set before it
        // runs or every lookup finds nothing.
        setContentView(R.layout.layout_action_sheet_dialog);
        setupViews();
    }

    private void setupViews() {
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        titleLine = findViewById(R.id.view_title_line);
        optionArea = (LinearLayout) findViewById(R.id.layout_option_area);
        final View cancelBtn = findViewById(R.id.tv_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        final Window window = getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetAnim);
        // The attributes are read, changed and written back with setAttributes so the sheet spans
        // the full width and is only as tall as its content.
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The window is dismissed before the listener runs, so the listener sees a dialog that is
        // already closing.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public static class Builder {
        private DialogParams params;
        private Context context;

        public Builder(Context context) {
            params = new DialogParams();
            this.context = context;
        }

        /**
         * Options keep insertion order; text and color are resource ids resolved later in create,
         * and a null listener makes the row only dismiss the sheet.
         */
        public Builder addOption(int textId, int colorId, OnOptionClickListener listener) {
            params.options.add(new OptionItem(textId, colorId, listener));
            return this;
        }

        public ActionSheetDialog create() {
            final ActionSheetDialog dialog = new ActionSheetDialog(context);
            // Dividers are one pixel tall at any density, while each option row takes its pixel
            // height from the action_sheet_item_h dimension.
            final ViewGroup.LayoutParams dividerLineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            final int height = context.getResources().getDimensionPixelSize(R.dimen.action_sheet_item_h);
            final ViewGroup.LayoutParams optionParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // An empty title hides both the title text and the line under it; otherwise text,
            // color and size (16 scaled pixels by default) come from params.
            if (params.title.isEmpty()) {
                dialog.titleView.setVisibility(View.GONE);
                dialog.titleLine.setVisibility(View.GONE);
            } else {
                dialog.titleView.setText(params.title);
                dialog.titleView.setTextColor(params.titleColor);
                dialog.titleView.setTextSize(params.titleSize);
                dialog.titleView.setVisibility(View.VISIBLE);
                dialog.titleLine.setVisibility(View.VISIBLE);
            }
            // With no options the option area is hidden rather than left empty.
            if (params.options.size() == 0) {
                dialog.optionArea.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < params.options.size(); i++) {
                    final OptionItem option = params.options.get(i);
                    final TextView tvOption = new TextView(context);
                    tvOption.setText(context.getString(option.getTextId()));
                    tvOption.setGravity(Gravity.CENTER);
                    tvOption.setTextSize(params.optionTextSize);
                    tvOption.setTextColor(ContextCompat.getColor(context, option.getColorId()));
                    tvOption.setBackgroundResource(R.drawable.background_list_item);
                    // The same LayoutParams instance serves every option row.
                    dialog.optionArea.addView(tvOption, optionParams);
                    tvOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing before the option callback means the dismiss listener
                            // fires before the option's own listener.
                            dialog.dismiss();
                            if (null != option.getListener()) {
                                option.getListener().onOptionClick();
                            }
                        }
                    });
                    // Dividers go only between rows: three options give two dividers and none
                    // after the last.
                    if (i != params.options.size() - 1) {
                        View divider = new View(context);
                        divider.setBackgroundResource(R.color.color2);
                        dialog.optionArea.addView(divider, dividerLineParams);
                    }
                }
            }
            dialog.setDismissListener(params.listener);
            return dialog;
        }
    }

    /**
     * Values read by create; the constructor sets the defaults of an empty title, text sizes of 16
     * and a black title color.
     */
    private static class DialogParams {
        String title;
        boolean cancelable;
        OnDismissListener listener;
        List<OptionItem> options;
        int titleSize;
        int optionTextSize;
        int titleColor;

        DialogParams() {
            title = "";
            cancelable = true;
            options = new ArrayList<>();
            titleSize = 16;
            optionTextSize = 16;
            titleColor = Color.BLACK;
        }
    }

    /**
     * One option: a string resource id, a color resource id and an optional click callback, fixed
     * at construction.
     */
    static class OptionItem {
        private int textId;
        private int colorId;
        private OnOptionClickListener listener;

        OptionItem(int textId, int colorId, OnOptionClickListener listener) {
            this.textId = textId;
            this.colorId = colorId;
            this.listener = listener;
        }

        int getTextId() {
            return textId;
        }

        int getColorId() {
            return colorId;
        }

        OnOptionClickListener getListener() {
            return listener;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnOptionClickListener {
        void onOptionClick();
    }
}
