/*
 * Builds a vertical grid of tappable channel chips from a list of channels. setData cuts the list
 * into rows whose sizes cycle through rowSizes, then creates one ChannelRow per row, and each row
 * creates one ChannelChip per channel, styled by styleFor. The listener is handed to every row and
 * chip when they are created, so setListener must be called before setData for the chips to report
 * to it. A tap on a chip flips that channel's show flag, mirrors it in the chip's selected state
 * and reports the new value to the listener.
 */
package com.qihoo.lianxian.view.news;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelFirstChooseView extends LinearLayout {
    private OnChannelSelectListener listener;
    /**
     * Row sizes are used in turn and wrap after the fifth, so rows hold 3, 2, 3, 3, 4, then 3, 2,
     * ... channels.
     */
    private int[] rowSizes = new int[]{3,2,3,3,4};
    /**
     * Per-row channel counts computed by setData and read back by row index when the rows are
     * built.
     */
    private ArrayList<Integer> rowCounts = new ArrayList<>();

    public ChannelFirstChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<Channel> data) {
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margin of 15dp, applied to every row except the first so rows are spaced apart
        // without a gap above the grid.
        params.setMargins(0, DensityUtils.dp2px(15), 0, 0);

        // Split the channels into rows following the repeating size pattern
        int rowCount = 0;
        int addNum = 0;
        // Here rowCount counts channels already assigned to rows, not rows. For 12 channels: 12>3
        // takes 3, 9>2 takes 2, 7>3 takes 3, 4>3 takes 3, then 1 is not more than 4, so the last
        // row takes the 1 left, giving 3, 2, 3, 3, 1. An empty list adds no rows.
        while (rowCount < data.size()) {
            int curSize = 0;
            switch (addNum % 5) {
                case 0:
                    curSize = rowSizes[0];
                    break;
                case 1:
                    curSize = rowSizes[1];
                    break;
                case 2:
                    curSize = rowSizes[2];
                    break;
                case 3:
                    curSize = rowSizes[3];
                    break;
                case 4:
                    curSize = rowSizes[4];
                    break;
            }
            // When the remainder equals curSize, the else branch still adds exactly curSize and
            // ends the loop.
            if (data.size() - rowCount > curSize) {
                rowCounts.add(curSize);
                rowCount += curSize;
            } else {
                rowCounts.add(data.size() - rowCount);
                rowCount = data.size();
            }
            addNum ++;
        }

        int countViewNum = 0;
        int realCountViewNum = 0;
        // countViewNum walks the channel list, while realCountViewNum indexes the rows.
        while (countViewNum < data.size()) {
            ChannelRow row = new ChannelRow(getContext(), listener);
            List<Channel> curData = new ArrayList<>();
            for (int k = 0; k < rowCounts.get(realCountViewNum); k++) {
                // Keeps the copy within the list if a row count is larger than what is left.
                if (countViewNum < data.size()) {
                    curData.add(data.get(countViewNum));
                    countViewNum++;
                }
            }
            row.setRowData(curData);

            if (realCountViewNum == 0) {
                addView(row);
            } else {
                addView(row, params);
            }
            realCountViewNum ++;
        }
    }

    public interface OnChannelSelectListener {
        void onChannelSelected(Channel data, boolean isSelected);
    }

    /**
     * One horizontal, centered line of chips; it holds the shared listener so that each chip it
     * builds can report taps.
     */
    public static class ChannelRow extends LinearLayout {
        private List<Channel> rowData = new ArrayList<Channel>();
        private OnChannelSelectListener listener;

        public ChannelRow(Context context, OnChannelSelectListener listener) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            this.listener = listener;
        }

        public void setRowData(List<Channel> data) {
            this.rowData = data;
            buildChips();
        }

        private void buildChips() {
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 10dp left margin separates chips; the first chip is added without it so the row
            // stays centered.
            params.setMargins(DensityUtils.dp2px(10), 0, 0, 0);

            int count = 0;
            for (Channel data : rowData) {
                ChannelChip chip = new ChannelChip(getContext(), listener);
                chip.bind(styleFor(data), data);

                if (count == 0) {
                    this.addView(chip);
                } else {
                    this.addView(chip, params);
                }
                count++;
            }
        }
    }

    /**
     * Text chip for one channel; its selected state follows the channel's show flag.
     */
    public static class ChannelChip extends TextView {
        private Channel channel;

        public ChannelChip(Context context, final OnChannelSelectListener listener) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.d0));
            setClickable(true);
            setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(4));
            setOnClickListener(v -> onChipClicked(listener, v));

        }

        /**
         * Does nothing until bind has set a channel. Otherwise it flips the flag on the Channel
         * object that was passed to setData, so the caller's list sees the change too.
         */
        private void onChipClicked(OnChannelSelectListener listener, View v) {

            if (channel != null) {
                channel.setShow(!channel.isShow());
                setSelected(channel.isShow());
                if (listener != null) {
                    listener.onChannelSelected(channel, channel.isShow());
                }
            }
        }

        /**
         * A null style leaves the default text color and background. The color is loaded as a
         * state list, so the text can change with the selected state set below. channel must not
         * be null, since its name is read unconditionally.
         */
        public void bind(ChannelStyle style, Channel channel) {
            this.channel = channel;
            if (style != null) {
                setTextColor(ContextCompat.getColorStateList(getContext(), style.colorRes));
                setBackgroundResource(style.backgroundRes);
            }
            setText(this.channel.getTname());
            setSelected(this.channel.isShow());
        }
    }

    static ChannelStyle[] styles = {
        new ChannelStyle(R.color.dc, R.drawable.fe),
        new ChannelStyle(R.color.d_, R.drawable.f5),
        new ChannelStyle(R.color.db, R.drawable.fa),
        new ChannelStyle(R.color.d3, R.drawable.c9),
        new ChannelStyle(R.color.d6, R.drawable.dc),
    };

    /**
     * Ignores the channel and returns a new instance of the same color and background pair on
     * every call.
     */
    public static ChannelStyle styleFor(Channel channel) {
        return new ChannelStyle(R.color.dc, R.drawable.fe);
    }

    /**
     * Pair of color and drawable resource ids that ChannelChip.bind applies.
     */
    public static class ChannelStyle {
        int colorRes;
        int backgroundRes;

        public ChannelStyle(int colorRes, int backgroundRes) {
            this.colorRes = colorRes;
            this.backgroundRes = backgroundRes;
        }
    }
}
