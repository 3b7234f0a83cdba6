/*
 * Card states that Gson maps from the JSON strings given in each SerializedName.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class CardStatus {
    @SerializedName("activated")
    ACTIVATED ,
    @SerializedName("waiting")
    WAITING ,
    @SerializedName("not requested")
    NOT_REQUESTED

}
