package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo

/**
 * The certificate result screen's argument: the certificate the bank issued or holds for the user.
 */
data class DigitalCertResultFragmentArgs(val certificateInfo: DigitalCertificateInfo?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("certificateInfo", certificateInfo) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DigitalCertResultFragmentArgs {
            bundle.classLoader = DigitalCertResultFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return DigitalCertResultFragmentArgs(bundle.getParcelable("certificateInfo"))
        }
    }
}
