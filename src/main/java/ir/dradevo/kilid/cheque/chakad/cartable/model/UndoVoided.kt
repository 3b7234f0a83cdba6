/*
 * Undo-voided operation that declares only a label, with no default.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.model

data class UndoVoided(
    override val textId: Int
) : CartableChequeOperations()
