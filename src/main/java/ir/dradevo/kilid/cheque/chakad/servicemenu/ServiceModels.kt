package ir.dradevo.kilid.cheque.chakad.servicemenu

import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel.ServiceType
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import unnamed.ColorIds
import unnamed.LayoutIds
import unnamed.ServiceDrawables
import unnamed.ServiceStrings

/**
 * The services the cheque menus list. A service with no screen in the app stays disabled and
 * answers with "coming soon"; the menus of a group open the services menu again with that group.
 */
abstract class MenuService(
    titleRes: Int,
    iconRes: Int,
    type: ServiceType,
    enabled: Boolean = false,
) : ServiceModel(titleRes = titleRes, iconRes = iconRes, type = type, enabled = enabled) {
    override val itemLayout: Int get() = LayoutIds.item_service
    override val color: Int get() = ColorIds.primary_color
    override val viewType: Int get() = 0
}

class ChequeModel : MenuService(ServiceStrings.cheque_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque, true) {
    override var directions: NavDirections? = ServicesMenuDirections.actionServicesMenuFragmentSelf(ServiceType.Cheque)
}

class ChequeHistoryModel : MenuService(ServiceStrings.cheque_history_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque)

class ChequeInquiryModel : MenuService(ServiceStrings.cheque_inquiry, ServiceDrawables.ic_pichak_service, ServiceType.ChequeInquiry, true) {
    override var directions: NavDirections? = ActionOnlyNavDirections(R.id.sayyadInquiryFragment)
}

class ChequeInquiryHistory : MenuService(ServiceStrings.cheque_inquiry_history_service, ServiceDrawables.ic_pichak_service, ServiceType.ChequeInquiry)

class PichakModel : MenuService(ServiceStrings.pichak_service, ServiceDrawables.ic_pichak_service, ServiceType.Pichak, true) {
    override var directions: NavDirections? = ActionOnlyNavDirections(R.id.pichakFragment)
}

class PichakPaymentService : MenuService(ServiceStrings.pichak_payment_service, ServiceDrawables.ic_pichak_service, ServiceType.Pichak)

class PichakStatusModel : MenuService(ServiceStrings.pichak_status_service, ServiceDrawables.ic_pichak_service, ServiceType.Pichak)

class PichakHistoryModel : MenuService(ServiceStrings.pichak_history_service, ServiceDrawables.ic_pichak_service, ServiceType.Pichak)

/** Card to card: the cards screen, where a transfer starts. */
class OtherServicesTransfer : MenuService(ServiceStrings.other_services_transfer, ServiceDrawables.ic_pichak_service, ServiceType.OtherServices, true) {
    override var directions: NavDirections? = ActionOnlyNavDirections(R.id.cardsFragment)
}

class OtherServicesPayment : MenuService(ServiceStrings.other_services_payment, ServiceDrawables.ic_pichak_service, ServiceType.OtherServices)

/** Issuing a digital cheque: the Chakad screens. */
class ChequeIssueService : MenuService(ServiceStrings.cheque_issue_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque, true) {
    override var directions: NavDirections? = ServicesMenuDirections.toChekadFragment()
}

/** Routed by the user's Chakad state (ServicesMenuFragment.navigateTo), not by directions. */
class ChequeRegistrationService : MenuService(ServiceStrings.chekad_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque, true)

class ChequeCancelService : MenuService(ServiceStrings.cheque_cancel_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque)

class ChequeGuaranteeService : MenuService(ServiceStrings.cheque_guarantee_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque)

class ChequeBlockService : MenuService(ServiceStrings.cheque_block_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque)

/** Routed by the user's Chakad state, like ChequeRegistrationService. */
class ChequeStatusService : MenuService(ServiceStrings.chekad_service, ServiceDrawables.ic_pichak_service, ServiceType.Cheque, true)

/** The Chakad certificate request: the fee account, then the request form. */
class CertificateRequestService : MenuService(ServiceStrings.electronic_certificate_request, ServiceDrawables.ic_pichak_service, ServiceType.Certificate, true) {
    override var directions: NavDirections? = ActionOnlyNavDirections(R.id.selectAccountWageFragment)
}

/** A new certificate in place of the old one: the same request. */
class CertificateRenewalService : MenuService(ServiceStrings.certificate_renewal_service, ServiceDrawables.ic_pichak_service, ServiceType.Certificate, true) {
    override var directions: NavDirections? = ActionOnlyNavDirections(R.id.selectAccountWageFragment)
}

class ChakadProfileEditService : MenuService(ServiceStrings.chakad_profile, ServiceDrawables.ic_pichak_service, ServiceType.ChakadProfile, true) {
    override var directions: NavDirections? = ServicesMenuDirections.toCreateChakadProfileFragment()
}

class ChakadProfileViewService : MenuService(ServiceStrings.natural_profile, ServiceDrawables.ic_pichak_service, ServiceType.ChakadProfile, true) {
    override var directions: NavDirections? = ServicesMenuDirections.toCreateChakadProfileFragment()
}
