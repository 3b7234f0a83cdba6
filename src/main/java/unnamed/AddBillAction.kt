package unnamed

/**
 * What the add-bill sheet asks of AddBillViewModel.
 */
sealed class AddBillAction {

    /** Look the bill up at the bank. */
    data class Inquiry(val billId: String, val payId: String) : AddBillAction()
}
