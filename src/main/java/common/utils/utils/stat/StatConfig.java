package common.utils.utils.stat;

public class StatConfig {

    /**
     * Shared mutable state; starts at -1 until some code assigns a tab.
     */
    public static int selectedTabIndex = -1;    // 选中了哪个Tab
    /**
     * used to tell which tab the user clicked.
     */
    public static String featuredTabName = "精选";
    public static String newsTabName = "资讯";

    public static int defaultFlag = 0;

}
