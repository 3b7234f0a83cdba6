/*
 * Builds the navigation request that leads from the user-account info screen to the account input
 * screen, carrying a job-info model and an array of attachment strings. Callers use the shared
 * companion instance, whose factory wraps both values in an action object. The navigation
 * framework then reads that object's fixed action id and a freshly built argument bundle. Values
 * are stored under the keys "jobInfo" and "attachments", so renaming a key here changes where the
 * value is found in the bundle.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer;

import android.os.Bundle;
import android.os.Parcelable;

import ir.dradevo.kilid.common.domain.model.JobInfoModel;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import unnamed.NavigationIds;

public abstract class UserAccountInfoFragmentDirections {
    /**
     * Created once in the static initializer; every factory call goes through this one instance.
     */
    public static final Companion companion;

    public static final class ActionUserAccountInfoFragmentToUserAccountInputFragment implements NavDirections {
        public final String[] attachments;
        /**
         * The id is the same for every instance of this action and does not depend on the
         * arguments.
         */
        public final int actionId = NavigationIds.action_userAccountInfoFragment_to_userAccountInputFragment;
        public final JobInfoModel jobInfo;

        /**
         * Neither argument is null-checked, so a null job info or a null array is stored as given
         * and later written to the bundle as a null entry.
         */
        public ActionUserAccountInfoFragmentToUserAccountInputFragment(JobInfoModel jobInfo, String[] attachments) {
            this.jobInfo = jobInfo;
            this.attachments = attachments;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            // A new bundle is built on each call, so a caller that edits the returned bundle does
            // not change this action.
            Bundle bundle = new Bundle();
            // The storage form is chosen from the declared model class, not the runtime value, so
            // a null jobInfo still takes the Parcelable branch when the class implements
            // Parcelable. The exception is thrown only when the class implements neither
            // interface.
            if (Parcelable.class.isAssignableFrom(JobInfoModel.class)) {
                bundle.putParcelable("jobInfo", this.jobInfo);
            } else if (Serializable.class.isAssignableFrom(JobInfoModel.class)) {
                bundle.putSerializable("jobInfo", (Serializable) (Object) this.jobInfo);
            } else {
                throw new UnsupportedOperationException(JobInfoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putStringArray("attachments", this.attachments);
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionUserAccountInfoFragmentToUserAccountInputFragment)) {
                return false;
            }
            ActionUserAccountInfoFragmentToUserAccountInputFragment actionUserAccountInfoFragmentToUserAccountInputFragment = (ActionUserAccountInfoFragmentToUserAccountInputFragment) obj;
            if (!Intrinsics.areEqual(this.jobInfo, actionUserAccountInfoFragmentToUserAccountInputFragment.jobInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attachments, actionUserAccountInfoFragmentToUserAccountInputFragment.attachments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            JobInfoModel jobInfo = this.jobInfo;
            // A null field contributes 0. The job-info hash is multiplied by 31 before the
            // attachments hash is added. For example, a job hash of 2 and an attachments hash of 5
            // give 2*31+5 = 67.
            int hashCode = (jobInfo == null ? 0 : jobInfo.hashCode()) * 31;
            String[] attachments = this.attachments;
            // Arrays.hashCode combines the element hashes, so two arrays with the same strings in
            // the same order hash alike.
            return hashCode + (attachments == null ? 0 : Arrays.hashCode(attachments));
        }

        public String toString() {
            // Arrays.toString prints the elements, such as [a, b], instead of the array's identity
            // text; a null array prints as null.
            String arrays = Arrays.toString(this.attachments);
            return "ActionUserAccountInfoFragmentToUserAccountInputFragment(jobInfo=" + this.jobInfo + ", attachments=" + arrays + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final NavDirections actionToUserAccountInputFragment(JobInfoModel jobInfoModel, String[] attachments) {
            // The caller receives only the NavDirections view of the action: its id and its
            // argument bundle.
            return new ActionUserAccountInfoFragmentToUserAccountInputFragment(jobInfoModel, attachments);
        }
    }

    static {
        // Runs once when the class is first loaded, so companion is set before any caller can
        // reach it.
        Companion companion2 = new Companion((DefaultConstructorMarker) null);
        companion = companion2;
    }
}
