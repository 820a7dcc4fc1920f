/*
 * Flips another interpolator's curve by returning its distance from 1: a delegate value of 0.25
 * yields 0.75, and an overshoot of 1.2 yields 0.2.
 */
package common.utils.widget;

import android.view.animation.Interpolator;

public class InverseInterpolator implements Interpolator {

    private final Interpolator delegate;

    public InverseInterpolator(Interpolator wrappedInterpolator) {
        this.delegate = wrappedInterpolator;
    }

    @Override
    public float getInterpolation(float input) {
        return Math.abs(this.delegate.getInterpolation(input) - 1f);
    }
}
