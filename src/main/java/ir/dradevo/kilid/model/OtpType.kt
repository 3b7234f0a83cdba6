/*
 * Lists one-time-password kinds, each tied to its JSON string by SerializedName.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

enum class OtpType {
    @SerializedName("fundTransfer")
    FUND_TRANSFER,
    @SerializedName("transferFrom")
    TRANSFER,
    @SerializedName("bill")
    BILL,
    @SerializedName("balance")
    balance,

    @SerializedName("activation")
    ACTIVATION,
    /**
     * Because it has no SerializedName, Gson matches this constant only by its literal name.
     */
    BALANCE,
}
