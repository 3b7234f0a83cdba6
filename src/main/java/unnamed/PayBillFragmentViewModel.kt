package unnamed

import androidx.lifecycle.ViewModel

/**
 * The pay-bill screen's view model. The screen keeps its bill list itself and pays through the
 * payment-request screens, so it holds nothing yet.
 */
class PayBillFragmentViewModel : ViewModel()
