/*
 * Wraps an UpdateDialog as a no-argument Kotlin function bound to its onCancelClick method.
 * Invoking it runs that dialog's cancel handling through the static bridge and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CancelClickHandler extends FunctionReferenceImpl implements Function0 {
    public CancelClickHandler(Object receiver) {
        super(0, receiver, UpdateDialog.class, "onCancelClick", "onCancelClick()V", 0);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        UpdateDialog.callOnCancelClick((UpdateDialog) receiver);
    }
}
