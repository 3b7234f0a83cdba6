package unnamed

import android.content.Context
import ir.dradevo.kilid.R

/**
 * The integrity gate of the root screen: whether the device is flagged, the message to show and
 * the kind of finding (see BeingEmulatorOrRootedFragment).
 */
object DeviceIntegrityChecker {

    fun check(context: Context, config: SecurityConfig): Triple<Boolean, Int, String> {
        val (type, flagged) = RootDetector.check(context, config)
        val message = when (type) {
            "Root" -> R.string.rooted_devices_message
            else -> R.string.emulator_devices_message
        }
        return Triple(flagged, message, type)
    }
}
