/*
 * Rebuilds a RegisterChequeInfoModel from a Parcel by reading its four strings in the order
 * writeToParcel wrote them.
 */
package ir.dradevo.kilid.pichak.registercheque.model

import android.os.Parcel
import android.os.Parcelable

class RegisterChequeInfoModelCreator:Parcelable.Creator<RegisterChequeInfoModel>{
    /**
     * Each read is forced non-null with !!, so a null string in the parcel throws a
     * NullPointerException instead of yielding a model.
     */
    override fun createFromParcel(parcel: Parcel): RegisterChequeInfoModel {
        return RegisterChequeInfoModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )
    }

    override fun newArray(size: Int): Array<RegisterChequeInfoModel?> {
        return arrayOfNulls(size)
    }
}
