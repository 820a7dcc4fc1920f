/*
 * Holds shared directory names, script and page file names, and key strings as static fields, plus
 * the asset URL of the search page.
 */
package common.utils.config;

import com.bravero.base_utilities.NetworkUtils;

public class AppConfig {
    public static String commonDirName = "common";
    public static String indexScriptName = "index.lua";
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaMWeSroknflaOH2aKc3otA0oe\nl/dI4jPXAGNrC3Ecyp8BmDJLg5zOWU0AVNUuU+xjq95AUKOs5n2cNVordqU53qRg\nLC9pxcvLf893k3Q58emdfmgHfgsCczKn7uvg2hwDsFXttbDXNc6j6QIQatQUFNXL\nHHSrlQMnpVB/sj0dKQIDAQAB\n";
    /**
     * Computed once, when the class is first initialized, from NetworkUtils.getDirectoryPath.
     */
    public static final String rootDirName = NetworkUtils.getDirectoryPath("bjtime");
    public static String secondaryPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyxsDoVdlw5wCTvqg+RP6dwrKN\nhS0JR7ZgwE89o9IFy2+FIYQws/+681ABL/Vbb5+omhBRt3sIuHRoB5fvGGNFjaKQ\nKa3YvS+ENrdt5h5c52TBTuoTlY0FtY/CQ1Jm0bsC5c1Sjww93+DrPPPPQpZ5pXeV\neVhusY6UyoUQnMksSQIDAQAB";
    public static String shieldPageName = "shield.html";
    public static String templateAssetDirName = "template";
    public static String templateDirName = "template";
    /**
     * Built by plain concatenation with no separator added. It must stay declared after
     * rootDirName: static initializers run in textual order, so an earlier position would read
     * null and yield nullvideos.
     */
    public static final String videosDirName = rootDirName + "videos";

    public static String getSearchPageUrl() {
        return "file:///android_asset/search/html/search.html";
    }
}
