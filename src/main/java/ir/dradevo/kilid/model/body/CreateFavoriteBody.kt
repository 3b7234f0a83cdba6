package ir.dradevo.kilid.model.body

import com.google.gson.annotations.SerializedName

/**
 * A favourite deposit as the user enters it: the deposit number and the title they give it. The
 * same body adds a favourite and renames one (found by its number).
 */
data class CreateFavoriteBody(
    @SerializedName("number")
    val number: String,
    @SerializedName("title")
    val title: String?
)
