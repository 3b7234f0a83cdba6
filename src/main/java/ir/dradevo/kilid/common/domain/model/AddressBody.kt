/*
 * Serializable address payload with nullable parts. The telephone field is serialized under the
 * JSON name "phone".
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressBody(
    @SerializedName("address")
    val address: AddressInfo? = null,
    @SerializedName("cardAddress")
    val cardAddress: AddressInfo? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("phone")
    val telephone: String? = null,
    @SerializedName("job")
    val job: String? = null,
) : Serializable
