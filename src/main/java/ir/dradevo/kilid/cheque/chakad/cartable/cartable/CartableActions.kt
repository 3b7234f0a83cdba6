package ir.dradevo.kilid.cheque.chakad.cartable.cartable

/** What the Chakad cartable asks of its view model. */
sealed class CartableActions {
    /** The cheques of the cartable. */
    object Load : CartableActions()
}
