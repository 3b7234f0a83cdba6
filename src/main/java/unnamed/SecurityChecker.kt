package unnamed

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Whether the device is protected the way the app's keys need: a secure lock screen (PIN,
 * pattern or password), and what BiometricManager says about weak biometrics or the device
 * credential (its BIOMETRIC_* codes; 11, none enrolled, means nothing is set up).
 */
class SecurityChecker(private val context: Context) {

    fun isDeviceSecure(): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceSecure
    }

    fun checkBiometricStatus(): Int =
        BiometricManager.from(context).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )

    fun getSecurityStatus(): Int = checkBiometricStatus()
}
