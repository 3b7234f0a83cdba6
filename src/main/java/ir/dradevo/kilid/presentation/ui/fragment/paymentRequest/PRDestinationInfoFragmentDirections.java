/*
 * Provides the two navigation requests that leave the payment-request destination-info screen. One
 * leads to the favorite-deposit screen and carries two strings and two flags; the other leads to
 * the transfer-type selection screen and carries no arguments. The companion's factories
 * null-check the strings and build the action objects. The navigation framework then reads each
 * action's id and argument bundle. The argument-free action uses the navigation library's
 * ActionOnlyNavDirections, which returns an empty bundle.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import unnamed.NavigationIds;

public abstract class PRDestinationInfoFragmentDirections {
    /**
     * Assigned once in the static initializer and shared by every caller.
     */
    public static final Companion companion;

    public static final class ActionPRDestinationInfoFToFavoriteDepositF implements NavDirections {
        public final boolean clickable;
        /**
         * The same id for every instance, whatever the four arguments are.
         */
        public final int actionId = NavigationIds.action_PRDestinationInfoF_to_favoriteDepositF;
        public final String requestKey;
        public final boolean showContact;
        public final String resultValue;

        /**
         * Only the two strings are null-checked. The flags are primitives and always have a value.
         */
        public ActionPRDestinationInfoFToFavoriteDepositF(String resultValue, String requestKey, boolean clickable, boolean showContact) {
            Intrinsics.checkNotNullParameter(resultValue, "resultValue");
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            this.resultValue = resultValue;
            this.requestKey = requestKey;
            this.clickable = clickable;
            this.showContact = showContact;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            // All four values are strings or booleans, so no Parcelable or Serializable check is
            // needed, and getArguments cannot throw the type exception the other actions can. Each
            // call builds a new bundle with the same four keys.
            Bundle bundle = new Bundle();
            bundle.putString("resultValue", this.resultValue);
            bundle.putString("requestKey", this.requestKey);
            bundle.putBoolean("clickable", this.clickable);
            bundle.putBoolean("showContact", this.showContact);
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionPRDestinationInfoFToFavoriteDepositF)) {
                return false;
            }
            ActionPRDestinationInfoFToFavoriteDepositF actionPRDestinationInfoFToFavoriteDepositF = (ActionPRDestinationInfoFToFavoriteDepositF) obj;
            if (!Intrinsics.areEqual(this.resultValue, actionPRDestinationInfoFToFavoriteDepositF.resultValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.requestKey, actionPRDestinationInfoFToFavoriteDepositF.requestKey)) {
                return false;
            }
            // The flags are compared by value after the strings, so two actions are equal only
            // when all four arguments match.
            if (this.clickable != actionPRDestinationInfoFToFavoriteDepositF.clickable) {
                return false;
            }
            if (this.showContact != actionPRDestinationInfoFToFavoriteDepositF.showContact) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hashCode = ((this.resultValue.hashCode() * 31) + this.requestKey.hashCode()) * 31;
            // Each boolean adds 1231 for true or 1237 for false. For example, string hashes 1 and
            // 2 with clickable true and showContact false give ((1*31+2)*31+1231)*31+1237 = 71111.
            int i2 = (hashCode + Boolean.hashCode(this.clickable)) * 31;
            return i2 + Boolean.hashCode(this.showContact);
        }

        public String toString() {
            return "ActionPRDestinationInfoFToFavoriteDepositF(resultValue=" + this.resultValue + ", requestKey=" + this.requestKey + ", clickable=" + this.clickable + ", showContact=" + this.showContact + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Checks the strings before construction, so a null is reported under its parameter name
         * and no half-built action is created.
         */
        public final NavDirections actionToFavoriteDeposit(String resultValue, String requestKey, boolean clickable, boolean showContact) {
            Intrinsics.checkNotNullParameter(resultValue, "resultValue");
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            return new ActionPRDestinationInfoFToFavoriteDepositF(resultValue, requestKey, clickable, showContact);
        }

        public final NavDirections actionToPRChooseTransferType() {
            // Builds a plain action with only an id; its arguments bundle is empty, so nothing is
            // passed to the next screen.
            return new ActionOnlyNavDirections(NavigationIds.action_PRDestinationInfoF_to_PRChooseTransferTypeF);
        }
    }

    static {
        // Runs once at class load, before any factory call can happen.
        Companion companion2 = new Companion((DefaultConstructorMarker) null);
        companion = companion2;
    }
}
