/*
 * Lists the actions that can be offered on a payment request, each bound to its wire name such as
 * "pay-otp". Gson turns a name with no match into null.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class PaymentRequestAction {
    @SerializedName("edit")
    EDIT,

    @SerializedName("sign")
    SIGN,

    @SerializedName("delete")
    DELETE,

    @SerializedName("unsign")
    UNSIGN,
    @SerializedName("pay")

    PAY,
    @SerializedName("pay-otp")
    PAY_OTP,

    @SerializedName("clone")
    CLONE,

    @SerializedName("share")
    SHARE,

    @SerializedName("archive")
    ARCHIVE,

    @SerializedName("retry")
    RETRY,

    @SerializedName("retry-otp")
    RETRY_OTP,

    @SerializedName("instant-pay")
    INSTANT_PAY,

    @SerializedName("instant-pay-otp")
    INSTANT_PAY_OTP,

    @SerializedName("inquiry")
    INQUIRY,
}
