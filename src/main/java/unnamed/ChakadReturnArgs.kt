package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The cheque the return screen works on: its Sayad id, amount and due date, and whether the
 * return goes through a one-time code (shouldSignDirectly) instead of the holder's signature.
 */
data class ChakadReturnArgs(
    val sayyadId: String,
    val amount: String,
    val date: String,
    val shouldSignDirectly: Boolean,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("sayyadId", sayyadId)
        putString("amount", amount)
        putString("date", date)
        putBoolean("shouldSignDirectly", shouldSignDirectly)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChakadReturnArgs {
            bundle.classLoader = ChakadReturnArgs::class.java.classLoader
            fun required(key: String): String {
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
                return requireNotNull(bundle.getString(key)) { "Argument \"$key\" is marked as non-null but was passed a null value." }
            }
            return ChakadReturnArgs(
                required("sayyadId"),
                required("amount"),
                required("date"),
                bundle.getBoolean("shouldSignDirectly", false),
            )
        }
    }
}
