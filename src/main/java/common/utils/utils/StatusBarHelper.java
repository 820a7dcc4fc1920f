package common.utils.utils;

import common.utils.utils.statusbar.StatusBarUtils;

/** The status bar helpers of StatusBarUtils. */
public class StatusBarHelper extends StatusBarUtils {
}
