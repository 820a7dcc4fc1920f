/*
 * Confirm dialog with an editable text field inserted into ConfirmDialog's layout. setText fills
 * the field and moves the cursor to its end. setupViews reads the field back, trimmed, for the
 * callback listeners.
 */
package common.utils.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.bravero.common.AppResources.AppIdResources;
import com.bravero.common.AppResources.AppLayoutResources;

/**
 * Title: EditDialog
 * Description: 编辑框对话框
 */
public class EditDialog extends ConfirmDialog {
    private EditText editText;

    public EditDialog(Context context) {
        super(context);
        // The content view is inflated without attaching it, then inserted by
        // ConfirmDialog.addContentView after the root's first two children.
        View contentView = getLayoutInflater().inflate(AppLayoutResources.layout_dialog_edit_text_content, null, false);
        addContentView(contentView);
    }

    /**
     * 读取编辑框中去除首尾空白后的文字
     *
     * @return 编辑框不存在时为null
     */
    public CharSequence setupViews() {
        // The field is looked up again on each call, and a missing field yields null instead of an
        // exception.
        editText = (EditText) findViewById(AppIdResources.edit);
        CharSequence text = null;
        if (editText != null) {
            // Leading and trailing whitespace is removed, so "  ab " is returned as "ab".
            text = editText.getText().toString().trim();
        }
        return text;
    }

    public void setText(CharSequence text) {
        editText = (EditText) findViewById(AppIdResources.edit);
        if (editText != null) {
            editText.setText(text);
            // text must be non-null because its length sets the cursor position at the end of the
            // text.
            editText.setSelection(text.length());
        }
    }
}
