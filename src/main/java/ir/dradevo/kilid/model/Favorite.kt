package ir.dradevo.kilid.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A deposit the user saved as a favorite destination, with the title they gave it and the
 * owner's name.
 */
@Parcelize
data class Favorite(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable, Serializable
