package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of the public Sayad cheque inquiry: the request side of SayyadInquiryResultEntity, with
 * the fields of model.SayyadInquiryInfo.
 */
@Keep
data class SayyadInquiryInfoEntity(
    @SerializedName("sayyadId")
    val sayyadId: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("idCode")
    val idCode: String
)
