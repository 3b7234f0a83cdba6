/*
 * Keeps the signed-in user's profile, lock, server config and update state as in-memory fields
 * backed by SharedPreferences that Koin injects. Each property reads its key once, when the object
 * is first touched, and its setter stores the new value in the field before writing the key.
 * Setters using commit = true write synchronously, while the others go through apply and write in
 * the background. Some getters and setters near the end skip the cache and read or write prefs
 * directly. A retry-delay counter and a persisted AtomicInteger sequence are shared counters, and
 * clearUserInfo resets the cached fields before erasing every stored key.
 */
package ir.dradevo.kilid.common.data.userinfo

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.BuildConfig
import unnamed.getBooleanPref

object UserInfo : KoinComponent {

    /**
     * Property initializers below read this delegate while the object is being created, so Koin
     * must already hold a SharedPreferences definition before any member of UserInfo is first
     * accessed.
     */
    private val prefs: SharedPreferences by inject()
    /**
     * Only consulted by isNewPassword's initializer in this object.
     */
    val lockSettings: BuildConfig by inject()

    @JvmStatic
    var nationalId: String? = getStringPref("nid")
        set(value) {
            // Trimming before the write keeps the cached and stored values identical, e.g. " 0012
            // " is kept and saved as "0012".
            field = value?.trim()
            prefs.edit(commit = true) {
                putString("nid", field)
            }
        }

    @JvmStatic
    var lastUsedIv: String? = getStringPref("LAST_USED_IV_PREFS_KEY")
        set(value) {
            field = value?.trim()
            prefs.edit(commit = true) {
                putString("LAST_USED_IV_PREFS_KEY", field)
            }
        }

    /**
     * Null can be assigned but is saved as 0, so after a restart a null version reads back as 0,
     * the same as never set.
     */
    @JvmStatic
    var keyStoreVersion: Int? = prefs.getInt("KEY_STORE_VERSION", 0)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putInt("KEY_STORE_VERSION", field ?: 0)
            }
        }

    /**
     * Setting null passes null to putString, which removes both keys, so after a restart the pair
     * reads back as (null, null) rather than null; this write goes through apply.
     */
    @JvmStatic
    var names: Pair<String?, String?>? = Pair(getStringPref("name"), getStringPref("last_name"))
        set(value) {
            field = value
            prefs.edit {
                putString("name", value?.first)
                putString("last_name", value?.second)
            }
        }

    @JvmStatic
    val firstName: String? get() = names?.first

    @JvmStatic
    val lastName: String? get() = names?.second

    @JvmStatic
    fun getFullName(): String {
        // The let calls only scope the null checks: ("A", "B") gives "A B", ("A", null) gives "A",
        // (null, "B") gives "B" and both null give an empty string.
        firstName.let {
            if(it != null)
                lastName.let {
                    if(it != null)
                        return "$firstName $lastName"
                    else return firstName!!
                }
        }
        return lastName ?: ""
    }

    @JvmStatic
    var phone: String? = getStringPref("phone")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("phone", value)
            }
        }

    /**
     * Drops the first character of phone and prefixes +98, so 09121234567 becomes +989121234567.
     */
    @JvmStatic
    val internationalPhone: String
        get() = "+98${phone?.substring(1)}"

    @JvmStatic
    var verifiedPhone: String? = getStringPref("verifiedPhone")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("verifiedPhone", value)
            }
        }

    @JvmStatic
    var isIssued: Boolean = prefs.getBooleanPref("issued")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean("issued", value)
            }
        }

    @JvmStatic
    var isActive: Boolean = prefs.getBooleanPref("active")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean("active", value)
            }
        }

    @JvmStatic
    var isPhoneVerified: Boolean = prefs.getBooleanPref("phone_verified")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean("phone_verified", value)
            }
        }

    @JvmStatic
    var avatar: String? = getStringPref("avatar")
        set(value) {
            field = value
            prefs.edit {
                putString("avatar", value)
            }
        }

    @JvmStatic
    var trackingCode: String? = getStringPref("tracking_code")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("tracking_code", value)
            }
        }

    @JvmStatic
    var cif: String? = getStringPref("cif")
        set(value) {
            field = value
            prefs.edit {
                putString("cif", value)
            }
        }

    @JvmStatic
    var pattern: String? = getStringPref("pattern")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("pattern", value)
            }
        }

    @JvmStatic
    var password: String? = getStringPref("password")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("password", value)
            }
        }

    @JvmStatic
    var localPasswordExpireDate: String? = getStringPref("local_password_expire_date")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("local_password_expire_date", value)
            }
        }

    // Without an enabled lock the password always counts as new
    @JvmStatic
    var isNewPassword: Boolean =
        if (lockSettings.isLockEnabled()) prefs.getBooleanPref("newPassword") else true
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putBoolean("newPassword", value)
            }
        }

    // Both lock properties share the "lockType" key, only their defaults differ
    @JvmStatic
    var fingerprintLockType: String? = getStringPref(
        "lockType",
        BuildConfig.FingerprintLockType.ONLY_FINGERPRINT.key()
    )
        set(value) {
            // Writes the same key as lockType, so lockType's cached field keeps its old value
            // until the object is next created, when both read the stored string.
            field = value
            prefs.edit {
                putString("lockType", value)
            }
        }

    @JvmStatic
    var lockType: String? = getStringPref(
        "lockType",
        BuildConfig.LockType.ANY.key()
    )
        set(value) {
            field = value
            prefs.edit {
                putString("lockType", value)
            }
        }

    @JvmStatic
    var lastSubscribedVersion: String? = getStringPref("last_subscribed_version")
        set(value) {
            field = value
            // Written with apply, so the disk write happens in the background.
            prefs.edit().putString("last_subscribed_version", value).apply()
        }

    @JvmStatic
    val userIdentifier: String?
        get() = if (isActive) {
            nationalId
        } else {
            phone?.let { "+98${it.substring(1)}" }
        }

    @JvmStatic
    val configReasons: ArrayList<ReasonKeyValue>?
        get() {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // ReasonKeyValue objects instead of generic maps.
            val type: Type = object : TypeToken<ArrayList<ReasonKeyValue>>() {}.type
            val json = prefs.getString("config_reasons", "")
            // A missing key and an empty string both yield null rather than an empty list.
            if (json.isNullOrEmpty()) {
                return null
            } else
                return gson.fromJson(
                    json,
                    type
                ) as ArrayList<ReasonKeyValue>?
        }

    /**
     * Shared by every caller of getNextRetryDelay and only incremented in this object, so within a
     * process the delay does not drop back to the first step.
     */
    private var retryCount = 0

    /**
     * Pre-increment makes the first call return 10, then 100, 1000, 2000, and 5000 on the fifth
     * and every later call.
     */
    fun getNextRetryDelay() = when (++retryCount) {
        1 -> 10
        2 -> 100
        3 -> 1000
        4 -> 2000
        else -> 5000
    }

    /**
     * Created on first access rather than when the object loads, so it starts from whatever
     * sequence is stored at that moment.
     */
    val sequence: AtomicInteger by lazy {
        createSequence()
    }

    /**
     * Advances the sequence by the next retry delay without saving it, e.g. 42 becomes 52 on the
     * first call; the larger value is only stored by the next incrementSequence.
     */
    @JvmStatic
    fun addSequenceDelay() = sequence.addAndGet(getNextRetryDelay())

    @JvmStatic
    fun incrementSequence() = sequence.incrementAndGet()
        .let {
            // Saves the value just produced, so a later createSequence starts one above the last
            // number handed out here.
            prefs.edit(commit = true) {
                putInt("sequence", it)
            }
            it
        }

    /**
     * Starts one above the stored value, e.g. a stored 41 gives 42, and an absent key gives 1.
     */
    @JvmStatic
    fun createSequence() =
        AtomicInteger(prefs.getInt("sequence", 0) + 1)

    @JvmStatic
    var firebaseToken: String? = getStringPref("firebase_token")
        set(value) {
            field = value?.trim()
            prefs.edit(commit = true) {
                putString("firebase_token", field)
            }
        }

    @JvmStatic
    var customerRegistrationAddress: String? = getStringPref("customer_registration_address")
        set(value) {
            field = value?.trim()
            prefs.edit(commit = true) {
                putString("customer_registration_address", field)
            }
        }

    @JvmStatic
    var remoteActivationAddress: String? = getStringPref("remote_activation_address")
        set(value) {
            field = value?.trim()
            prefs.edit(commit = true) {
                putString("remote_activation_address", field)
            }
        }

    /**
     * getIntPref's default makes -1 the value when the key was never stored; the transfer count
     * below works the same way.
     */
    @JvmStatic
    var pichakMaxReceiverCountIssue: Int = getIntPref("pichakMaxReceiverCountIssue")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putInt("pichakMaxReceiverCountIssue", field)
            }
        }

    @JvmStatic
    var pichakMaxReceiverCountTransfer: Int = getIntPref("pichakMaxReceiverCountTransfer")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putInt("pichakMaxReceiverCountTransfer", field)
            }
        }

    @JvmStatic
    var digitalCertificateWage: String? = getStringPref("digital_certificate_wage")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("digital_certificate_wage", field)
            }
        }

    /**
     * This flag and the two below fall back to false when unset and persist with apply.
     */
    @JvmStatic
    var isChakadStatus: Boolean = prefs.getBoolean("chakad_status", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("chakad_status", value).apply()
        }

    @JvmStatic
    var isForeignerStatus: Boolean = prefs.getBoolean("foreigner_status", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("foreigner_status", value).apply()
        }

    @JvmStatic
    var isIranian: Boolean = prefs.getBoolean("is_iranian", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("is_iranian", value).apply()
        }

    @JvmStatic
    var publicKey: String? = getStringPref("public_key")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("public_key", field)
            }
        }

    @JvmStatic
    var maxSizePerFile: String? = getStringPref("max_size_per_file")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("max_size_per_file", field)
            }
        }

    @JvmStatic
    var totalNumberOfFiles: String? = getStringPref("total_number_of_files")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("total_number_of_files", field)
            }
        }

    @JvmStatic
    var numberOfAllowedFiles: String? = getStringPref("number_of_allowed_files")
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putString("number_of_allowed_files", field)
            }
        }

    /**
     * Defaults to true, so the hint shows until something sets it false; clearUserInfo sets it
     * back to true.
     */
    @JvmStatic
    var isShowHint: Boolean = prefs.getBoolean("SHOW_HINT", true)
        set(value) {
            field = value
            prefs.edit().putBoolean("SHOW_HINT", value).apply()
        }

    @JvmStatic
    var isShowInstallFromSecureSource: Boolean = prefs.getBoolean("SHOW_INSTALL_FROM_SECURE_SOURCE", true)
        set(value) {
            field = value
            prefs.edit().putBoolean("SHOW_INSTALL_FROM_SECURE_SOURCE", value).apply()
        }

    @JvmStatic
    var cardToCardMention: Boolean = prefs.getBoolean("CARD_TO_CARD_MENTION", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("CARD_TO_CARD_MENTION", value).apply()
        }

    @JvmStatic
    fun saveConfigReasons(configReasons: ArrayList<*>?) {
        // Null or empty input returns without writing, so a previously saved list stays in place;
        // setReasons instead overwrites or removes it.
        if (configReasons.isNullOrEmpty())
            return
        else
            prefs.edit(commit = true) {
                putString("config_reasons", Gson().toJson(configReasons))
            }
    }

    /**
     * As with keyStoreVersion, a null assignment is saved as 0 and reads back as 0; the
     * optional-update build below does the same.
     */
    @JvmStatic
    var savedCurrentVersionChangeList: Int? = prefs.getInt("saved_current_version_chnage_list", 0)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putInt("saved_current_version_chnage_list", field ?: 0)
            }
        }

    @JvmStatic
    var savedCurrentVersionOptionalUpdate: Int? = prefs.getInt("saved_current_version_optional_update", 0)
        set(value) {
            field = value
            prefs.edit(commit = true) {
                putInt("saved_current_version_optional_update", field ?: 0)
            }
        }

    var certificate: String? = getStringPref("certificate", null)
        set(value) {
            field = value
            prefs.edit {
                putString("certificate", value)
            }
        }

    @JvmStatic
    var isRulesHasBeenSeen: Boolean = prefs.getBooleanPref("RULES_HAS_BEEN_SEEN")
        set(value) {
            field = value
            prefs.edit().putBoolean("RULES_HAS_BEEN_SEEN", value).apply()
        }

    // Values the splash stores from the server's configs, and the update prompts' builds.
    @JvmStatic
    fun setChakadEnabled(enabled: Boolean) { isChakadStatus = enabled }

    @JvmStatic
    fun isChakadEnabled(): Boolean = isChakadStatus

    @JvmStatic
    fun setForeignerEnabled(enabled: Boolean) { isForeignerStatus = enabled }

    @JvmStatic
    fun isForeignerEnabled(): Boolean = isForeignerStatus

    /** Stored where configReasons reads them. */
    @JvmStatic
    fun setReasons(reasons: List<ReasonKeyValue>?) = prefs.edit(commit = true) {
        // A null list passes null to putString, which removes the key, so configReasons then
        // returns null.
        putString("config_reasons", reasons?.let { Gson().toJson(it) })
    }

    /** The bank's identity key, kept as publicKey for the encrypted gateway. */
    @JvmStatic
    fun setIdentityPublicKey(key: String?) {
        // Going through the property setter updates the cached publicKey and commits it in one
        // step.
        publicKey = key
    }

    /**
     * Uses its own key, separate from pichakMaxReceiverCountIssue, and getIssueMaxReceiversCount
     * reads it back as -1 when never set.
     */
    @JvmStatic
    fun setIssueMaxReceiversCount(count: Int) = prefs.edit(commit = true) { putInt("issue_max_receivers_count", count) }

    @JvmStatic
    fun getIssueMaxReceiversCount(): Int = getIntPref("issue_max_receivers_count")

    /**
     * Same pattern as the issue count, under the transfer key and separate from
     * pichakMaxReceiverCountTransfer.
     */
    @JvmStatic
    fun setTransferMaxReceiversCount(count: Int) = prefs.edit(commit = true) { putInt("transfer_max_receivers_count", count) }

    @JvmStatic
    fun getTransferMaxReceiversCount(): Int = getIntPref("transfer_max_receivers_count")

    /** The device's signature key is registered and activated on the bank side. */
    @JvmStatic
    fun hasRegisteredSignature(): Boolean = isActive && !trackingCode.isNullOrEmpty()

    /** A signature key was registered but the bank has not activated it yet. */
    @JvmStatic
    fun hasSignKey(): Boolean = !isActive && !trackingCode.isNullOrEmpty()

    /**
     * Defaults to true, so the warning stays on until setInstallSourceWarningEnabled(false) is
     * called.
     */
    @JvmStatic
    fun isInstallSourceWarningEnabled(): Boolean = prefs.getBoolean("install_source_warning", true)

    @JvmStatic
    fun setInstallSourceWarningEnabled(enabled: Boolean) = prefs.edit(commit = true) { putBoolean("install_source_warning", enabled) }

    /** Authentication.Mode value; signature only until the bank asks for both. */
    @JvmStatic
    fun getAuthMode(): Int = prefs.getInt("auth_mode", 1)

    /**
     * Returns the cached phone as stored, not the +98 form.
     */
    @JvmStatic
    fun getMobileNumber(): String? = phone

    /**
     * 0 means no build has been recorded; the dismissed build below uses the same default.
     */
    @JvmStatic
    fun getSkippedUpdateBuild(): Int = prefs.getInt("skipped_update_build", 0)

    @JvmStatic
    fun setSkippedUpdateBuild(build: Int) = prefs.edit(commit = true) { putInt("skipped_update_build", build) }

    @JvmStatic
    fun getDismissedUpdateBuild(): Int = prefs.getInt("dismissed_update_build", 0)

    @JvmStatic
    fun setDismissedUpdateBuild(build: Int) = prefs.edit(commit = true) { putInt("dismissed_update_build", build) }

    @JvmStatic
    fun getFirebaseTopic(): String? = getStringPref("firebase_topic")

    @JvmStatic
    fun setFirebaseTopic(topic: String?) = prefs.edit(commit = true) { putString("firebase_topic", topic) }

    /**
     * Private, so every string property shares the null default unless it passes its own, as the
     * two lock types do.
     */
    private fun getStringPref(key: String, defaultValue: String? = null): String? =
        prefs.getString(key, defaultValue)

    /**
     * -1 is the default, so callers can tell a missing key from a stored 0.
     */
    fun getIntPref(key: String, defaultValue: Int = -1): Int =
        prefs.getInt(key, defaultValue)

    @JvmStatic
    fun clearUserInfo() {
        // Touching sequence forces its lazy creation from the still-present stored value before it
        // is set to 1; clear() below then removes the stored key, so a new process also starts
        // from 1.
        sequence.set(1)
        nationalId = null
        names = null
        phone = null
        isActive = false
        isPhoneVerified = false
        avatar = null
        trackingCode = null
        cif = null
        pattern = null
        password = null
        // Both setters write "lockType", so the fingerprint default is the one left in prefs until
        // clear() erases it, while each cached field holds its own default.
        lockType = BuildConfig.LockType.ANY.key()
        fingerprintLockType = BuildConfig.FingerprintLockType.ONLY_FINGERPRINT.key()
        lastSubscribedVersion = null
        isShowHint = true
        certificate = null
        isRulesHasBeenSeen = false
        cardToCardMention = false
        // Runs last and removes every key in these preferences, through apply rather than commit.
        prefs.edit {
            clear()
        }
    }

}
