/*
 * Checks run only when the matching SecurityConfig flag is on, and root is checked first, so a
 * rooted emulator is reported as Root. With both flags off the answer is always Nothing. isRooted
 * stops at the first sign it finds among the build tags, su binary paths and installed root
 * manager packages. isEmulator matches build properties against known emulator values.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Looks for signs that the device is rooted or is an emulator. check gives the kind of finding
 * ("Root", "Emulator" or "Nothing") and whether the device was flagged.
 */
object RootDetector {

    private val suPaths = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su",
    )

    private val rootPackages = arrayOf(
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.noshufou.android.su",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
    )

    /**
     * Example: with checkRoot false and checkEmulator true, an emulator gives ("Emulator", true).
     */
    fun check(context: Context, config: SecurityConfig): Pair<String, Boolean> = when {
        config.checkRoot && isRooted(context) -> Pair("Root", true)
        config.checkEmulator && isEmulator() -> Pair("Emulator", true)
        else -> Pair("Nothing", false)
    }

    fun isRooted(context: Context): Boolean {
        // Build.TAGS can be null, and the safe call treats a missing value as no match.
        if (Build.TAGS?.contains("test-keys") == true) return true
        if (suPaths.any { File(it).exists() }) return true
        val pm = context.packageManager
        return rootPackages.any {
            try {
                // Throws NameNotFoundException when the package isn't installed, and the catch
                // turns that into false.
                pm.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT == "google_sdk" ||
            Build.PRODUCT.startsWith("sdk_gphone") ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "ranchu"
}
