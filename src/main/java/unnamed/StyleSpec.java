/*
 * Holds the values a kq3 reads: eight oq3 colors, an enabled flag, two s04 hooks and an rh8 shape,
 * all public and mutable. The constructor fills each color from its own oq3.b.b() call, sets
 * enabled true, uses the two no-op singletons as hooks, and takes the shape from kq3.a_4.a().
 */
package unnamed;

public final class StyleSpec implements kq3 {
    public oq3 primaryColor;
    public oq3 secondaryColor;
    public boolean enabled;
    public oq3 disabledColor;
    public oq3 errorColor;
    public oq3 focusColor;
    public oq3 hoverColor;
    public oq3 surfaceColor;
    public oq3 tertiaryColor;
    public s04 onStyleConfig;
    public s04 onStyleReset;
    public rh8 shape;

    public StyleSpec() {
        oq3.a defaults = oq3.b;
        this.primaryColor = defaults.b();
        this.secondaryColor = defaults.b();
        this.enabled = true;
        this.disabledColor = defaults.b();
        this.errorColor = defaults.b();
        this.focusColor = defaults.b();
        this.hoverColor = defaults.b();
        this.surfaceColor = defaults.b();
        this.tertiaryColor = defaults.b();
        this.onStyleConfig = NoOpStyleBlock.INSTANCE;
        this.onStyleReset = NoOpStyleBlockAlt.INSTANCE;
        this.shape = kq3.a_4.a();
    }

    /**
     * Getters map as: a focus, b shape, c hover, d enabled, e surface, f secondary, g
     * onStyleConfig, h disabled, i primary, j onStyleReset, k tertiary, l error.
     */
    @Override 
    public rh8 b() {
        return this.shape;
    }

    @Override 
    public oq3 l() {
        return this.errorColor;
    }

    @Override 
    public boolean d() {
        return this.enabled;
    }

    @Override 
    public oq3 h() {
        return this.disabledColor;
    }

    @Override 
    public oq3 i() {
        return this.primaryColor;
    }

    @Override 
    public s04 g() {
        return this.onStyleConfig;
    }

    /**
     * enabled is the only field with a setter; the others change by direct assignment.
     */
    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    @Override 
    public oq3 f() {
        return this.secondaryColor;
    }

    @Override 
    public oq3 c() {
        return this.hoverColor;
    }

    @Override 
    public oq3 a() {
        return this.focusColor;
    }

    @Override 
    public oq3 k() {
        return this.tertiaryColor;
    }

    @Override 
    public s04 j() {
        return this.onStyleReset;
    }

    @Override 
    public oq3 e() {
        return this.surfaceColor;
    }
}
