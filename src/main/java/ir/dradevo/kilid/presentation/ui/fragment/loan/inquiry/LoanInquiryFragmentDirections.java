/*
 * Provides the single navigation request from the loan inquiry screen to the loan screen, carrying
 * one loan that may be null. The shared companion's factory wraps the loan in an action object.
 * The navigation framework reads that object's fixed action id and a bundle that holds the loan
 * under the key "loan".
 */
package ir.dradevo.kilid.presentation.ui.fragment.loan.inquiry;

import android.os.Bundle;
import android.os.Parcelable;

import ir.dradevo.kilid.common.domain.model.Loan;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import unnamed.NavigationIds;

public abstract class LoanInquiryFragmentDirections {
    public static final Companion companion;

    public static final class ActionLoanInquiryFragmentToLoanFragment implements NavDirections {
        /**
         * The same id for every instance; only the carried loan differs between instances.
         */
        public final int actionId = NavigationIds.action_loanInquiryFragment_to_loanFragment;
        public final Loan loan;

        /**
         * The loan is stored without a null check, and a null value reaches the bundle as a null
         * entry.
         */
        public ActionLoanInquiryFragmentToLoanFragment(Loan loan) {
            this.loan = loan;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Decided by the declared Loan class rather than the value, so a null loan follows the
            // same branch as a real one.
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
            if (!(obj instanceof ActionLoanInquiryFragmentToLoanFragment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loan, ((ActionLoanInquiryFragmentToLoanFragment) obj).loan)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Loan loan = this.loan;
            // A null loan hashes to 0, matching equals, which treats two null loans as equal.
            if (loan == null) {
                return 0;
            }
            return loan.hashCode();
        }

        public String toString() {
            return "ActionLoanInquiryFragmentToLoanFragment(loan=" + this.loan + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Each call builds a new action object; two calls with equal loans give actions that are
         * equal but not the same object.
         */
        public final NavDirections actionToLoanFragment(Loan loan) {
            return new ActionLoanInquiryFragmentToLoanFragment(loan);
        }
    }

    static {
        Companion companion2 = new Companion((DefaultConstructorMarker) null);
        companion = companion2;
    }
}
