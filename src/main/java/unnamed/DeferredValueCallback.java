/*
 * A no-argument callback that, when invoked, returns owa.c applied to the stored owner and key.
 */
package unnamed;

public class DeferredValueCallback implements q04 {

    public final owa owner;
    public final l58 key;

    public DeferredValueCallback(owa owner, l58 key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public Object invoke() {
        return owa.c(this.owner, this.key);
    }
}
