package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Loan

/**
 * The loan payment screen's navigation arguments: the loan whose instalment is paid, as the
 * facility and inquiry screens put it under "loan" (null when they had none).
 */
class LoanViewModel(private val loan: Loan?) : NavArgs {

    fun getLoan(): Loan? = loan

    fun toBundle(): Bundle = Bundle().apply { putParcelable("loan", loan) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanViewModel {
            bundle.classLoader = LoanViewModel::class.java.classLoader
            if (!bundle.containsKey("loan")) {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            return LoanViewModel(bundle.getParcelable("loan"))
        }
    }
}
