/*
 * Provides the two navigation requests that leave the facility number-entry screen. One goes to
 * the loan screen and carries only a loan; the other goes to the loan inquiry screen and carries
 * an entered number plus the loan. Callers get both through the shared companion, whose factories
 * build the matching action objects. The navigation framework reads each object's fixed action id
 * and a bundle rebuilt on every call. The loan may be null in both actions. A null number is
 * rejected both in the factory and in the action constructor.
 */
package ir.dradevo.kilid.presentation.ui.fragment.facility;

import android.os.Bundle;
import android.os.Parcelable;

import ir.dradevo.kilid.common.domain.model.Loan;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import unnamed.NavigationIds;

public abstract class FacilityInsertNumberFragmentDirections {
    /**
     * Set once by the static initializer and shared by all callers.
     */
    public static final Companion companion;

    public static final class ActionFacilityInsertNumberFragmentToLoanFragment implements NavDirections {
        /**
         * Fixed for this class, so every loan-screen action from this screen reports the same id.
         */
        public final int actionId = NavigationIds.action_facilityInsertNumberFragment_to_loanFragment;
        public final Loan loan;

        /**
         * No null check: a missing loan is kept and later written to the bundle as a null entry
         * under "loan".
         */
        public ActionFacilityInsertNumberFragmentToLoanFragment(Loan loan) {
            this.loan = loan;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The check uses the declared Loan class, so the branch taken is the same for every
            // call. The Serializable path and the exception apply only if Loan does not implement
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(Loan.class)) {
                bundle.putParcelable("loan", this.loan);
            } else if (Serializable.class.isAssignableFrom(Loan.class)) {
                bundle.putSerializable("loan", (Serializable) (Object) this.loan);
            } else {
                throw new UnsupportedOperationException(Loan.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionFacilityInsertNumberFragmentToLoanFragment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loan, ((ActionFacilityInsertNumberFragmentToLoanFragment) obj).loan)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Loan loan = this.loan;
            // A null loan hashes to 0, so every action built without a loan has the same hash and
            // compares equal to the others.
            if (loan == null) {
                return 0;
            }
            return loan.hashCode();
        }

        public String toString() {
            return "ActionFacilityInsertNumberFragmentToLoanFragment(loan=" + this.loan + ')';
        }
    }

    public static final class ActionFacilityInsertNumberFragmentToLoanInquiryFragment implements NavDirections {
        /**
         * A different id from the loan-screen action, which lets the two actions from this screen
         * lead to different destinations.
         */
        public final int actionId = NavigationIds.action_facilityInsertNumberFragment_to_loanInquiryFragment;
        public final Loan loan;
        public final String number;

        public ActionFacilityInsertNumberFragmentToLoanInquiryFragment(String number, Loan loan) {
            // Fails at once on a null number, so getArguments, equals and hashCode can read it
            // without their own null handling.
            Intrinsics.checkNotNullParameter(number, "number");
            this.number = number;
            this.loan = loan;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The number is written before the type check on Loan. If that check fails, the partly
            // filled bundle is dropped along with the exception.
            bundle.putString("number", this.number);
            if (Parcelable.class.isAssignableFrom(Loan.class)) {
                bundle.putParcelable("loan", this.loan);
            } else if (Serializable.class.isAssignableFrom(Loan.class)) {
                bundle.putSerializable("loan", (Serializable) (Object) this.loan);
            } else {
                throw new UnsupportedOperationException(Loan.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionFacilityInsertNumberFragmentToLoanInquiryFragment)) {
                return false;
            }
            ActionFacilityInsertNumberFragmentToLoanInquiryFragment actionFacilityInsertNumberFragmentToLoanInquiryFragment = (ActionFacilityInsertNumberFragmentToLoanInquiryFragment) obj;
            if (!Intrinsics.areEqual(this.number, actionFacilityInsertNumberFragmentToLoanInquiryFragment.number)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loan, actionFacilityInsertNumberFragmentToLoanInquiryFragment.loan)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The number always contributes its string hash, scaled by 31 before the loan's hash
            // is added. For example, number "1" hashes to 49, so with no loan the result is 49*31
            // = 1519.
            int hashCode = this.number.hashCode() * 31;
            Loan loan = this.loan;
            return hashCode + (loan == null ? 0 : loan.hashCode());
        }

        public String toString() {
            return "ActionFacilityInsertNumberFragmentToLoanInquiryFragment(number=" + this.number + ", loan=" + this.loan + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final NavDirections actionToLoanFragment(Loan loan) {
            return new ActionFacilityInsertNumberFragmentToLoanFragment(loan);
        }

        public final NavDirections actionToLoanInquiryFragment(String number, Loan loan) {
            // Checking here reports a null number under the same parameter name before any action
            // object is created.
            Intrinsics.checkNotNullParameter(number, "number");
            return new ActionFacilityInsertNumberFragmentToLoanInquiryFragment(number, loan);
        }
    }

    static {
        // Runs once at class load, so companion is ready before the first factory call.
        Companion companion2 = new Companion((DefaultConstructorMarker) null);
        companion = companion2;
    }
}
