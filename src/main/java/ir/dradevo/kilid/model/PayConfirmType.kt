/*
 * Gson reads the JSON value payaAndSatna as the PayaAndSatna constant.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

enum class PayConfirmType {

    @SerializedName("payaAndSatna")
    PayaAndSatna
}
