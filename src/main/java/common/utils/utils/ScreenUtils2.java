/*
 * Sizes image views from the screen's shorter side, so the result is the same in portrait and
 * landscape. Both setters give the view a 16:9 box: the full short side, or half of it less 1.5
 * dp.
 */
package common.utils.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.DensityUtils;

public class ScreenUtils2 {
    public static int getShortSideWidth() {
        WindowManager wm = (WindowManager) ActivityTracker.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels > outMetrics.widthPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
    }


    public static void setHalfScreenImageSize(View view) {
        int screenWidth = getShortSideWidth();
        // Half the short side minus 1.5 dp converted to pixels.
        int width = (screenWidth / 2) - DensityUtils.dpToPx(1.5f);
        // Division happens first, so the height is the floor of width/16 times 9: a width of 540
        // gives 33 * 9 = 297, not 303.
        int height = width / 16 * 9;
        // The view must already have layout params, since they are read and changed in place.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void setFullScreenImageSize(View view) {
        int screenWidth = getShortSideWidth();
        int width = screenWidth;
        int height = width / 16 * 9;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
