/*
 * A request body holding a nullable id, serialized by Gson under "id" and passed between Android
 * components as a Parcelable. Parceling is written by hand: a presence flag comes first, and the
 * id follows only when the flag is set.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteBody(
    @SerializedName("id")
    val id: Int?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeleteBody> = DeleteBodyCreator()

    }

    class DeleteBodyCreator : Parcelable.Creator<DeleteBody> {
        override fun createFromParcel(parcel: Parcel): DeleteBody {
            return DeleteBody(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<DeleteBody?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            // Writes flag 0 with no following int, so id = 5 takes two ints (1, 5) and null takes
            // one (0).
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }
}
