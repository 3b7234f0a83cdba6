/*
 * Keeps SMS activation settings in memory and mirrors each one into an injected SharedPreferences.
 * Every property reads its stored value once, when the object is first used, and its setter
 * updates the field before committing the new value synchronously. clear resets all properties and
 * then empties the whole preferences file.
 */
package ir.dradevo.kilid.model

import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SmsActivationInfo : KoinComponent {
    /**
     * The property initializers below read prefs at once, so Koin must provide SharedPreferences
     * before this object is first touched.
     */
    private val prefs: SharedPreferences by inject()

    var activationSourceNumber: String? = prefs.getString(Keys.ACTIVATION_SOURCE_NUMBER, null)
        set(value) {
            field = value
            // commit = true blocks the caller until the write reaches disk.
            prefs.edit(commit = true) {
                putString(Keys.ACTIVATION_SOURCE_NUMBER, value)
            }
        }

    var label: String? = prefs.getString(Keys.LABEL, null)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString(Keys.LABEL, value)
            }
        }

    var activationByCard: Boolean = prefs.getBoolean(Keys.ACTIVATION_BY_CARD, false)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean(Keys.ACTIVATION_BY_CARD, value)
            }
        }

    var activationByVideo: Boolean = prefs.getBoolean(Keys.ACTIVATION_BY_VIDEO, false)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean(Keys.ACTIVATION_BY_VIDEO, value)
            }
        }

    var activationBySms: Boolean = prefs.getBoolean(Keys.ACTIVATION_BY_SMS, false)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean(Keys.ACTIVATION_BY_SMS, value)
            }
        }

    @JvmStatic
    fun clear() {
        activationSourceNumber = null
        label = null
        activationByCard = false
        activationByVideo = false
        activationBySms = false
        // Wipes every key in the injected preferences, not only these, and applies asynchronously.
        // The Boolean flags are reset to false in memory as well.
        prefs.edit(commit = false) {
            clear()
        }
    }

    object Keys {
        /**
         * The stored key is "activation", not the constant's name; changing it orphans numbers
         * saved under the old key.
         */
        const val ACTIVATION_SOURCE_NUMBER = "activation"

        const val LABEL = "label"

        const val ACTIVATION_BY_CARD = "activationByCard"
        const val ACTIVATION_BY_VIDEO = "activationByVideo"
        const val ACTIVATION_BY_SMS = "activationBySms"
    }
}
