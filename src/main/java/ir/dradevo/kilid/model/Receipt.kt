package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment's receipt: the page that shows it is found by its uuid.
 */
class Receipt : Serializable {
    @SerializedName("uuid")
    var uuid: String? = null
}
