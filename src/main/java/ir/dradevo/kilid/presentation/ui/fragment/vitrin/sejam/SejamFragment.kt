/*
 * Shows a Sejam deposit taken from navigation arguments, lets the user pick a payment type and
 * then starts the payment. Tapping the deposit type opens the selection sheet; the chosen item
 * comes back through the fragment result listener into selectedDeposit, and the label is updated.
 * The pay button only proceeds once selectedDeposit is set. A wait dialog covers the request, and
 * a reply that carries post data sends the user to the gateway screen with its URL and body.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.sejam

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentSejamBinding
import ir.dradevo.kilid.model.kept.SejamDeposit
import ir.dradevo.kilid.model.kept.SejamDepositKeyValue
import ir.dradevo.kilid.model.kept.SejamResponse
import unnamed.DepositOwnerCallback
import unnamed.LayoutIds
import unnamed.PaymentViewModel
import unnamed.SejamViewModel
import unnamed.StringIds
import unnamed.viewBinding
import org.koin.android.ext.android.inject

class SejamFragment : BaseFragment(LayoutIds.fragment_sejam){
    private val binding by viewBinding(FragmentSejamBinding::bind)
    private lateinit var sejamDeposit: SejamDeposit
    /**
     * Stays null until the selection sheet returns an item; pay() relies on this to require a
     * choice first.
     */
    private var selectedDeposit: SejamDepositKeyValue? = null

    private val paymentViewModel: PaymentViewModel by inject()
    private val sejamViewModel: SejamViewModel by navArgs()
    private val navigator = SejamFragmentDirections.Companion

    private fun showDeposit(result: SejamDeposit) {
        // When the deposit has no description of its own, the text is built from its cost and
        // currency.
        binding.descriptionText.text = result.description ?: getString(
            StringIds.sejam_description,
            result.cost,
            result.currency
        )

        binding.depositTypeText.apply {
            setOnClickListener {
                // Null entries are dropped before the options reach the sheet. Showing it on
                // parentFragmentManager matches the manager that this fragment's result listener
                // is registered on, so the choice gets back here.
                val depositSelection = SejamDepositSelectionDialogFragment.newInstance(result.keyValueList.orEmpty().filterNotNull(),StringIds.payment_type)
                depositSelection.show(parentFragmentManager, null)
            }
        }

    }

    private fun pay() {
        if (selectedDeposit != null) {
            showWaitDialog()
            // A selection whose value is null is sent as an empty payment type.
            submitPaymentRequest(selectedDeposit!!.value.orEmpty())
        } else {
            showErrorMessage(StringIds.sejam_select_deposit_error)
        }
    }

    private fun submitPaymentRequest(paymentType: String) {
        paymentViewModel.submitPayment(object : DepositOwnerCallback<SejamResponse?> {
            private fun handleResponse(result: SejamResponse?) {
                hideWaitDialog()
                // Any reply without post data, including a null reply, counts as a failure and
                // asks the user to retry.
                if (result?.sejamPostData != null) {
                    val link = result.sejamPostData!!.url
                    // The body is turned into a string so it can be passed as a navigation
                    // argument along with the URL.
                    val postBody = result.sejamPostData!!.body.toString()
                    findNavController().navigate(
                        navigator.toGateway(link, postBody)
                    )
                } else {
                    showErrorMessage(StringIds.retry_message)
                }
            }

            /**
             * API Error
             */
            override fun onError(e: ResponseError) = handleError(e)

            override fun onSuccess(response: SejamResponse?) {
                handleResponse(response)
            }
        }, paymentType)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sejamDeposit = sejamViewModel.deposit
        showDeposit(sejamDeposit)

        setTitleRes(view, StringIds.sejam_title)
        // Registered each time the view is created, so a choice made in the sheet updates the live
        // binding. The label turns black to show that a type is now selected.
        setFragmentResultListener(SejamDepositSelectionDialogFragment.REQUEST_KEY) { _, bundle ->
            selectedDeposit = SejamDepositSelectionDialogFragment.readResult(bundle)
            binding.depositTypeText.text = selectedDeposit?.getFullText()
            binding.depositTypeText.setTextColor(Color.BLACK)
        }
        binding.payButton.setOnClickListener {
            pay()
        }
    }

    companion object

}
