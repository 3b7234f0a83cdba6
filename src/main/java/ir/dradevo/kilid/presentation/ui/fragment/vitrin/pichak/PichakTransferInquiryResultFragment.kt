/*
 * Transfer inquiry result screen. It reads the cheque fields from the arguments, and "confirm and
 * continue" navigates to the transfer screen with a PichakRegisterArgs built from them plus the
 * current action. Its guide page is fixed to the transfer page.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.pichak.registercheque.register.PichakRegisterArgs
import unnamed.StringIds

class PichakTransferInquiryResultFragment : PichakInquiryResultBaseFragment() {

    private val cif: String by lazy {
        requireArguments().getSerializable("CIF") as String
    }

    private val sayyad: String by lazy {
        requireArguments().getSerializable("SAYYAD") as String
    }

    val amount: String by lazy {
        // Falls back to "0" when "AMOUNT" is absent. The other string fields below fall back to
        // "".
        requireArguments().getString("AMOUNT", "0")
    }

    val cifType: String by lazy {
        requireArguments().getString("CIF_TYPE", "")
    }

    val chequeSerial: String by lazy {
        requireArguments().getString("CHEQUE_SERIAL", "")
    }

    val chequeSeries: String by lazy {
        requireArguments().getString("CHEQUE_SERIES", "")
    }

    val chequeType: String by lazy {
        requireArguments().getString("CHEQUE_TYPE", "")
    }

    val chequeDate: String by lazy {
        requireArguments().getString("CHEQUE_DATE", "")
    }

    override fun onPrimaryAction() {
        // With a null action the click does nothing. The action is both required by the direction
        // and passed through unchanged.
        action?.let { safeAction ->
            findNavController().navigate(
                actionRouter.actionPichakTransferInquiryResultFragmentToPichakTransferFragment(
                    PichakRegisterArgs(
                        sayyadId = sayyad,
                        cifType = cifType,
                        cif = cif,
                        amount = amount,
                        chequeType = chequeType,
                        chequeDate = chequeDate,
                        depositNumber = null,
                        chequeSeries = chequeSeries,
                        chequeSerial = chequeSerial
                    ),
                    safeAction
                )
            )
        }
    }

    override val primaryButtonText: Int
        get() = StringIds.confirm_and_continue

    override fun getGuideScreenName(): String? = "pichak/transfer.html"

    /**
     * Set when the fragment is constructed, so it is ready by the time onPrimaryAction runs even
     * though it is declared below it.
     */
    private val actionRouter = PichakInquiryResultFragmentDirections.Companion

    companion object

}
