/*
 * Carries the tbs string of a response, empty when absent.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class ChakadCartableTBSResponse(
    @SerializedName("tbs")
    var tbs: String? = ""
)
