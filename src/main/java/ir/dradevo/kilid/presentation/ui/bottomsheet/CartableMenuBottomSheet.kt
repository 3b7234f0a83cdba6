/*
 * Shows a bottom sheet of shortcuts for the account passed in navigation arguments, along with
 * that account's remaining daily transfer limits. On view creation it observes a CartableViewModel
 * built from the account and CartablePage.WAIT, then dispatches Load with the account number.
 * renderUI turns each state into the loading text, both limit lines, or hidden lines. Which rows
 * appear depends on AppConfig flags, the account type and an authorization check. Taps navigate
 * through generated directions or a raw action id, and the deposit shortcut first fetches
 * deposited cheques through ChequeService.
 */
package ir.dradevo.kilid.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.DailyTransferLimit
import ir.dradevo.kilid.model.kept.DepositedCheques
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccountArgs
import unnamed.CartableEvent
import unnamed.CartableMenuBottomSheetBinding
import unnamed.CartableViewModel
import unnamed.ChequeService
import unnamed.ChequeStringIds
import unnamed.DepositOwnerCallback
import unnamed.HtmlUtils
import unnamed.NavigationIds
import unnamed.PaymentUtils
import unnamed.StringIds
import unnamed.ViewState
import unnamed.observe
import unnamed.CartablePage
import org.koin.core.parameter.parametersOf
import unnamed.hide
import unnamed.show

internal class CartableMenuBottomSheet :
    BaseBottomSheetDialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: CartableMenuBottomSheetBinding? = null

    /**
     * Koin creates the ViewModel lazily, so args is first read when onViewCreated touches it,
     * after the navigation arguments exist.
     */
    val cartableViewModel by viewModel<CartableViewModel> { parametersOf(args.account, CartablePage.WAIT) }

    val args: AccountArgs by navArgs()

    private val navActionFactory = CartableMenuBottomSheetDirections

    private val chequeService: ChequeService by inject()


    /**
     * Throws if used outside the view lifecycle, for example from a late callback after
     * onDestroyView.
     */
    val binding: CartableMenuBottomSheetBinding
        get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CartableMenuBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing through viewLifecycleOwner limits renderUI to the time the view exists; the
        // observer is attached before Load is dispatched.
        cartableViewModel.observe(viewLifecycleOwner, ::renderUI, null)

        cartableViewModel.dispatch(CartableEvent.Load(args.account.accountNo))

        // The statement row leads to the transfer destination, not to a statement screen.
        binding.tvStatement.setOnClickListener(::navigateToTransfer)
        binding.shortcutTransferredCheque.setOnClickListener(::navigateToChequeTransferred)
        binding.shortcutEndorsementCheque.setOnClickListener(::navigateToChequeDeposit)
        binding.chequeBookContainer.setOnClickListener(::navigateToChequeInquiry)

        // With deposits disabled, both cheque rows are hidden whatever the account type. With
        // deposits enabled and a non-current account, only the cheque book row is hidden. With
        // deposits enabled and a current account, both rows stay.
        if (AppConfig.isChequeDepositEnabled.not()) {
            binding.depositedChequesContainer.hide()
            binding.chequeBookContainer.hide()
        } else if (args.account.type != Account.AccountType.TYPE_CURRENT) {
            binding.chequeBookContainer.hide()
        }

        if (AppConfig.isPaymentConditionEnabled.not()) {
            binding.paymentConditionContainer.hide()
        }

        // The statement row is shown only when the account passes isAuthorizedAction for this
        // argument.
        if (args.account.isAuthorizedAction(0).not()) {
            binding.tvStatement.hide()
        }
    }

    private fun navigateToTransfer(v: View) {
        findNavController().navigate(navActionFactory.toTransfer(args.account))
    }

    /**
     * The destination receives a fixed id string and a title resource together with the account.
     */
    private fun navigateToChequeTransferred(v: View) {
        findNavController().navigate(
            navActionFactory.toChequeTransferred(
                "CHEQUE_TRANSFERRED",
                ChequeStringIds.cheque_transferred_title,
                args.account,
            ),
        )
    }

    private fun navigateToChequeDeposit(v: View) {
        // The deposited cheques are fetched first, as the account selection does, and handed on.
        val account = args.account
        // The call completes asynchronously. isAdded stops navigation if the fragment was removed
        // while the request was running, and a null result ends the tap with no feedback.
        chequeService.getDepositedCheques(account.accountNo, 0, null, null, object : DepositOwnerCallback<DepositedCheques?> {
            override fun onSuccess(result: DepositedCheques?) {
                if (isAdded && result != null) {
                    findNavController().navigate(navActionFactory.toChequeDeposit(account, StringIds.deposited_cheques, result))
                }
            }

            override fun onError(error: ResponseError) {
                // showMessage comes from the base bottom sheet; the same isAdded guard applies to
                // errors.
                if (isAdded) showMessage(error.message)
            }
        })
    }

    /**
     * This route uses an action id with hand-built bundle keys instead of generated directions, so
     * the keys must match what the inquiry destination reads.
     */
    private fun navigateToChequeInquiry(v: View) {
        findNavController().navigate(
            NavigationIds.action_cartableBottomSheet_to_chequeInquiryFragment,
            bundleOf(
                "ACCOUNT_TAG" to args.account,
                "ID_TAG" to "CHEQUE_REMINDER",
                "TITLE_TAG" to StringIds.cheque_book,
            ),
        )
    }

    /**
     * An Error hides both limit lines. Loading puts the loading text on the internal line and
     * hides the external one. Success casts its value to DailyTransferLimit, which throws for any
     * other type. Any other state leaves the view unchanged.
     */
    fun renderUI(state: ViewState) {
        when (state) {
            is ViewState.Error -> {
                binding.tvExternalDailyAmount.hide()
                binding.tvInternalDailyAmount.hide()
            }

            is ViewState.Loading -> showDailyAmountLoading()
            is ViewState.Success<*> -> showDailyLimits(state.value as DailyTransferLimit)
            else -> Unit
        }
    }

    private fun showDailyAmountLoading() {
        // setText does not change visibility, so the loading text appears only if the internal
        // line is currently visible.
        binding.tvInternalDailyAmount.setText(StringIds.daily_amount_loading)
        binding.tvExternalDailyAmount.hide()
    }

    /**
     * Both lines are made visible again because Loading or Error may have hidden them. Each line
     * reads as a title, " : " and the formatted remaining amount, where the title is the limit's
     * own title or, through HtmlUtils.orDefaultIfBlank, the matching resource string.
     */
    fun showDailyLimits(limit: DailyTransferLimit) {
        binding.tvExternalDailyAmount.show()
        binding.tvInternalDailyAmount.show()

        binding.tvExternalDailyAmount.text = HtmlUtils.orDefaultIfBlank(
            limit.externalLimit.title,
            getString(StringIds.external_daily_transfer_title),
        ) + " : " + PaymentUtils.formatAmount(limit.externalLimit.remaining)

        binding.tvInternalDailyAmount.text = HtmlUtils.orDefaultIfBlank(
            limit.internalLimit.title,
            getString(StringIds.internal_daily_transfer_title),
        ) + " : " + PaymentUtils.formatAmount(limit.internalLimit.remaining)
    }
}
