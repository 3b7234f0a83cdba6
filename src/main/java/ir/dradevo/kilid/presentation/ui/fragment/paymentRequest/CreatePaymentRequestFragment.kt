/*
 * Builds or edits a payment request for one source account as a list of destination rows shown by
 * PaymentDestinationAdapter. The account, the request and the edit flag come from navigation
 * arguments in onCreate, and onViewCreated needs them, along with the configured reasons list, to
 * build the adapter. Choosing a row opens the favorites picker, and the number it returns comes
 * back through a fragment result into the row saved in selectedPosition. On submit, every row is
 * checked in order and the first failing row is reported. If all rows pass, the request is filled
 * in and the fragment either opens the details screen or goes back.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.Status
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentCreateRequestBinding
import java.math.BigDecimal
import unnamed.CreatePaymentRequestViewModel
import unnamed.FavoriteDataSource
import unnamed.IbanChecker
import unnamed.LayoutIds
import unnamed.PaymentDestinationAdapter
import unnamed.PaymentUtils
import unnamed.UserService
import unnamed.AppUtils
import org.koin.java.KoinJavaComponent
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import unnamed.StringIds
import unnamed.viewBinding

class CreatePaymentRequestFragment : BaseFragment(LayoutIds.fragment_create_request),
    PaymentDestinationAdapter.DestinationAdapterListener {

    private val binding by viewBinding(FragmentCreateRequestBinding::bind)
    private var adapter: PaymentDestinationAdapter? = null
    private var userList: ArrayList<ReasonKeyValue>? = null
    private var paymentRequest: PaymentRequest? = null
    private var account: Account? = null
    private var isEdit: Boolean = false
    /**
     * Row index of the destination whose number the favorites picker will fill in;
     * onDestinationSelected sets it before navigating, so the result lands on the right row.
     */
    private var selectedPosition: Int = 0

    private val navigationActions = PaymentRequestNavDirections

    private val isSavable = true
    private val favoriteResultKey = "FAVORITE_RESULT_REQUEST_KEY"
    private val destinationNumberKey = "DESTINATION_NUMBER"

    private val favoriteDataSource by KoinJavaComponent.inject<FavoriteDataSource>(FavoriteDataSource::class.java)
    private val contactsDataSource by KoinJavaComponent.inject<UserService>(UserService::class.java)

    private val viewModel: CreatePaymentRequestViewModel by navArgs()

    override fun getGuideScreenName(): String? = "request/create.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = viewModel.account
        paymentRequest = viewModel.paymentRequest
        isEdit = viewModel.isEdit
        // Registered in onCreate so the listener is in place before the picker returns; the result
        // carries the chosen number under destinationNumberKey.
        parentFragmentManager.setFragmentResultListener(favoriteResultKey, this) { _, result ->
            val string = result.getString(destinationNumberKey)
            adapter!!.updateAccountNumber(string, selectedPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mLayoutManager = LinearLayoutManager(context)
        binding.destinationsList.layoutManager = mLayoutManager

        // userList is set only when configReasons is non-null, and the adapter below dereferences
        // it with !!, so reasons must already be loaded.
        UserInfo.configReasons?.also {
            userList = UserInfo.configReasons
        }

        adapter = PaymentDestinationAdapter(
            account!!,
            favoriteDataSource,
            paymentRequest!!,
            contactsDataSource,
            this,
            userList!!
        )

        binding.destinationsList.setEmptyView(binding.emptyLayout.emptyView, StringIds.loading_msg)
        binding.destinationsList.adapter = adapter
        favoriteDataSource.attach(this)

        // A request without an id is new and gets the create title; otherwise the title is
        // formatted with the existing id.
        if (paymentRequest!!.id == null) {
            binding.toolbar.title.setText(StringIds.create_payment_request)
        } else {
            val text = binding.toolbar.title
            val editPaymentRequestHolder = StringIds.edit_payment_request_holder
            val id = paymentRequest!!.id
            text.text = getString(editPaymentRequestHolder, id)
        }

        binding.toolbar.subtitle.text = account!!.alias

        binding.toolbar.actionButton.setOnClickListener { submit() }
    }

    /**
     * The two trailing booleans and both keys go to the favorites screen, which answers through
     * the result listener registered in onCreate.
     */
    override fun onDestinationSelected(paymentDestination: PaymentDestination, position: Int) {
        selectedPosition = position

        findNavController().navigate(
            navigationActions.createFavoriteDepositF(
                destinationNumberKey,
                favoriteResultKey,
                true,
                false
            )
        )
    }

    fun validateAndSubmit() {
        val destinations = adapter!!.getDestinations()

        // An empty list is invalid before the loop runs; errorResId then keeps destination_invalid
        // and index stays 0, so the message names row 1.
        var destinationsValid = destinations.size > 0

        var index = 0
        var errorResId = StringIds.destination_invalid
        // Stops at the first failing row, leaving index on it; for example, a bad second row gives
        // index 1, so the message shows row 2 and the list scrolls to position 1.
        while (index < destinations.size) {
            errorResId = validateDestination(destinations[index])
            if (errorResId != 0) {
                destinationsValid = false
                break
            }
            index++
        }

        // invokeHostAction and the notifyHostIfViewReady calls on every branch bracket the submit
        // work.
        if (destinationsValid) {
            invokeHostAction()

            if (paymentRequest == null) {
                paymentRequest = PaymentRequest()
            }

            // The request is marked NOT_SAVED with this account as source, and its amount is
            // cleared, so the total lives only in the destinations.
            paymentRequest!!.also {
                it.destinations = destinations
                it.status = Status.NOT_SAVED
                it.source = account!!.accountNo
                it.amount = null
            }

            // Only a new request outside edit mode moves forward to a details screen, and a config
            // flag picks the new or old one; an edit, or a request that has an id, returns to the
            // previous screen.
            if (paymentRequest!!.id == null) {
                if (isEdit) {
                    notifyHostIfViewReady()
                    handleBack()
                } else {
                    notifyHostIfViewReady()
                    findNavController().navigate(
                        if (AppConfig.instance.isNewDetailsScreenEnabled()) {
                            navigationActions.createPRtDetails(
                                paymentRequest,
                                account!!,
                                null
                            )
                        } else {
                            navigationActions.createPaymentRequestDetailsOld(
                                paymentRequest,
                                account!!,
                                null
                            )
                        }
                    )
                }
            } else {
                notifyHostIfViewReady()
                handleBack()
            }

            AppUtils.hideKeyboard(view)
            notifyHostIfViewReady()
            return
        }

        notifyHostIfViewReady()
        showErrorMessage(getString(errorResId, index + 1))
        onDestinationError(index)
    }

    fun submit() {
        validateAndSubmit()
    }

    /** Returns 0 when the destination is valid, otherwise the error message resource. */
    fun validateDestination(destination: PaymentDestination): Int {
        val destinationNo = destination.accountNo!!

        if (destinationNo.length == 0) {
            return StringIds.destination_invalid
        }

        if (PaymentUtils.isIban(destinationNo) && !IbanChecker.isValid(
                PaymentUtils.toIban(destinationNo)
            )
        ) {
            return StringIds.destination_invalid_iban
        }

        if (PaymentUtils.isCardNumber(destinationNo)) {
            if (!AppConfig.instance.isCardDestinationSupported()) {
                return StringIds.destination_card_not_spported
            }
            if (!PaymentUtils.isOwnBankCard(destinationNo)) {
                return StringIds.destination_card_not_ayande
            }
        }

        // An empty receiver name is allowed only for deposit numbers, IBANs, or own-bank cards
        // when card destinations are supported.
        if (destination.receiverName?.length == 0 && !PaymentUtils.isDepositNumber(destinationNo) && !PaymentUtils.isIban(
                destinationNo
            ) && (!AppConfig.instance.isCardDestinationSupported() || !PaymentUtils.isOwnBankCard(destinationNo))
        ) {
            return StringIds.destination_invalid
        }

        if (destination.receiverName == null) {
            return StringIds.destination_invalid
        }

        if (destinationNo == account!!.accountNo) {
            return StringIds.destination_destination_same_as_source
        }

        if (destination.amount == null) {
            return StringIds.destination_amount_empty
        }

        // compareTo ignores scale, so 0.00 is treated as zero and rejected, as are negative
        // amounts.
        if (destination.amount!!.compareTo(BigDecimal.ZERO) <= 0) {
            return StringIds.destination_amount_invalid
        }

        if (AppConfig.instance.isIbanDescriptionMandatory() && PaymentUtils.isIban(destinationNo) &&
            TextUtils.isEmpty(destination.description)
        ) {
            return StringIds.destination_description_mandatory
        }

        if (destination.needReason && destination.requestReason == null) {
            return StringIds.destination_reason_mandatory
        }

        if (destination.payIdRequired) {
            val paymentId = destination.paymentId
            if (paymentId!!.length == 0) {
                return StringIds.pay_id_empty_error_in_row
            }
        }

        // A side effect of validation: an empty, non-null description is replaced with a fixed
        // prefix followed by the receiver name, while a null description is left as it is.
        if (destination.description != null && destination.description!!.length == 0) {
            destination.description = "به: " + destination.receiverName
        }

        return 0
    }

    override fun showMessage(message: String) {
        showErrorMessage(message)
    }

    override fun showMessageRes(messageResId: Int) {
        showErrorMessage(messageResId)
    }

    override fun onDestinationError(position: Int) {
        binding.destinationsList.smoothScrollToPosition(position)
    }

    companion object
}
