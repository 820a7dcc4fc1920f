package com.qihoo.livecloud.tools;

/** Stand-in for the 360 LiveCloud SDK's Version helper (not served). */
public class Version {
    /** Checks that the native engine matches the Java layer; the stand-in engine always does. */
    public static boolean check(String version) {
        return true;
    }

    /** Compares dotted versions: negative, zero or positive as the first is older, equal or newer. */
    public static int compare(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
