/*
 * Rx Action0 that holds an activity and a Points value captured at creation; calling it passes
 * both to CommonWebViewActivity.showInviteTips. The Points value is stored as the reference given
 * to create.
 */
package common.utils;

import common.utils.model.Points;

final class PointsAction implements rx.functions.Action0 {
    private final CommonWebViewActivity activity;

    private final Points points;

    private PointsAction(final CommonWebViewActivity activity, final Points points) {
        this.activity = activity;
        this.points = points;
    }

    public static rx.functions.Action0 create(final CommonWebViewActivity activity, final Points points) {
        return new PointsAction(activity, points);
    }

    @Override
    public void call() {
        CommonWebViewActivity.showInviteTips(this.activity, this.points);
    }
}
