/*
 * Serializable body that pairs a card AddressInfo, sent under the JSON key cardAddress, with a
 * postal code.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardAddressBody(
    @SerializedName("cardAddress")
    val address: AddressInfo? = null,

    @SerializedName("postalCode")
    val postalCode: String? = null
): Serializable
