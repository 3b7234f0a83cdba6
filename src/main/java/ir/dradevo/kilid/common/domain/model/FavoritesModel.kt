/*
 * Parcelable list of saved cards, each with bank, bank code, id, pan and title. Gson fills it
 * through the serialized names, and it is passed between Android components as a Parcel. The outer
 * writeToParcel writes the list size and, for each element, a 0/1 presence flag before calling
 * Favorite.writeToParcel. CREATOR.createFromParcel reads the same sequence back, so both sides
 * must change together.
 */
package ir.dradevo.kilid.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FavoritesModel(
    @SerializedName("favorites")
    val favorites: ArrayList<Favorite?>
) : Parcelable {

    /**
     * The "062" default applies only when a Kotlin caller omits bankCode; the Parcel path passes
     * the value it reads, so a null that was written stays null.
     */
    @Keep
    data class Favorite(
        @SerializedName("bank")
        val bank: String?,
        @SerializedName("bankCode")
        val bankCode: String? = "062",
        @SerializedName("id")
        val id: Int?,
        @SerializedName("pan")
        val pan: String?,
        @SerializedName("title")
        val title: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(bank)
                writeString(bankCode)
                // A Parcel has no null int, so a nullable Int is written as a 0/1 flag, followed
                // by the value only when present; createFromParcel checks the flag before reading
                // the value.
                if (id == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(id)
                }
                writeString(pan)
                writeString(title)
            }

        }

        companion object CREATOR : Parcelable.Creator<Favorite> {
            override fun createFromParcel(parcel: Parcel): Favorite {
                // Arguments are evaluated left to right, which matches the write order: bank,
                // bankCode, id flag and value, pan, title.
                return Favorite(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Favorite?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Example: [null, a Favorite] writes 2, then 0, then 1 followed by that Favorite's
            // fields.
            writeInt(favorites.size)
            favorites.forEach {
                if (it == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                }


            }

        }
    }


    companion object CREATOR : Parcelable.Creator<FavoritesModel> {
        override fun createFromParcel(parcel: Parcel): FavoritesModel {
            val count = parcel.readInt()
            return FavoritesModel(
                ArrayList<Favorite?>(count).apply {
                    for (i in 0 until count) {
                        add(
                            if (parcel.readInt() == 0) null else Favorite.createFromParcel(parcel)
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FavoritesModel?> {
            return arrayOfNulls(size)
        }
    }
}
