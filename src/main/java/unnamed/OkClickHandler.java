/*
 * Adapts an UpdateDialog's onOkClick into a Kotlin Function0 so a click listener can call it.
 * Invoking it starts the download path through the static bridge and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OkClickHandler extends FunctionReferenceImpl implements Function0 {
    public OkClickHandler(Object receiver) {
        super(0, receiver, UpdateDialog.class, "onOkClick", "onOkClick()V", 0);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        UpdateDialog.callOnOkClick((UpdateDialog) receiver);
    }
}
