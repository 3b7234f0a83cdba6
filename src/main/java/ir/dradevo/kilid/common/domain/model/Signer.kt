package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One signature on a payment request (an entry of its "signs" list): who signed it. Serializable
 * because PaymentRequest, which holds the list, is.
 */
data class Signer(
    @SerializedName("nid")
    val nationalID: String? = null
) : Serializable
