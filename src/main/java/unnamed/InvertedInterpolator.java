/*
 * Flips a delegate interpolator's output to 1 minus its value; a linear delegate at 0.25 yields
 * 0.75.
 */
package unnamed;

import android.animation.TimeInterpolator;

public class InvertedInterpolator implements TimeInterpolator {


    public final TimeInterpolator delegate;

    public InvertedInterpolator(TimeInterpolator delegate) {
        this.delegate = delegate;
    }

    /**
     * hide true returns the delegate unchanged; false wraps it.
     */
    public static TimeInterpolator maybeInvert(final boolean hide, TimeInterpolator delegate) {
        return hide ? delegate : new InvertedInterpolator(delegate);
    }

    @Override
    public float getInterpolation(float input) {
        return 1.0f - delegate.getInterpolation(input);
    }
}
