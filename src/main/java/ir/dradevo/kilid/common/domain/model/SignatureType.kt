/*
 * Gson maps the JSON strings namad and etemad to these two constants and back.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

enum class SignatureType {
    @SerializedName("namad")
    Namad,
    @SerializedName("etemad")
    Etemad
}
