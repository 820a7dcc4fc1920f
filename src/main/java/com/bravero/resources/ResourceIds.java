package com.bravero.resources;

import android.util.Log;

/**
 * Looks a resource id up in the app's one resource table (com.bravero.bjtime.R) by kind and name,
 * so the AppResources kind classes do not depend on which part's resources are in the build yet.
 * A name the table lacks gives 0 (and a log line).
 */
public final class ResourceIds {
    private static final String TABLE = "com.bravero.bjtime.R$";

    private ResourceIds() {
    }

    public static int of(String kind, String name) {
        try {
            return Class.forName(TABLE + kind).getField(name).getInt(null);
        } catch (Exception e) {
            Log.w("ResourceIds", "no " + kind + "/" + name + " in the resource table");
            return 0;
        }
    }

    /** A styleable attribute array. */
    public static int[] array(String name) {
        try {
            return (int[]) Class.forName(TABLE + "styleable").getField(name).get(null);
        } catch (Exception e) {
            Log.w("ResourceIds", "no styleable/" + name + " in the resource table");
            return new int[0];
        }
    }
}
