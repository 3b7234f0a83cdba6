package unnamed

import androidx.lifecycle.ViewModel

/**
 * Keeps the amount the user typed on the loan payment screen, so it outlives the view.
 */
class AmountViewModel : ViewModel() {

    var amount: String? = null
        private set

    fun onAmountChanged(amount: String) {
        this.amount = amount
    }
}
