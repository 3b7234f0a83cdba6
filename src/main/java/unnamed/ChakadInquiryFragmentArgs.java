/*
 * Holds a fragment's seven navigation arguments and rebuilds them from a Bundle. The static
 * fromBundle defers to the companion, which checks each key in field order and throws
 * IllegalArgumentException at the first absent one, so a partly filled bundle never yields an
 * instance. The four leading strings may end up null, whereas inquiryType, serial and cashType are
 * rejected when null. equals, hashCode and toString cover all seven fields, so instances behave as
 * values.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import ir.dradevo.kilid.cheque.chakad.action.model.ChakadCashType;
import ir.dradevo.kilid.cheque.chakad.cartable.model.InquiryType;

import java.io.Serializable;

public final class ChakadInquiryFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * The one companion instance, which the static fromBundle delegates to.
     */
    public static final Companion Companion = new Companion(null);
    public final String sayyadId;
    public final String cif;
    public final String amount;
    public final String dueDate;
    public final InquiryType inquiryType;
    public final String serial;
    public final ChakadCashType cashType;

    /**
     * Stores the arguments as given with no checks; the non-null rules for inquiryType, serial and
     * cashType are enforced only by fromBundle.
     */
    public ChakadInquiryFragmentArgs(String sayyadId, String cif, String amount, String dueDate, InquiryType inquiryType, String serial, ChakadCashType cashType) {
        this.sayyadId = sayyadId;
        this.cif = cif;
        this.amount = amount;
        this.dueDate = dueDate;
        this.inquiryType = inquiryType;
        this.serial = serial;
        this.cashType = cashType;
    }

    public static final class Companion {
        /**
         * Ignores the marker and chains to the no-argument constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final ChakadInquiryFragmentArgs fromBundle(Bundle bundle) {
            // Set before any read so the bundle can rebuild the InquiryType and ChakadCashType
            // objects it holds, which needs their classes to be loadable.
            bundle.setClassLoader(ChakadInquiryFragmentArgs.class.getClassLoader());
            // Presence and value are checked apart: a key mapped to null passes here and gives a
            // null sayyadId, and the same holds for cif, amount and dueDate.
            if (!bundle.containsKey("sayyadId")) {
                throw new IllegalArgumentException("Required argument \"sayyadId\" is missing and does not have an android:defaultValue");
            }
            String sayyadId = bundle.getString("sayyadId");
            if (!bundle.containsKey("cif")) {
                throw new IllegalArgumentException("Required argument \"cif\" is missing and does not have an android:defaultValue");
            }
            String cif = bundle.getString("cif");
            if (!bundle.containsKey("amount")) {
                throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
            }
            String amount = bundle.getString("amount");
            if (!bundle.containsKey("dueDate")) {
                throw new IllegalArgumentException("Required argument \"dueDate\" is missing and does not have an android:defaultValue");
            }
            String dueDate = bundle.getString("dueDate");
            if (!bundle.containsKey("inquiryType")) {
                throw new IllegalArgumentException("Required argument \"inquiryType\" is missing and does not have an android:defaultValue");
            }
            // Only Parcelable or Serializable types can come back from a bundle; an enum class
            // passes because every Java enum is Serializable.
            if (!Parcelable.class.isAssignableFrom(InquiryType.class)
                    && !Serializable.class.isAssignableFrom(InquiryType.class)) {
                throw new UnsupportedOperationException(InquiryType.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // get returns the stored object untyped, so a value of another type fails this cast
            // with ClassCastException.
            InquiryType inquiryType = (InquiryType) bundle.get("inquiryType");
            // Unlike the four leading strings, a present key holding null is an error for this
            // argument.
            if (inquiryType == null) {
                throw new IllegalArgumentException("Argument \"inquiryType\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("serial")) {
                throw new IllegalArgumentException("Required argument \"serial\" is missing and does not have an android:defaultValue");
            }
            String serial = bundle.getString("serial");
            // serial is the only string argument that must be non-null.
            if (serial == null) {
                throw new IllegalArgumentException("Argument \"serial\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("cashType")) {
                throw new IllegalArgumentException("Required argument \"cashType\" is missing and does not have an android:defaultValue");
            }
            if (!Parcelable.class.isAssignableFrom(ChakadCashType.class)
                    && !Serializable.class.isAssignableFrom(ChakadCashType.class)) {
                throw new UnsupportedOperationException(ChakadCashType.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ChakadCashType cashType = (ChakadCashType) bundle.get("cashType");
            if (cashType == null) {
                throw new IllegalArgumentException("Argument \"cashType\" is marked as non-null but was passed a null value.");
            }
            return new ChakadInquiryFragmentArgs(sayyadId, cif, amount, dueDate, inquiryType, serial, cashType);
        }

        public Companion() {
        }
    }

    /**
     * Static entry point for callers, forwarding to the companion.
     */
    public static final ChakadInquiryFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getSayyadId() {
        return this.sayyadId;
    }

    public final String getCif() {
        return this.cif;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    public final InquiryType getInquiryType() {
        return this.inquiryType;
    }

    public final String getSerial() {
        return this.serial;
    }

    public final ChakadCashType getCashType() {
        return this.cashType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChakadInquiryFragmentArgs)) {
            return false;
        }
        ChakadInquiryFragmentArgs chakadInquiryFragmentArgs = (ChakadInquiryFragmentArgs) other;
        // The two typed arguments are compared with ==, so distinct instances with equal content
        // count as different; the strings use null-safe areEqual.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.sayyadId, chakadInquiryFragmentArgs.sayyadId) && kotlin.jvm.internal.Intrinsics.areEqual(this.cif, chakadInquiryFragmentArgs.cif) && kotlin.jvm.internal.Intrinsics.areEqual(this.amount, chakadInquiryFragmentArgs.amount) && kotlin.jvm.internal.Intrinsics.areEqual(this.dueDate, chakadInquiryFragmentArgs.dueDate) && this.inquiryType == chakadInquiryFragmentArgs.inquiryType && kotlin.jvm.internal.Intrinsics.areEqual(this.serial, chakadInquiryFragmentArgs.serial) && this.cashType == chakadInquiryFragmentArgs.cashType;
    }

    public int hashCode() {
        String str = this.sayyadId;
        // Folds the fields in order with multiplier 31, giving null strings 0; with all four
        // strings null the running value is still 0 when inquiryType's hash is added.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.cif;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.amount;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.dueDate;
        // inquiryType, serial and cashType are dereferenced without a null test, so hashCode needs
        // them non-null, as fromBundle ensures.
        return ((((((iHashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.inquiryType.hashCode()) * 31) + this.serial.hashCode()) * 31) + this.cashType.hashCode();
    }

    public String toString() {
        return "ChakadInquiryFragmentArgs(sayyadId=" + this.sayyadId + ", cif=" + this.cif + ", amount=" + this.amount + ", dueDate=" + this.dueDate + ", inquiryType=" + this.inquiryType + ", serial=" + this.serial + ", cashType=" + this.cashType + ")";
    }
}
