/*
 * Key/value pair that can go into Android bundles via Parcelize or into Java serialization, and is
 * shown by its value.
 */
package ir.dradevo.kilid.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Reason(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
) : Parcelable, Serializable {

    /**
     * Returns only value, so anything that renders this object through toString shows value rather
     * than key.
     */
    override fun toString(): String {
        return value
    }
}
