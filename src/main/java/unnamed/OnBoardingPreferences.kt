/*
 * Stores one flag in a private SharedPreferences file; instance creates the single object on first
 * use and takes its Context from Koin.
 */
package unnamed

import android.content.Context
import org.koin.java.KoinJavaComponent

/**
 * Remembers that the Chakad introduction was shown.
 */
class OnBoardingPreferences private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("chakad_onboarding", Context.MODE_PRIVATE)

    fun setOnBoardingShown(shown: Boolean) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // value.
        prefs.edit().putBoolean(KEY_SHOWN, shown).apply()
    }

    /**
     * False until a value has been stored.
     */
    fun isOnBoardingShown(): Boolean = prefs.getBoolean(KEY_SHOWN, false)

    companion object {
        private const val KEY_SHOWN = "onboarding_shown"

        val instance: OnBoardingPreferences by lazy { OnBoardingPreferences(KoinJavaComponent.get(Context::class.java)) }
    }
}
