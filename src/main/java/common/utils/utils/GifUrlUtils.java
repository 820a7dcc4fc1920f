/*
 * Rewrites GIF links on the image CDN host to their "_1.gif" form when the device is not on Wi-Fi,
 * and returns every other link, including empty ones, unchanged.
 */
package common.utils.utils;

import android.text.TextUtils;

import com.bravero.base_utilities.LogSwitch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifUrlUtils {

    /**
     * The pattern is used with find(), so it may match anywhere inside the URL, and only plain
     * http links match.
     */
    private static Pattern gifPattern = Pattern.compile("http://[0-9a-zA-Z]+?\\.imghost\\.example.+\\.gif");

    /**
     * 根据是否是wifi和gif url
     * 将普通的gif链接改为优化后的链接
     */
    public static String adaptGifUrl(String url) {
        return adaptGifUrl(url, LogSwitch.isWifi());
    }

    /**
     * 根据是否是wifi和gif url
     * 将普通的gif链接改为优化后的链接
     */
    public static String adaptGifUrl(String url, boolean isWifi) {
        if (TextUtils.isEmpty(url))
            return url;
        if (!isWifi && GifUrlUtils.isCdnGifUrl(url))
            return url.replace(".gif", "_1.gif");
        return url;
    }

    /**
     * 检测是否为图片CDN的gif链接
     */
    public static boolean isCdnGifUrl(String url) {
        boolean result = false;
        // A null URL makes matcher() throw, and the catch turns that into false.
        try {
            Matcher matcher = gifPattern.matcher(url);
            result = matcher.find();
        } catch (Throwable e) {
        }

        return result;
    }

}
