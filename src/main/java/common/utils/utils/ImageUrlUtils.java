package common.utils.utils;

import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image URLs as the lists load them: gif URLs adapted to the network (GifUrlUtils), and the height
 * an image needs at a given width, from the "WIDTHxHEIGHT" size its URL names (16:9 when it names
 * none).
 */
public final class ImageUrlUtils {

    private static final Pattern SIZE = Pattern.compile("(\\d{2,5})[x_*](\\d{2,5})");

    private ImageUrlUtils() {
    }

    public static String adaptGifUrl(String url) {
        return GifUrlUtils.adaptGifUrl(url);
    }

    public static String getImageUrl(String url) {
        return adaptGifUrl(url);
    }

    public static String getRealImageUrl(String url) {
        return adaptGifUrl(url);
    }

    public static String adaptUrl(String url, View view) {
        return adaptGifUrl(url);
    }

    /** The URL to load for a picture shown at width x height; the server sends one size. */
    public static String getResizedUrl(String url, int width, int height) {
        return adaptGifUrl(url);
    }

    public static String getSizedUrl(String url, int width, int height) {
        return getResizedUrl(url, width, height);
    }

    public static String buildResizedUrl(String url, int width, int height) {
        return getResizedUrl(url, width, height);
    }

    /** The height of the URL's image shown at the width, keeping its proportions. */
    public static int calculateHeight(String url, int width) {
        int imageWidth = 16;
        int imageHeight = 9;
        if (url != null) {
            Matcher matcher = SIZE.matcher(url);
            while (matcher.find()) {
                imageWidth = Integer.parseInt(matcher.group(1));
                imageHeight = Integer.parseInt(matcher.group(2));
            }
        }
        return imageWidth == 0 ? 0 : (int) ((long) width * imageHeight / imageWidth);
    }

    public static int getImageHeight(String url, int width) {
        return calculateHeight(url, width);
    }
}
