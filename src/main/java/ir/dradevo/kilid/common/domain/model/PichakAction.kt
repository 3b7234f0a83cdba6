/*
 * Lists cheque operations, and each one pairs a string resource id for its title with a role
 * string.
 */
package ir.dradevo.kilid.common.domain.model

import unnamed.Strings

enum class PichakAction(val titleId: Int, val role: String) {

    REGISTER_CHEQUE(Strings.pichak_cheque_register, "registerCheque"),
    CONFIRM_CHEQUE(Strings.pichak_cheque_confirm, "acceptCheque"),
    INQUIRY_CHEQUE(Strings.pichak_cheque_inquiry, "inquiryCheque"),
    TRANSFER_CHEQUE(Strings.pichak_cheque_transfer, "transferCheque"),
    RETURN_CHEQUE(Strings.pichak_cheque_return, "transferCheque");

    /**
     * Enum constants are singletons, so changing this on one constant is seen everywhere that
     * constant is used.
     */
    var inquiryState: InquiryState = InquiryState.TRANSFER_INQUIRY_STATE
}
