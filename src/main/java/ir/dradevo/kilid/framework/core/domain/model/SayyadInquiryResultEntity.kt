/*
 * Holds a parsed Sayyad inquiry result: bank name and code, the number, serial and series, and a
 * list of key/value result entries.
 */
package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key sayadInquiry fills inquiryResult; every other property keeps its JSON name.
 */
@Keep
data class SayyadInquiryResultEntity(
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("bankCode")
    val bankCode: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("serialNo")
    val serialNo: String,
    @SerializedName("seriesNo")
    val seriesNo: String,
    @SerializedName("sayadInquiry")
    val inquiryResult: List<ValueArrayKeyValueEntity>
)
