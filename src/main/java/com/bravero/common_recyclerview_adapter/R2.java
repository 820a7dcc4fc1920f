/*
 * Holds integer view-id constants in a nested id class, one field per view name, for use in
 * annotations and switch cases.
 */
package com.bravero.common_recyclerview_adapter;

public final class R2 {

    /**
     * The literal values are fixed numbers and are used only as given.
     */
    public static final class id {
        public static final int action_container = 2131756461;
        public static final int action_divider = 2131756467;
        public static final int action_image = 2131756462;
        public static final int action_text = 2131756463;
        public static final int actions = 2131756475;
        public static final int async = 2131755158;
        public static final int blocking = 2131755159;
        public static final int chronometer = 2131756471;
        public static final int forever = 2131755160;
        public static final int icon = 2131755198;
        public static final int icon_group = 2131756476;
        public static final int info = 2131756472;
        public static final int italic = 2131755161;
        public static final int item_touch_helper_previous_elevation = 2131755017;
        public static final int line1 = 2131755018;
        public static final int line3 = 2131755019;
        public static final int normal = 2131755119;
        public static final int notification_background = 2131756474;
        public static final int notification_main_column = 2131756469;
        public static final int notification_main_column_container = 2131756468;
        public static final int right_icon = 2131756473;
        public static final int right_side = 2131756470;
        public static final int text = 2131755032;
        public static final int text2 = 2131755033;
        public static final int time = 2131755979;
        public static final int title = 2131755036;
        /**
         * Because it has no initializer and is assigned in a static block, this field is not a
         * compile-time constant. It cannot appear in a switch case or an annotation, and reads of
         * it are not inlined into other classes.
         */
        public static final int view_object_tag;

        static {
            view_object_tag = 2131755043;
        }
    }
}
