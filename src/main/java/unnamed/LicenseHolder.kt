package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the latest known status of this device's signature key. Calls that the bank answers about
 * the key update it; screens observe it.
 */
class LicenseHolder {

    private val status = MutableStateFlow<SignatureStatus>(SignatureStatus.Unknown)

    fun observeStatus(): StateFlow<SignatureStatus> = status.asStateFlow()

    fun update(newStatus: SignatureStatus) {
        status.value = newStatus
    }
}
