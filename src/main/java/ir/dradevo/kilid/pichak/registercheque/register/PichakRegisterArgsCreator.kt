/*
 * Reconstructs PichakRegisterArgs from a Parcel, reading the nine strings and then the four int
 * flags in the order writeToParcel writes them.
 */
package ir.dradevo.kilid.pichak.registercheque.register

import android.os.Parcel
import android.os.Parcelable

class PichakRegisterArgsCreator: Parcelable.Creator<PichakRegisterArgs>{
    /**
     * Only sayyadId is forced non-null with !!, and the other strings keep a null they were
     * written with. Any nonzero int becomes true, so a written 1 reads as true and 0 as false.
     */
    override fun createFromParcel(parcel: Parcel) = PichakRegisterArgs(
        sayyadId = parcel.readString()!!,
        cifType = parcel.readString(),
        cif = parcel.readString(),
        amount = parcel.readString(),
        chequeType = parcel.readString(),
        chequeDate = parcel.readString(),
        depositNumber = parcel.readString(),
        chequeSeries = parcel.readString(),
        chequeSerial = parcel.readString(),
        chequer = parcel.readInt() != 0,
        seriesAndSerialRequired = parcel.readInt() != 0,
        shahabCodeRequired = parcel.readInt() != 0,
        clearListInViewModel = parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<PichakRegisterArgs?> {
        return arrayOfNulls(size)
    }
}
