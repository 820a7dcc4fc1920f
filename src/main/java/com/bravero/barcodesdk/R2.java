/*
 * Declares only public static final int constants, grouped into nested classes named string,
 * drawable and dimen. As compile-time constants they are inlined wherever they are referenced, so
 * a changed value needs callers recompiled.
 */
package com.bravero.barcodesdk;

public final class R2 {

    public static final class string {
        public static final int app_name = 2131296405;
        public static final int align_barcode = 2131296396;
        public static final int align_qrcode = 2131296397;
    }

    public static final class drawable {
        public static final int barcode_scan_cursor = 2130837652;
        public static final int corner_left_bottom = 2130837809;
        public static final int corner_left_top = 2130837810;
        public static final int corner_right_bottom = 2130837811;
        public static final int corner_right_top = 2130837812;
    }

    public static final class dimen {
        public static final int scan_hint_textsize = 2131362138;
    }
}
