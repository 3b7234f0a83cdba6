package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.Loan

/**
 * The loan inquiry screen's navigation arguments: the facility number to look up and, when the
 * caller has it already, the loan itself.
 */
data class LoanInquiryFragmentArgs(val number: String, val loan: Loan?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("number", number)
        putParcelable("loan", loan)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanInquiryFragmentArgs {
            bundle.classLoader = LoanInquiryFragmentArgs::class.java.classLoader
            val number = bundle.getString("number")
                ?: throw IllegalArgumentException("Argument \"number\" is missing and does not have an android:defaultValue")
            @Suppress("DEPRECATION")
            return LoanInquiryFragmentArgs(number, bundle.getParcelable("loan"))
        }
    }
}
