/*
 * Declares only a shared companion instance with no factory methods, so this class offers no
 * navigation actions. The companion is created when the class is loaded.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PaymentRequestDirections2 {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
