package com.bravero.multipletheme.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.multipletheme.widget.Themed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Theme groups ("daynight", "fontsize"), each with named styles and one default. The chosen name of
 * each group is stored; its style is laid over every activity's theme when the activity is created,
 * and a change recreates the open activities.
 */
public class ThemeManager {
    private static final String PREFERENCES = "multiple_theme";

    private static final Map<String, Map<String, Integer>> groups = new LinkedHashMap<>();
    private static final Map<String, String> defaults = new LinkedHashMap<>();
    private static final List<Activity> activities = new ArrayList<>();
    private static SharedPreferences preferences;

    protected ThemeManager() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    applyStyles(activity);
                    activities.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }
            });
        }
    }

    public static void addTheme(String group, String name, int styleRes, boolean isDefault) {
        Map<String, Integer> themes = groups.get(group);
        if (themes == null) {
            themes = new LinkedHashMap<>();
            groups.put(group, themes);
        }
        themes.put(name, styleRes);
        if (isDefault) {
            defaults.put(group, name);
        }
    }

    /** The chosen theme name of the group, else its default. */
    public static String getValue(String group) {
        String name = preferences != null ? preferences.getString(group, null) : null;
        Map<String, Integer> themes = groups.get(group);
        if (name == null || themes == null || !themes.containsKey(name)) {
            name = defaults.get(group);
        }
        return name;
    }

    /** Chooses a theme of the group; a name the group does not have is ignored. */
    public static void setValue(String group, String name) {
        Map<String, Integer> themes = groups.get(group);
        if (name == null || themes == null || !themes.containsKey(name) || name.equals(getValue(group))) {
            return;
        }
        if (preferences != null) {
            preferences.edit().putString(group, name).apply();
        }
        for (Activity activity : new ArrayList<>(activities)) {
            activity.recreate();
        }
    }

    public static void setThemeMode(String group, String name) {
        setValue(group, name);
    }

    /** Lays the chosen style of every group over the context's theme. */
    public static void applyStyles(Context context) {
        for (Map.Entry<String, Map<String, Integer>> group : groups.entrySet()) {
            Integer style = group.getValue().get(getValue(group.getKey()));
            if (style != null) {
                context.getTheme().applyStyle(style, true);
            }
        }
    }

    /** Makes the themed views of the tree take their colours again from the current theme. */
    public static void applyTheme(View view) {
        if (view instanceof Themed) {
            ((Themed) view).applyTheme();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i));
            }
        }
    }
}
