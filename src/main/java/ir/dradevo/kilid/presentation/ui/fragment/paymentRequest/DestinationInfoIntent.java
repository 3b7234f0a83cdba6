/*
 * Defines the intent values used on the destination-info screen of the payment-request flow. Each
 * value is immutable, with equality, hashing and toString built from its fields. One type carries
 * the raw deposit, destination, amount and pay-id text. Another carries the confirmed destination
 * details and a flag. A third wraps one payment request. Each constructor rejects null for its
 * string and object fields, so the other methods use those fields without null handling. Amounts
 * and ids are kept as plain strings, and nothing here parses or validates them.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest;

import ir.dradevo.kilid.common.domain.model.PaymentRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base type for the nested intents. Each subclass calls the marker constructor, which only
 * delegates to the no-argument one.
 */
public abstract class DestinationInfoIntent {

    public static final class GetDestinationInfo extends DestinationInfoIntent {
        public final String amount;
        public final String deposit;
        public final String destination;
        public final String payId;

        /**
         * Only null is rejected; the amount and the ids are not parsed or range-checked, and reach
         * the consumer exactly as passed.
         */
        public GetDestinationInfo(String deposit, String destination, String amount, String payId) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(deposit, "deposit");
            Intrinsics.checkNotNullParameter(destination, "destination");
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(payId, "payId");
            this.deposit = deposit;
            this.destination = destination;
            this.amount = amount;
            this.payId = payId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetDestinationInfo)) {
                return false;
            }
            GetDestinationInfo other = (GetDestinationInfo) obj;
            // Fields are compared in order and the method returns at the first mismatch, so every
            // field must match for two intents to be equal.
            if (!Intrinsics.areEqual(this.deposit, other.deposit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destination, other.destination)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, other.amount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.payId, other.payId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A 31-multiplier chain over the four fields in constructor order. For example, field
            // hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810; larger values wrap silently
            // under int overflow.
            return (((((this.deposit.hashCode() * 31) + this.destination.hashCode()) * 31) + this.amount.hashCode()) * 31) + this.payId.hashCode();
        }

        public String toString() {
            return "GetDestinationInfo(deposit=" + this.deposit + ", destination=" + this.destination + ", amount=" + this.amount + ", payId=" + this.payId + ')';
        }

        public final String getAmount() {
            return this.amount;
        }

        public final String getDeposit() {
            return this.deposit;
        }

        public final String getDestination() {
            return this.destination;
        }

        public final String getPayId() {
            return this.payId;
        }
    }

    public static final class OnDestinationInfoConfirmed extends DestinationInfoIntent {
        public final String amount;
        public final String destinationAccount;
        public final String payId;
        /**
         * Part of equality and hashing like the other fields; this class only stores the flag and
         * reports it.
         */
        public final boolean payIdInDestinationInfoFragment;
        public final String receiverName;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnDestinationInfoConfirmed)) {
                return false;
            }
            OnDestinationInfoConfirmed other = (OnDestinationInfoConfirmed) obj;
            if (!Intrinsics.areEqual(this.destinationAccount, other.destinationAccount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, other.amount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.receiverName, other.receiverName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.payId, other.payId)) {
                return false;
            }
            // The flag is compared by value, so two confirmations that differ only in this flag
            // are not equal.
            if (this.payIdInDestinationInfoFragment != other.payIdInDestinationInfoFragment) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hashCode = ((((((this.destinationAccount.hashCode() * 31) + this.amount.hashCode()) * 31) + this.receiverName.hashCode()) * 31) + this.payId.hashCode()) * 31;
            // Boolean.hashCode adds 1231 for true and 1237 for false after the string chain is
            // multiplied by 31.
            return hashCode + Boolean.hashCode(this.payIdInDestinationInfoFragment);
        }

        public String toString() {
            return "OnDestinationInfoConfirmed(destinationAccount=" + this.destinationAccount + ", amount=" + this.amount + ", receiverName=" + this.receiverName + ", payId=" + this.payId + ", payIdInDestinationInfoFragment=" + this.payIdInDestinationInfoFragment + ')';
        }

        public final String getAmount() {
            return this.amount;
        }

        public final String getDestinationAccount() {
            return this.destinationAccount;
        }

        public final String getPayId() {
            return this.payId;
        }

        public final boolean isPayIdInDestinationInfoFragment() {
            return this.payIdInDestinationInfoFragment;
        }

        public final String getReceiverName() {
            return this.receiverName;
        }

        /**
         * The four strings must be non-null; the primitive flag needs no check.
         */
        public OnDestinationInfoConfirmed(String destinationAccount, String amount, String receiverName, String payId, boolean payIdInDestinationInfoFragment) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(destinationAccount, "destinationAccount");
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(receiverName, "receiverName");
            Intrinsics.checkNotNullParameter(payId, "payId");
            this.destinationAccount = destinationAccount;
            this.amount = amount;
            this.receiverName = receiverName;
            this.payId = payId;
            this.payIdInDestinationInfoFragment = payIdInDestinationInfoFragment;
        }
    }

    public static final class SetPaymentRequest extends DestinationInfoIntent {
        public final PaymentRequest paymentRequest;

        public SetPaymentRequest(PaymentRequest paymentRequest) {
            super((DefaultConstructorMarker) null);
            // A null request is rejected here, which lets hashCode and toString dereference it
            // directly.
            Intrinsics.checkNotNullParameter(paymentRequest, "paymentRequest");
            this.paymentRequest = paymentRequest;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SetPaymentRequest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.paymentRequest, ((SetPaymentRequest) obj).paymentRequest)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Takes its hash from the wrapped request, so intents that wrap equal requests hash
            // alike, as equals requires.
            return this.paymentRequest.hashCode();
        }

        public String toString() {
            return "SetPaymentRequest(paymentRequest=" + this.paymentRequest + ')';
        }

        public final PaymentRequest getPaymentRequest() {
            return this.paymentRequest;
        }
    }

    public DestinationInfoIntent() {
    }

    /**
     * Used by the subclasses; it ignores the marker and behaves like the no-argument constructor.
     */
    public DestinationInfoIntent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
