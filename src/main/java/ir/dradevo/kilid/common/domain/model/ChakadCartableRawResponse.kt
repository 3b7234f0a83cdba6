/*
 * Wraps the cartable array of a response, null when absent.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ChakadCartableRawResponse(
    @SerializedName("cartable")
    var cartable: List<ChakadCartableDataRow>? = null
)
