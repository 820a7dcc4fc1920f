package com.bravero.multipletheme.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * Colours and icons from the current theme. An id may be a theme attribute (resolved through the
 * context's theme) or a colour/drawable resource.
 */
public class ThemeUtils {

    protected ThemeUtils() {
    }

    public static int getColor(Context context, int id) {
        if (isAttr(context, id)) {
            return getAttrColor(context, id);
        }
        return ContextCompat.getColor(context, id);
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0 && value.type >= TypedValue.TYPE_STRING && value.type < TypedValue.TYPE_FIRST_INT) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int resolve(Context context, int id) {
        return getColor(context, id);
    }

    public static Drawable getThemeIcon(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, value.resourceId);
    }

    private static boolean isAttr(Context context, int id) {
        try {
            return "attr".equals(context.getResources().getResourceTypeName(id));
        } catch (Exception e) {
            return false;
        }
    }
}
