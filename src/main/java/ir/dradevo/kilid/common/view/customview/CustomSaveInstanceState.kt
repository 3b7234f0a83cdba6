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

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        viewStates = source.readSparseArray(loader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The sparse array is written after the super state; a null one is written as null.
        out.writeSparseArray(viewStates as SparseArray<Any>?)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.ClassLoaderCreator<CustomSaveInstanceState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?) =
                CustomSaveInstanceState(source, loader ?: CustomSaveInstanceState::class.java.classLoader)

            override fun createFromParcel(source: Parcel) = createFromParcel(source, null)

            override fun newArray(size: Int) = arrayOfNulls<CustomSaveInstanceState>(size)
        }
    }
}
