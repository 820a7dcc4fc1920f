/*
 * Shows a level-promotion dialog built from a UserLevel and maps level class names to drawable
 * resources. Tapping the container opens the level's URL, dismisses the dialog and reports
 * "growup_check_click" to both QHStatAgent and ActionLogger. Only the close button runs the
 * caller's follow-up action.
 */
package common.utils.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.navigation.UrlOpener;
import com.bravero.resources.AppResources;
import com.bravero.resources.AppResources.AppDrawableResources;
import com.bravero.resources.AppResources.AppIdResources;
import com.bravero.resources.AppResources.AppStyleResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.UserLevel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.shareWindow.ShareDialog;

public class LevelDialogUtils {
    public static void showLevelDialog(Context context, UserLevel level, rx.functions.Action0 action) {
        // Only a promotion (is_promote == 1) shows anything. A null context or level also returns
        // without running the action.
        if (context == null || level == null || level.getIs_promote() != 1) {
            return;
        }
        ShareDialog dialogView = new ShareDialog(context, AppResources.AppLayoutResources.dialog_push_dialog, AppStyleResources.dialog_view_theme, 0, false, false);
        ImageView iv_dialog_bg = (ImageView) dialogView.getView().findViewById(AppIdResources.iv_dialog_bg);
        iv_dialog_bg.setImageResource(getLevelBackgroundRes(level.getLevel_class()));
        iv_dialog_bg.setVisibility(View.VISIBLE);

        TextView tv_leve = (TextView) dialogView.getView().findViewById(AppIdResources.tv_leve);
        tv_leve.setText(level.getPromote_message());
        tv_leve.setVisibility(View.VISIBLE);
        TextView tv_reward = (TextView) dialogView.getView().findViewById(AppIdResources.tv_reward);
        // The reward is passed as a format argument to the dialog_get_reward string.
        tv_reward.setText(context.getResources().getString(AppResources.AppStringResources.dialog_get_reward, level.getReward()));
        tv_reward.setVisibility(View.VISIBLE);
        // This path dismisses the dialog without running the action, so a follow-up chained to it,
        // such as the invite dialog from PointsToast, is skipped.
        dialogView.getView().findViewById(AppIdResources.rl_container).setOnClickListener((view) -> {
            UrlOpener.open(context, level.getOpen_url());
            dialogView.dismiss();
            QHStatAgent.onEvent(context, "growup_check_click");
            ActionLogger.logAction("growup_check_click");
        });
        dialogView.getView().findViewById(AppIdResources.iv_close).setOnClickListener((view -> {
            // The follow-up runs after the dismissal, so it can open another dialog in this one's
            // place.
            dialogView.dismiss();
            if (action != null) {
                action.call();
            }
        }));
        dialogView.show();
    }

    private static int getLevelBackgroundRes(String level_class) {
        // Maps "bronze", "silver", "gold" and "platinum" to their backgrounds. Null or any other
        // class, for example "diamond", falls back to the bronze background.
        return "bronze".equals(level_class) ? AppDrawableResources.img_dialog_qingtong : "silver".equals(level_class) ? AppDrawableResources.img_dialog_baiyin :
                "gold".equals(level_class) ? AppDrawableResources.img_dialog_huangjin : "platinum".equals(level_class) ? AppDrawableResources.img_dialog_bojin : AppDrawableResources.img_dialog_qingtong;
    }

    public static int getLevelIconRes(String level_class) {
        // Uses the same mapping and bronze fallback as getLevelBackgroundRes, but for rank icons.
        return "bronze".equals(level_class) ? AppDrawableResources.icon_rank_qingtong : "silver".equals(level_class) ? AppDrawableResources.icon_rank_baiyin :
                "gold".equals(level_class) ? AppDrawableResources.icon_rank_huangjin : "platinum".equals(level_class) ? AppDrawableResources.icon_rank_bojin : AppDrawableResources.icon_rank_qingtong;
    }
}
