package unnamed

import androidx.lifecycle.ViewModel

/**
 * Keeps the amount typed on the cheque details screen, so it outlives the screen's view.
 */
class ChequeDetailsViewModel : ViewModel() {

    private var amount: String? = null

    fun getAmount(): String? = amount

    fun setAmount(amount: String?) {
        this.amount = amount
    }
}
