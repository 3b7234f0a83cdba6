/*
 * Subclass that adds no members; both constructors pass their arguments unchanged to
 * PaymentDestination.
 */
package ir.dradevo.kilid.common.domain.model

import java.math.BigDecimal

class TransferDestination : PaymentDestination {
    constructor() : super()
    constructor(loan: Loan, amount: BigDecimal?, dsc: String) : super(loan, amount, dsc)
}
