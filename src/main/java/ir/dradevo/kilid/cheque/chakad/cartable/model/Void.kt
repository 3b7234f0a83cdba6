/*
 * Void operation whose label, icon and inquiry type callers must supply.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.model

data class Void(
    override val textId: Int,
    override val iconId: Int,
    override val inquiryType: InquiryType
) : CartableChequeOperations()
