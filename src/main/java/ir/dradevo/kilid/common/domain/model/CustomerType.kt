/*
 * Customer kind carrying error, hint and maxLength, passable as Parcelable or Serializable.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerType(
    val id: Int,
    val title: String,
    val error: String,
    val hint: String,
    val maxLength: Int
) : Parcelable, Serializable {

    /**
     * Text form is the title.
     */
    override fun toString() = title
}
