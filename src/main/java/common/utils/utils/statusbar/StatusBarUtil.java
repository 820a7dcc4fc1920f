package common.utils.utils.statusbar;

/** The status bar helpers of StatusBarUtils. */
public class StatusBarUtil extends StatusBarUtils {
}
