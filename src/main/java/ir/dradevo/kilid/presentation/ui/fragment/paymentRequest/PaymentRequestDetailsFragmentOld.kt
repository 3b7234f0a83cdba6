/*
 * Changes only the hooks of the details screen; loading, buttons, authentication and the server
 * actions are inherited unchanged. Its bindViews gives no search view, so no search listener is
 * set. Its toAddDestination returns null, which hides the add-destination button and makes a
 * tapped destination row do nothing. Its navigation uses this screen's own graph actions, and the
 * ceremonies action gets no removeBackStack.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.content.ComponentCallbacks
import android.view.View
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.databinding.FragmentPaymentRequestDetailsOldBinding
import unnamed.ResponseCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.PaymentRequestService

/**
 * The older details screen, which the navigation still reaches (PayBill, Loan, the older cartable,
 * and the cartables when AppConfig.useNewPaymentRequestDetails() is off). It is the details screen
 * with the older layout (no destination search), the older fetch of the request and its own
 * actions, which offer no way to add a destination.
 */
class PaymentRequestDetailsFragmentOld : PaymentRequestDetailsFragment(R.layout.fragment_payment_request_details_old) {

    /**
     * The older layout has no search view, so null is passed and the search listener is never
     * attached.
     */
    override fun bindViews(view: View): DetailsViews =
        PaymentRequestDetailsOldBindingFunction(view).run {
            DetailsViews(null, swipeRefresh, recyclerView, submitButton, addDestinationButton, signButton,
                unsignButton, payButton, retryButton, inquiryButton, archiveButton, editButton, cloneButton,
                deleteButton, historyButton, receiptButton)
        }

    override fun fetchDetails(deposit: String, requestId: String, filter: String?, callback: ResponseCallback<PaymentRequest?>) {
        // Same blank-to-null rule as the parent, sent to the legacy details call.
        repository.fetchLegacyRequestDetails(deposit, requestId, filter?.takeIf { it.isNotBlank() }, callback)
    }

    override fun toReceipt(request: PaymentRequest): NavDirections =
        PaymentRequestDetailsFragmentOldDirections.actionToReceipt(account.accountNo, request.id, TransferTypeCode.UNKNOWN)

    /**
     * Unlike the parent, removeBackStack is not passed on to the ceremonies screen.
     */
    override fun toCeremonies(request: PaymentRequest): NavDirections =
        PaymentRequestDetailsFragmentOldDirections.actionToCeremonies(request, isEdit, false, account)

    override fun toHistory(request: PaymentRequest): NavDirections =
        PaymentRequestDetailsFragmentOldDirections.actionToHistory(null, account.accountNo, request.id)

    override fun toAccountList(): NavDirections = PaymentRequestDetailsFragmentOldDirections.actionToAccountList()

    override fun toEdit(request: PaymentRequest): NavDirections =
        PaymentRequestDetailsFragmentOldDirections.actionToCreatePaymentRequest(request, account, true)

    /**
     * Null hides the add-destination button in showActions and ends onDestinationSelected before
     * any navigation.
     */
    override fun toAddDestination(request: PaymentRequest): NavDirections? = null

    object PaymentRequestDetailsOldBindingFunction:((View) -> FragmentPaymentRequestDetailsOldBinding) {
        override fun invoke(p0: View): FragmentPaymentRequestDetailsOldBinding {
            return FragmentPaymentRequestDetailsOldBinding.bind(p0)
        }
    }
    /**
     * Resolves PaymentRequestService from the component's Koin scope, the same way as the parent's
     * PaymentRequestViewModelInitializer.
     */
    data class OldDetailsViewModelInitializer(
        val componentCallbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val parametersProducer: (() -> ParametersHolder)?
    ):(() -> PaymentRequestService) {
        override fun invoke(): PaymentRequestService {
            return componentCallbacks.getKoinScope().get(PaymentRequestService::class, qualifier, parametersProducer)
        }
    }
}
