/*
 * Binds an UpdateDialog as a zero-argument Kotlin function for onConfirmClick. The invoke method
 * forwards through UpdateDialog's static bridge, which dismisses the dialog and reports
 * onDismissed, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConfirmClickHandler extends FunctionReferenceImpl implements Function0 {
    public ConfirmClickHandler(Object receiver) {
        super(0, receiver, UpdateDialog.class, "onConfirmClick", "onConfirmClick()V", 0);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        UpdateDialog.callOnConfirmClick((UpdateDialog) receiver);
    }
}
