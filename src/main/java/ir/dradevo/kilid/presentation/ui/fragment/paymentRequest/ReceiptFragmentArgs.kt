package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.TransferTypeCode

/**
 * The arguments of ReceiptFragment, under the keys every action to it writes: the deposit
 * ("depositNumber", the receipt's transferId), the request or card transfer ("requestId", the
 * receipt's uuid), its transfer type ("transferTypeCode") and the screen it came from ("from";
 * "history" returns there).
 */
data class ReceiptFragmentArgs(
    val transferId: String?,
    val uuid: String?,
    val transferType: TransferTypeCode?,
    val source: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptFragmentArgs = ReceiptFragmentArgs(
            bundle.getString("depositNumber"),
            bundle.getString("requestId"),
            bundle.getSerializable("transferTypeCode") as TransferTypeCode?,
            bundle.getString("from"),
        )
    }
}
