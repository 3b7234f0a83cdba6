package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The certificate request's argument: the account its fee is paid from ("" when there is no fee).
 */
data class GenerateDigitalSignFragmentArgs(val depositNo: String = "") : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("depositNo", depositNo) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenerateDigitalSignFragmentArgs {
            bundle.classLoader = GenerateDigitalSignFragmentArgs::class.java.classLoader
            return GenerateDigitalSignFragmentArgs(bundle.getString("depositNo") ?: "")
        }
    }
}
