package ir.dradevo.kilid.common.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.parcelize.Parcelize

/**
 * A customer (by CIF) a cheque can be made out to or inquired for.
 */
@Parcelize
data class ChequeReceiver(
    @SerializedName("cif")
    val cif: String,
    @SerializedName("cifType")
    val cifType: String?,
    @SerializedName("name")
    val name: String?
) : Parcelable {
    companion object {
        /**
         * The signed-in customer, by the CIF and name UserInfo holds.
         */
        @JvmStatic
        fun createCurrentUserInstance(): ChequeReceiver =
            ChequeReceiver(UserInfo.cif ?: "", null, UserInfo.getFullName())
    }
}
