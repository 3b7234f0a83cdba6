/*
 * Sorts non-null payment attachments ahead of nulls, because false compares below true; two nulls
 * or two non-nulls compare equal.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import ir.dradevo.kilid.common.domain.model.PaymentDestination

class AttachmentNullComparator : Comparator<PaymentDestination.PaymentRowAttachment?> {
    override fun compare(a: PaymentDestination.PaymentRowAttachment?, b: PaymentDestination.PaymentRowAttachment?): Int {
        return (a == null).compareTo(b == null)
    }
}
