/*
 * Immutable holder of four packed color values: background and content, each for the enabled and
 * the disabled state. a and b pick the enabled or disabled value by the flag, pass it through
 * bi1.i to du9.j and return that result. equals and hashCode work on the four values through bi1.o
 * and bi1.u.
 */
package unnamed;

public final class DefaultButtonColors implements kk0 {
    public final long backgroundEnabled;
    public final long contentEnabled;
    public final long backgroundDisabled;
    public final long contentDisabled;

    /**
     * Drops the ph2 argument and delegates to the four-value constructor.
     */
    public DefaultButtonColors(long backgroundEnabled, long contentEnabled, long backgroundDisabled, long contentDisabled, ph2 marker) {
        this(backgroundEnabled, contentEnabled, backgroundDisabled, contentDisabled);
    }

    @Override
    public oz9 a(boolean enabled, wt1 composer, int i) {
        composer.U(-2133647540);
        if (iu1.j()) {
            iu1.n(-2133647540, i, -1, "androidx.compose.material.DefaultButtonColors.contentColor (Button.kt:586)");
        }
        // a returns the content color for the given state, and b below does the same for the
        // background. Each call wraps the chosen long with bi1.i before du9.j.
        oz9 j = du9.j(bi1.i(enabled ? this.contentEnabled : this.contentDisabled), composer, 0);
        if (iu1.j()) {
            iu1.m();
        }
        composer.J();
        return j;
    }

    @Override
    public oz9 b(boolean enabled, wt1 composer, int i) {
        composer.U(-655254499);
        if (iu1.j()) {
            iu1.n(-655254499, i, -1, "androidx.compose.material.DefaultButtonColors.backgroundColor (Button.kt:581)");
        }
        oz9 j = du9.j(bi1.i(enabled ? this.backgroundEnabled : this.backgroundDisabled), composer, 0);
        if (iu1.j()) {
            iu1.m();
        }
        composer.J();
        return j;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // The exact class comparison means only DefaultButtonColors instances can be equal;
            // the fields are compared with bi1.o, not ==.
            if (DefaultButtonColors.class == otherClass) {
                DefaultButtonColors other = (DefaultButtonColors) o;
                if (!bi1.o(this.backgroundEnabled, other.backgroundEnabled)) {
                    return false;
                }
                if (!bi1.o(this.contentEnabled, other.contentEnabled)) {
                    return false;
                }
                if (!bi1.o(this.backgroundDisabled, other.backgroundDisabled)) {
                    return false;
                }
                if (!bi1.o(this.contentDisabled, other.contentDisabled)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the four bi1.u values with multiplier 31, in the same order that equals checks
        // them.
        return (((((bi1.u(this.backgroundEnabled) * 31) + bi1.u(this.contentEnabled)) * 31) + bi1.u(this.backgroundDisabled)) * 31) + bi1.u(this.contentDisabled);
    }

    public DefaultButtonColors(long backgroundEnabled, long contentEnabled, long backgroundDisabled, long contentDisabled) {
        this.backgroundEnabled = backgroundEnabled;
        this.contentEnabled = contentEnabled;
        this.backgroundDisabled = backgroundDisabled;
        this.contentDisabled = contentDisabled;
    }
}
