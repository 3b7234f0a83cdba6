package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import org.koin.java.KoinJavaComponent

/**
 * Facts about this device and build that the bank is told at registration and activation.
 */
object DeviceInfo {

    private val context: Context get() = KoinJavaComponent.get(Context::class.java)

    /** The id the bank binds the signature key to (the device's ANDROID_ID). */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    @JvmStatic
    fun versionName(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: Exception) {
        ""
    }

    /** The device's maker and model, as error reports name it. */
    @JvmStatic
    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** Maker, model and Android release, as shown to the user next to the tracking code. */
    @JvmStatic
    fun deviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"
}
