package ir.dradevo.kilid.common.view.customview

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

/**
 * State class that holds all the view states of
 * descendant view children
 */
internal class CustomSaveInstanceState : View.BaseSavedState {
    var viewStates: SparseArray<Parcelable>? = null

    constructor(source: Parcelable?) : super(source)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The sparse array is written after the super state, and only when it is non-null.
        if (viewStates != null) {
            out.writeSparseArray(viewStates as SparseArray<Any>?)
        }
    }

}
