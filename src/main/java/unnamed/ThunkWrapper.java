/*
 * Captures a scroll model and an index so that a later no-argument call runs
 * ScrollUtils.scrollIndex with them and returns its result.
 */
package unnamed;

public class ThunkWrapper implements NoArgFunction {
    public final ScrollModel target;
    public final int index;

    public ThunkWrapper(ScrollModel scrollState, int index) {
        this.target = scrollState;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return ScrollUtils.scrollIndex(this.target, this.index);
    }
}
