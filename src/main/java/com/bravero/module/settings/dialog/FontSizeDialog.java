/*
 * Shows a bottom sheet whose seek bar chooses among the font size titles from DisplaySettings.
 * getDialog builds the view once and shows the dialog; each selection is reported to DataReport,
 * stored in DisplaySettings, passed to the optional listener and shown as the label text.
 */
package com.bravero.module.settings.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import common.service_interface.IUserConfigService;
import common.utils.utils.stat.DataReport;
import common.utils.widget.SeekBarView;
import common.utils.widget.shareWindow.ShareDialog;

import com.bravero.module.settings.R;
import com.bravero.module.settings.display.DisplaySettings;

import java.util.List;

public class FontSizeDialog implements SeekBarView.OnSelectListener {

    private Context context;
    private ShareDialog dialog;
    private TextView fontSizeText;
    private List<String> fontSizes;

    public IUserConfigService.FontSizeListener fontChangeListener;

    private String defaultSize="1";

    public FontSizeDialog(Context context,IUserConfigService.FontSizeListener fontChangeListener) {
        this.context = context;
        if(fontChangeListener != null){
            this.fontChangeListener = fontChangeListener;
        }
    }

    public ShareDialog getDialog() {
        if (dialog == null) {
            // Built only on the first call; later calls reuse the same dialog, seek bar and label.
            View mContentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_fontsetting_box, null);
            SeekBarView seekBarView = (SeekBarView) mContentView.findViewById(R.id.seekbar);
            fontSizeText = (TextView) mContentView.findViewById(R.id.txt_fontSize);
            fontSizes = DisplaySettings.getFontSizeTitles();
            String[] textStrings = fontSizes.toArray(new String[fontSizes.size()]);
            seekBarView.setString(textStrings);
            // The stored index also indexes fontSizes on the next line, so it must lie within the
            // titles list.
            seekBarView.setCurrentPosition(DisplaySettings.getInstance().getFontSizeIndex());
            fontSizeText.setText(fontSizes.get(DisplaySettings.getInstance().getFontSizeIndex()));
            seekBarView.setOnSelectListener(this);
            dialog = new ShareDialog(context, mContentView);
        }
        // These run on every call, so each getDialog call shows the dialog again.
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setFullWidth(true);
        dialog.show();
        dialog.setOnDismissListener(DismissListener.getInstance());
        return dialog;
    }

    @Override
    public void onSelect(int index) {
        // The label is the index as text, e.g. index 2 gives "2".
        DataReport.onEventWithLabel(context, "fontsize", index + "");
        DisplaySettings.getInstance().setFontSize(index);
        // The listener from the constructor may be null.
        if(fontChangeListener != null){
            fontChangeListener.onFontSizeChanged(index);
        }
        // fontSizeText exists only after getDialog has built the view, so selections need that
        // first.
        fontSizeText.setText(fontSizes.get(index));
    }

}
