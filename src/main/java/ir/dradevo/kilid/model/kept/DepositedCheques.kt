package ir.dradevo.kilid.model.kept

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The cheques deposited to an account: how many there are. It is handed to the next screen as a
 * navigation argument, hence Parcelable.
 */
@Parcelize
data class DepositedCheques(
    @SerializedName("count") val count: Int = 0
) : Parcelable
