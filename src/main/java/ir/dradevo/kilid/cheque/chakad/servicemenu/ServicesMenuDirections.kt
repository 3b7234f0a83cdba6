/*
 * Builds the navigation actions that leave the services menu. The self-action reopens the menu for
 * another ServiceType. It puts that type into its Bundle under "SERVICE_CHEQUE_KEY", which the
 * fragment reads back in onCreate. The other three actions carry no arguments and differ only by
 * action id.
 */
package ir.dradevo.kilid.cheque.chakad.servicemenu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel.ServiceType
import java.io.Serializable
import unnamed.NavigationIds

/**
 * The private constructor means there are no instances; callers use the companion factories.
 */
public abstract class ServicesMenuDirections private constructor() {
    /**
     * Value-style directions that reopen the services menu with the given group.
     */
    public class ActionServicesMenuFragmentSelf(
        public val serviceType: ServiceType,
    ) : NavDirections {
        override val actionId: Int = NavigationIds.action_servicesMenuFragment_self

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Kotlin enums extend java.lang.Enum, which is Serializable. ServiceType does not
                // declare Parcelable, so the second branch is the one taken, and the exception
                // branch cannot be reached for it.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    result.putParcelable("SERVICE_CHEQUE_KEY", this.serviceType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    result.putSerializable("SERVICE_CHEQUE_KEY", this.serviceType as Serializable)
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality depends only on serviceType, so two self-actions for the same group compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionServicesMenuFragmentSelf) return false
            if (serviceType != other.serviceType) return false
            return true
        }

        override fun hashCode(): Int {
            // Consistent with equals, the hash comes from serviceType alone.
            var result = serviceType.hashCode()
            return result
        }

        /**
         * The label inside the string differs from the Bundle key "SERVICE_CHEQUE_KEY".
         */
        override fun toString(): String = "ActionServicesMenuFragmentSelf(SERVICECHEQUEKEY=${serviceType})"
    }

    public companion object {
        public fun actionServicesMenuFragmentSelf(serviceType: ServiceType):
            NavDirections = ActionServicesMenuFragmentSelf(serviceType)

        /**
         * The three actions below carry no arguments and are only used from navigateTo.
         */
        public fun toChakadOnBoardingFragment(): NavDirections =
            ActionOnlyNavDirections(NavigationIds.action_servicesMenuFragment_to_chakadOnBoardingFragment)

        public fun toChekadFragment(): NavDirections =
            ActionOnlyNavDirections(NavigationIds.action_servicesMenuFragment_to_chekadFragment)

        public fun toCreateChakadProfileFragment(): NavDirections =
            ActionOnlyNavDirections(NavigationIds.action_servicesMenuFragment_to_createChakadProfileFragment)
    }
}
