/*
 * Abstract base for one entry in the cheque service menu. Its mutable constructor properties hold
 * the title, icon and arrow resources, a navigation target with a deep-link fallback, a group and
 * an enabled flag. Subclasses must supply the item layout, color and view type. ServiceType names
 * the group an entry belongs to.
 */
package ir.dradevo.kilid.cheque.chakad.servicemenu

import androidx.annotation.Keep
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import unnamed.CommonDrawables
import unnamed.CommonStrings
import unnamed.ServiceDrawables
import unnamed.ServiceStrings

/**
 * Service Model - سرویس‌های مدیریت چک بانکی
 */
abstract class ServiceModel(
    var serviceId: Int = 0,
    var titleRes: Int = ServiceStrings.pichak_service,
    var iconRes: Int = ServiceDrawables.ic_pichak_service,
    var arrowRes: Int = CommonDrawables.ic_arrow_right,
    open var directions: NavDirections? = null,
    open var alternateDirections: NavDeepLinkRequest? = null,
    var type: ServiceType = ServiceType.Cheque,
    open var enabled: Boolean = true
) {
    /**
     * Layout resource for this entry's row, supplied by each subclass.
     */
    abstract val itemLayout: Int
    
    abstract val color: Int
    /**
     * Row kind, supplied by each subclass alongside itemLayout and color.
     */
    abstract val viewType: Int

    /**
     * Each group carries the string resource used as its menu title. The constant is written into
     * and read from navigation arguments by name.
     */
    @Keep
    enum class ServiceType(
        val groupName: Int
    ) {
        Pichak(ServiceStrings.pichak_system_title),
        Cheque(ServiceStrings.cheque_service),
        Certificate(ServiceStrings.electronic_certificate),
        ChakadProfile(ServiceStrings.chakad_profile),
        ChequeInquiry(CommonStrings.cheque_inquiry),
        OtherServices(ServiceStrings.other_services),
        /**
         * Shares the cheque_service title with Cheque, so both groups show the same heading.
         */
        Sayyad(ServiceStrings.cheque_service)
    }
}
