package common.utils.utils.share;

/**
 * The kind of page a share starts from, for the share statistics: 0 news, 1 video, 2 other,
 * 3 followed news, 4 channel list.
 */
public class ShareSource {
    public static int pageType;
}
