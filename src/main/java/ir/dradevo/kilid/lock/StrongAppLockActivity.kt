/*
 * Runs a passcode lock screen whose integer mode, read from the launching intent's "type" extra,
 * selects one of five flows: unlocking (13), checking the current passcode before a forced (120)
 * or requested (12) change, and entering (10) then confirming (11) a new one. Each submission goes
 * through onSubmitPasscode, which moves between modes and calls updateStateForType to redraw texts
 * and widget visibility for the new mode. Wrong tries, the lock-out start time and the index into
 * the lock-out table are stored in the "tries" preferences, so an escalating lock-out survives the
 * activity being recreated, and LockTimer shows the remaining wait. Biometric unlock is requested
 * through sendUserAuthInput, and its answer returns in handleUserAuthResult, which either finishes
 * with RESULT_OK or moves on to setting a new passcode.
 */
package ir.dradevo.kilid.lock

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import java.util.Locale
import unnamed.AppSnackbar
import unnamed.AnimIds
import unnamed.BaseActivity
import unnamed.BuildConfig
import unnamed.ColorIds
import unnamed.FingerprintHelper
import unnamed.LayoutIds
import unnamed.LockPrefs
import unnamed.MessageBanner
import unnamed.PasscodeChecker
import unnamed.SessionManager
import unnamed.DeviceInfo
import unnamed.StringIds
import unnamed.ViewIds

/**
 * The activity sets RESULT_OK only after a matching passcode, a verified biometric unlock or a
 * newly saved passcode. Back presses set RESULT_CANCELED.
 */
class StrongAppLockActivity : BaseActivity() {

    // Lock-out duration (ms) and allowed wrong tries for each successive lock-out
    class TimeOutList : ArrayList<Pair<Long, Int>>() {
        /**
         * Entry 0 has no wait and allows 2 wrong tries, so a first lock-out starts only after
         * wrong tries at index 0. Later entries grow from 30 s to 24 h, and the 24 h entry repeats
         * at the end of the table.
         */
        init {
            add(Pair(0L, 2))
            add(Pair(30000L, 2))
            add(Pair(300000L, 2))
            add(Pair(900000L, 2))
            add(Pair(3600000L, 2))
            add(Pair(21600000L, 2))
            add(Pair(86400000L, 2))
            add(Pair(86400000L, 2))
            add(Pair(86400000L, 2))
            add(Pair(86400000L, 2))
            add(Pair(86400000L, 2))
        }
    }

    /**
     * Indexed by timeOutIndex. Every increment of that index is guarded by "< size - 1", so the
     * last entry (24 h) is reused once it is reached.
     */
    private val timeOuts = TimeOutList()
    /**
     * Non-null from startLockTimer until LockTimer.onFinish. onPause cancels the countdown but
     * keeps this reference, so onResume can tell that a countdown must be restarted.
     */
    private var lockTimer: CountDownTimer? = null

    val passcodeChecker = PasscodeChecker()
    /**
     * maxTries and timeOutMillis are re-read from timeOuts[timeOutIndex] on every submit.
     * timeOutIndex itself is persisted as "numberOfTimeOuts".
     */
    var maxTries = 0
    var timeOutMillis = 0L
    var timeOutIndex = 0
    /**
     * Wrong tries in the current round, persisted as "tries". It can reach maxTries + 1, which
     * onSubmitPasscode treats as the end of a lock-out.
     */
    private var tryCount: Int = 0
    /**
     * Wall-clock ms at which the last lock-out began, persisted as "time". A value of 0 makes the
     * elapsed time far larger than any table entry, so no lock-out is active.
     */
    private var lockTime: Long = 0
    /**
     * Stays -1 when the intent has no "type" extra. In that case neither onSubmitPasscode nor
     * updateStateForType has a matching branch.
     */
    private var mode = -1
    /**
     * Keeps the launch mode while mode changes. onBackPressed uses it to ask for a double tap only
     * when the screen was opened in mode 10.
     */
    private var initialType = -1
    /**
     * Holds the mode-10 entry for comparison in mode 11. It is reset to null when the two entries
     * differ.
     */
    private var firstPasscode: String? = null
    private var backPressConfirmed = false
    private var passcode: String = ""
    private var strengthMetCount: Int = 0
    /**
     * Set by updateStateForType(12) and never cleared. From then on, modes 10 and 11 show the
     * change-password texts.
     */
    private var changingPassword = false
    private var passStrength: List<PasscodeChecker.Strength> = ArrayList()

    private var passCodeContainer: FrameLayout? = null
    private var passcodeInput: TextInputEditText? = null
    private var passcodeTitleView: TextView? = null
    private var strengthTitleView: TextView? = null
    private var lockMsgView: TextView? = null
    private var forceChangeHintView: TextView? = null
    private var descLayout: ConstraintLayout? = null
    private var messageView: TextView? = null
    private var confirmButton: Button? = null
    private var fingerprintButton: Button? = null
    private var passcodeLayout: TextInputLayout? = null


    companion object

    private fun clearPasscodeInput() {
        // Setting the text fires the TextWatcher, so passcode becomes empty and the clear icon and
        // confirm button are refreshed with it.
        passcodeInput!!.setText("")
    }

    private fun clearBackConfirm() {
        // Called 2000 ms after the first back press, which closes the window for the confirming
        // second press.
        backPressConfirmed = false
    }

    fun onPasscodeClearClick(view: View) {
        clearPasscodeInput()
    }

    fun onConfirmClick(view: View) {
        onSubmitPasscode()
    }

    fun onFingerprintClick(view: View) {
        // Only sends the request. A verified answer comes back through handleUserAuthResult.
        sendUserAuthInput(UserAuthInput(UserAuthInput.Action.UNLOCK))
    }

    /**
     * Colours each rule's text and icon and counts the rules that are met. The confirm button is
     * enabled only when all rules are met: for example, 3 of 4 met leaves it disabled. An empty
     * list gives 0 == 0, which enables it.
     */
    private fun updateStrength(strength: List<PasscodeChecker.Strength>) {
        strengthMetCount = 0
        for (s in strength) {
            val text = findViewById<TextView>(s.textViewId)
            val image = findViewById<ImageView>(s.imageViewId)
            text.setTextColor(ContextCompat.getColor(this, s.colorRes))
            image.setImageResource(s.iconRes)
            if (s.isMet) strengthMetCount++
        }
        confirmButton?.isEnabled = strengthMetCount == strength.size
    }


    /**
     * Returns the launching intent itself as the result data. A "send_sms" extra with any value is
     * overwritten with true, and an absent one stays absent.
     */
    fun buildResultIntent(): Intent {
        if (intent.hasExtra("send_sms")) intent.putExtra("send_sms", true)
        return intent
    }

    /**
     * Converts the remaining wait to whole seconds, then to hh:mm:ss. For example, 3,725,000 ms
     * left gives 3725 s, which is 1 h with 125 s remaining, that is 2 min and 5 s, so "01:02:05".
     * LockTimer passes the current time as lockTime, so the elapsed part is about zero.
     */
    fun formatRemainingTime(timeOut: Long, lockTime: Long): String {
        val timeLeft = (timeOut - (System.currentTimeMillis() - lockTime)) / 1000
        val hours = timeLeft.toInt() / 3600
        val secondsLeft = timeLeft.toInt() - hours * 3600
        val minutes: Int = secondsLeft / 60
        val seconds: Int = secondsLeft - minutes * 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun showPasscodeNotSame() {
        // The offset is the action bar height minus a quarter of it, using integer division. For
        // example, 56 gives 56 - 14 = 42.
        AppSnackbar.fromText(getString(StringIds.passcode_not_same))
            .setOffset(getActionBarHeight() - (getActionBarHeight() / 4))
            .show(passCodeContainer)
        // The Thread object serves only as the Runnable for runOnUiThread. Its run() executes on
        // the UI thread, and no new thread is started.
        runOnUiThread(object : Thread() {
            override fun run() {
                val shake = AnimationUtils.loadAnimation(
                    this@StrongAppLockActivity, AnimIds.shake
                )
                findViewById<View>(ViewIds.ll_applock).startAnimation(shake)
            }
        })
    }

    /**
     * Every path clears the input at the end, except the mode-10 reuse error, which returns early
     * so the entry stays in the field.
     */
    fun onSubmitPasscode() {
        timeOutMillis = timeOuts[timeOutIndex].first
        maxTries = timeOuts[timeOutIndex].second
        // A lock-out is active while the elapsed time is at most timeOutMillis. At index 0 the
        // wait is 0, so only a submit in the same millisecond as lockTime is refused.
        if (System.currentTimeMillis() - lockTime > timeOutMillis) {
            // A count of maxTries + 1 means the previous round ended in a lock-out that has now
            // expired, so a new round starts. With maxTries 2: wrong tries leave the count at 1
            // and then 2; the third wrong try locks and sets it to 3; after the wait, the next
            // submit resets it to 0.
            if (tryCount >= maxTries + 1) {
                tryCount = 0
            }
            when (mode) {
                120 -> {
                    // A correct current passcode moves the flow to choosing a new one and clears
                    // the persisted count. timeOutIndex is left unchanged here.
                    if (passcodeChecker.matchesStored(passcode)) {
                        mode = 10
                        updateStateForType(mode)
                        tryCount = 0
                        val pref = getSharedPreferences("tries", MODE_PRIVATE)
                        pref.edit().putInt("tries", tryCount).apply()
                    } else {
                        if (mode == 120) {
                            // The count is compared before it is incremented, so the lock fires on
                            // the (maxTries + 1)th wrong try of a round. Moving to the next index
                            // lengthens the following wait.
                            if (tryCount == maxTries) {
                                // Setting lockTime to now makes showLockedOut count down the whole
                                // new timeOutMillis.
                                lockTime = System.currentTimeMillis()
                                if (timeOutIndex < timeOuts.size - 1) {
                                    timeOutIndex++
                                    timeOutMillis = timeOuts[timeOutIndex].first
                                }
                                showLockedOut()
                            }
                            tryCount++
                            val pref: SharedPreferences =
                                getSharedPreferences("tries", MODE_PRIVATE)
                            // Persisting the count, the time and the index lets onCreate restore a
                            // running lock-out after a restart.
                            pref.edit().putInt("tries", tryCount).putLong("time", lockTime).putInt(
                                "numberOfTimeOuts",
                                timeOutIndex
                            ).apply()
                        }
                        // Runs on the locking try as well, so the wrong-passcode snackbar and
                        // shake appear together with the lock message.
                        showPasscodeWrong()
                    }
                }

                10 -> {
                    // Rejects a new passcode equal to the stored one and keeps the mode at 10.
                    if (passcodeChecker.hasStoredPasscode() && passcodeChecker.matchesStored(
                            passcode
                        )
                    ) {
                        AppSnackbar.fromText(getString(StringIds.same_password_error))
                            .show(passCodeContainer)
                        return
                    } else {
                        // Keeps the first entry and switches the screen to the confirmation step.
                        firstPasscode = passcode
                        mode = 11
                        updateStateForType(mode)
                    }
                }

                11 -> {
                    // Only a matching confirmation saves the passcode. It also clears the session
                    // and finishes with the launching intent as the result.
                    if (passcode == firstPasscode) {
                        hideSoftKeyboard()
                        passcodeChecker.savePasscode(passcode)
                        SessionManager.instance.clearSession()
                        setResult(RESULT_OK, buildResultIntent())
                        finish()
                    } else {
                        // On a mismatch, both entries must be typed again, starting from mode 10.
                        firstPasscode = null
                        showPasscodeNotSame()
                        mode = 10
                        updateStateForType(mode)
                    }
                }

                // Wrong tries while changing the passcode count toward the lock-out
                12 -> {
                    // Same check and lock-out rules as mode 120. The only difference is that
                    // updateStateForType(12) showed change-password texts before this step.
                    if (passcodeChecker.matchesStored(passcode)) {
                        mode = 10
                        updateStateForType(mode)
                        tryCount = 0
                        val pref: SharedPreferences = getSharedPreferences("tries", MODE_PRIVATE)
                        pref.edit().putInt("tries", tryCount).apply()
                    } else {
                        if (tryCount == maxTries) {
                            lockTime = System.currentTimeMillis()
                            if (timeOutIndex < timeOuts.size - 1) {
                                timeOutIndex++
                                timeOutMillis = timeOuts[timeOutIndex].first
                            }
                            showLockedOut()
                        }
                        tryCount++
                        val pref: SharedPreferences = getSharedPreferences("tries", MODE_PRIVATE)
                        pref.edit().putInt("tries", tryCount).putLong("time", lockTime).putInt(
                            "numberOfTimeOuts",
                            timeOutIndex
                        ).apply()
                        showPasscodeWrong()
                    }
                }

                13 -> if (passcodeChecker.matchesStored(
                        passcode
                    )
                ) {
                    // When FingerprintHelper.isAvailable() is true, a correct passcode does not
                    // unlock. Instead, an expiry banner is shown and the user must set a new
                    // passcode.
                    if (FingerprintHelper.isAvailable()) {
                        showPasswordExpired()
                        mode = 10
                        updateStateForType(mode)
                    } else {
                        // A successful unlock resets the try count and the table index and stores
                        // both values. lockTime is not rewritten.
                        setResult(RESULT_OK, buildResultIntent())
                        tryCount = 0
                        timeOutIndex = 0
                        SessionManager.instance.clearSession()
                        val pref: SharedPreferences = getSharedPreferences("tries", MODE_PRIVATE)
                        pref.edit().putInt("tries", tryCount).putInt(
                            "numberOfTimeOuts",
                            timeOutIndex
                        ).apply()
                        finish()
                    }
                } else {
                    if (tryCount == maxTries) {
                        lockTime = System.currentTimeMillis()
                        if (timeOutIndex < timeOuts.size - 1) {
                            timeOutIndex++
                            timeOutMillis = timeOuts[timeOutIndex].first
                        }
                        showLockedOut()
                    }
                    tryCount++
                    val pref: SharedPreferences = getSharedPreferences("tries", MODE_PRIVATE)
                    pref.edit().putInt("tries", tryCount).putInt(
                        "numberOfTimeOuts",
                        timeOutIndex
                    ).putLong("time", lockTime).apply()
                    showPasscodeWrong()
                }
            }
        } else {
            // Shown while a lock-out is still running. The try count is not touched, and the input
            // is still cleared below.
            AppSnackbar.fromText(getString(StringIds.passcode_wrong_wait_holder))
                .show(passCodeContainer)
        }
        clearPasscodeInput()
    }

    /**
     * Same snackbar offset and shake as showPasscodeNotSame, with the wrong-passcode message.
     */
    fun showPasscodeWrong() {
        AppSnackbar.fromText(getString(StringIds.passcode_wrong))
            .setOffset(getActionBarHeight() - (getActionBarHeight() / 4))
            .show(passCodeContainer)
        runOnUiThread(object : Thread() {
            override fun run() {
                val shake = AnimationUtils.loadAnimation(
                    this@StrongAppLockActivity, AnimIds.shake
                )
                findViewById<View>(ViewIds.ll_applock).startAnimation(shake)
            }
        })
    }

    fun showLockedOut() {
        // The countdown length is whatever is left of the current wait. For example, with
        // timeOutMillis 300000 and lockTime 100 s in the past, it is 200000 ms.
        messageView!!.setText(StringIds.too_much_wrong_pass_app_locked)
        lockMsgView!!.visibility = View.VISIBLE
        val timeLeft = timeOutMillis - (System.currentTimeMillis() - lockTime)
        startLockTimer(timeLeft)
    }

    /**
     * Returns the platform content root of this activity's window.
     */
    override val contentRootView: View?
        get() = findViewById(android.R.id.content)

    fun updateStateForType(type: Int) {
        // Operator precedence groups this as (type is neither 13 nor 120) OR (no weak biometric or
        // device credential is available). The fingerprint button is therefore kept only for the
        // two unlock-style modes on a capable device.
        if (type != 13 && type != 120 || BiometricManager.from(this)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            != BiometricManager.BIOMETRIC_SUCCESS
        ) {
            fingerprintButton!!.visibility = View.GONE
        } else if (AppConfig.isCrashReportingEnabled()) {
            if (BuildConfig.FingerprintLockType.BOTH.value == UserInfo.fingerprintLockType) {
                passcodeTitleView!!.visibility = View.VISIBLE
                passcodeLayout!!.visibility = View.VISIBLE
                confirmButton!!.visibility = View.VISIBLE
            }
        } else if (BuildConfig.LockType.ONLY_PASS.value == UserInfo.lockType) {
            fingerprintButton!!.visibility = View.GONE
            passcodeTitleView!!.visibility = View.VISIBLE
            passcodeLayout!!.visibility = View.VISIBLE
            confirmButton!!.visibility = View.VISIBLE
        } else if (BuildConfig.LockType.ONLY_FINGERPRINT.value == UserInfo.lockType) {
            fingerprintButton!!.visibility = View.VISIBLE
            forceChangeHintView!!.visibility = View.GONE
            passcodeTitleView!!.visibility = View.GONE
            passcodeLayout!!.visibility = View.GONE
            confirmButton!!.visibility = View.GONE
        } else if (BuildConfig.LockType.ANY.value == UserInfo.lockType) {
            fingerprintButton!!.visibility = View.VISIBLE
            passcodeTitleView!!.visibility = View.VISIBLE
            passcodeLayout!!.visibility = View.VISIBLE
            confirmButton!!.visibility = View.VISIBLE
        }


        // Runs after the visibility stage, so the mode-specific lines below can override the
        // visibility chosen above.
        when (type) {
            // Enter a new passcode
            10 -> {
                // The texts depend on the context: an explicit change (changingPassword),
                // replacing an existing passcode, or creating the first one.
                if (changingPassword) {
                    messageView!!.setText(StringIds.change_password)
                    passcodeTitleView!!.setText(StringIds.enter_new_passcode)
                    strengthTitleView!!.visibility = View.VISIBLE
                } else if (passcodeChecker.hasStoredPasscode() && !UserInfo.isNewPassword) {
                    messageView!!.setText(StringIds.lock_msg_welcome)
                    passcodeTitleView!!.setText(StringIds.enter_new_passcode)
                } else {
                    passcodeTitleView!!.setText(StringIds.enter_passcode)
                    messageView!!.setText(StringIds.lock_msg_welcome)
                }
                forceChangeHintView?.visibility = View.GONE
                descLayout!!.visibility = View.VISIBLE
                // The strength rules are shown only in mode 10, where the TextWatcher also checks
                // them.
                strengthTitleView!!.visibility = View.VISIBLE
                // The fingerprint button is hidden while a new passcode is being chosen. The first
                // stage has already hidden it for this mode.
                fingerprintButton!!.visibility = View.GONE
            }

            // Re-enter the new passcode
            11 -> {
                if (changingPassword) {
                    messageView!!.setText(StringIds.change_password)
                    passcodeTitleView!!.setText(StringIds.reenter_new_passcode)
                } else if (passcodeChecker.hasStoredPasscode() && !UserInfo.isNewPassword) {
                    messageView!!.setText(StringIds.lock_msg_welcome)
                    passcodeTitleView!!.setText(StringIds.reenter_new_passcode)
                } else {
                    passcodeTitleView!!.setText(StringIds.reenter_passcode)
                    messageView!!.setText(StringIds.lock_msg_welcome)
                }
                forceChangeHintView!!.visibility = View.GONE
                // The strength rules and description are hidden in mode 11, because the watcher
                // enables confirm on any non-empty entry in this mode.
                descLayout!!.visibility = View.GONE
                strengthTitleView!!.visibility = View.GONE
                fingerprintButton!!.visibility = View.GONE
            }

            // Unlock with the current passcode
            13 -> {
                // Mode 13 leaves the fingerprint button as the first stage set it.
                messageView!!.setText(StringIds.lock_msg_welcome)
                passcodeTitleView!!.setText(StringIds.enter_passcode)
                descLayout!!.visibility = View.GONE
                strengthTitleView!!.visibility = View.GONE
                forceChangeHintView!!.visibility = View.GONE
            }

            // Current passcode before a forced change
            120 -> {
                messageView!!.setText(StringIds.lock_msg_welcome)
                passcodeTitleView!!.setText(StringIds.enter_your_current_passcode)
                descLayout!!.visibility = View.GONE
                strengthTitleView!!.visibility = View.GONE
                // Only mode 120 shows the hint that a change of passcode is required.
                forceChangeHintView!!.visibility = View.VISIBLE
            }

            // Current passcode before a user-requested change
            12 -> {
                messageView!!.setText(StringIds.change_password)
                passcodeTitleView!!.setText(StringIds.enter_your_current_passcode)
                descLayout!!.visibility = View.GONE
                strengthTitleView!!.visibility = View.GONE
                forceChangeHintView!!.visibility = View.GONE
                // Marks the rest of the flow as a user-requested change for the texts in modes 10
                // and 11.
                changingPassword = true
            }
        }

    }

    /**
     * Starts a biometric unlock without a tap, but only when the config flag is false, the mode is
     * 13 or 120, a weak biometric or device credential is available, and the lock type allows
     * fingerprint.
     */
    fun autoStartFingerprint() {
        if (!AppConfig.isCrashReportingEnabled())
            if (mode == 13 || mode == 120) {
                val biometricManager = BiometricManager.from(this)
                val canBiometric = biometricManager
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                if (canBiometric == BiometricManager.BIOMETRIC_SUCCESS) {
                    if (BuildConfig.LockType.ANY.value == UserInfo.lockType || BuildConfig.LockType.ONLY_FINGERPRINT.value == UserInfo.lockType) sendUserAuthInput(UserAuthInput(UserAuthInput.Action.UNLOCK))
                }
            }
    }

    override fun onBackPressed() {
        // A first-time setup (initialType 10) needs two back presses within 2000 ms to cancel. Any
        // other mode cancels on the first press.
        if (initialType == 10) {
            if (backPressConfirmed) {
                setResult(RESULT_CANCELED)
                finish()
            } else {
                backPressConfirmed = true
                Toast.makeText(
                    this,
                    StringIds.passcode_back_double_tap_confirm_message,
                    Toast.LENGTH_SHORT
                ).show()
                // Handler() binds to the looper of the calling thread, here the main thread, so
                // the reset runs on the UI thread.
                Handler().postDelayed({ this.clearBackConfirm() }, 2000)
            }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Views must be bound before updateStateForType and showLockedOut run, because both
     * dereference them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_app_lock)
        passCodeContainer = findViewById(ViewIds.passCode_container)
        enableEdgeToEdge(passCodeContainer as View)

        messageView = findViewById(ViewIds.tv_message)
        passcodeInput = findViewById(ViewIds.passcode_et)
        forceChangeHintView = findViewById(ViewIds.force_change_pass_hint)
        findViewById<TextView>(ViewIds.tv_version).text = DeviceInfo.versionName();

        passcodeLayout = findViewById(ViewIds.passcode_layout)
        // The start icon acts as a clear button and is shown only while the field has text.
        passcodeLayout?.setStartIconOnClickListener { onPasscodeClearClick(it) }
        passcodeLayout?.setStartIconVisible(false)
        confirmButton = findViewById(ViewIds.btn_confirm_pass)
        confirmButton?.setOnClickListener { onConfirmClick(it) }
        passcodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                passcode = s.toString()
                passcodeLayout?.setStartIconVisible(passcode.isNotEmpty())

                // In mode 10, confirm is enabled only when every strength rule passes. In the
                // other modes, any non-empty text enables it.
                if (mode == 10) {
                    passStrength = passcodeChecker.checkStrength(passcode)
                    updateStrength(passStrength)
                } else {
                    confirmButton?.isEnabled = passcode.isNotEmpty()
                }
            }
        })

        fingerprintButton = findViewById(ViewIds.fingerprint_btn)
        // While the config flag is true, the fingerprint button gets no click handler.
        if (!AppConfig.isCrashReportingEnabled()) {
            fingerprintButton?.setOnClickListener { onFingerprintClick(it) }
        }
        passcodeTitleView = findViewById(ViewIds.passCode_title)
        descLayout = findViewById(ViewIds.conStrongPassDesc)
        strengthTitleView = findViewById(ViewIds.passcode_strength_title)

        lockMsgView = findViewById(ViewIds.tv_lock_msg)

        val extras: Bundle? = intent.extras
        if (extras != null) {
            // A missing "type" extra leaves mode at -1.
            mode = extras.getInt("type", -1)
            initialType = mode
        }

        // Restores the lock-out state written by onSubmitPasscode and handleUserAuthResult. With
        // no stored values, everything starts at 0, which means no lock-out.
        lockTime =
            getSharedPreferences("tries", MODE_PRIVATE).getLong("time", 0)
        tryCount =
            getSharedPreferences("tries", MODE_PRIVATE).getInt("tries", 0)
        timeOutIndex = getSharedPreferences("tries", MODE_PRIVATE).getInt("numberOfTimeOuts", 0)
        timeOutMillis = timeOuts[timeOutIndex].first

        overridePendingTransition(AnimIds.slide_up, AnimIds.nothing)


        // The mode layout is applied first, and then an unexpired lock-out shows its message and
        // countdown on top of it.
        updateStateForType(mode)
        // The same test as the gate in onSubmitPasscode, inverted. It is true while the stored
        // lock-out has time left.
        if (System.currentTimeMillis() - lockTime <= timeOutMillis) {
            showLockedOut()
        }
        // Runs even during a lock-out, because biometric unlock does not go through the try
        // counter.
        autoStartFingerprint()
    }

    override fun onPause() {
        super.onPause()
        // Only the countdown is stopped here. lockTimer keeps its reference so that onResume
        // restarts it.
        lockTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // While the scanning flag is set, the activity finishes on resume without setting a result
        // here.
        val isScanning = LockPrefs.instance.get(this, AppConfig.scanningQrKey()).value as Boolean
        if (isScanning) {
            finish()
        }
        // The remaining time is recomputed from lockTime, so time spent paused still counts toward
        // the lock-out.
        if (lockTimer != null) {
            lockTimer!!.cancel()
            startLockTimer(timeOutMillis - (System.currentTimeMillis() - lockTime))
        }
    }

    /**
     * Shows a 10-second banner telling the user the local passcode has expired. The callers then
     * switch to mode 10.
     */
    fun showPasswordExpired() {
        MessageBanner.instance.show(
            passCodeContainer,
            ColorIds.white,
            ColorIds.error_message,
            10_000,
            getString(StringIds.local_password_expire_message),
            android.view.Gravity.TOP,
            100,
        )
    }

    /**
     * Replaces lockTimer without cancelling a previous one. onResume cancels the old timer before
     * calling this.
     */
    fun startLockTimer(waitTime: Long) {
        lockTimer = LockTimer(waitTime, this)
        lockTimer!!.start()
    }


    /**
     * Ticks once per second, updating the lock message, and restores the mode layout when it
     * finishes.
     */
    private class LockTimer(millis: Long, private val activity: StrongAppLockActivity) :
        CountDownTimer(millis, 1000) {
        /**
         * Clearing lockTimer here stops onResume from restarting a finished countdown.
         */
        override fun onFinish() {
            activity.lockMsgView!!.visibility = View.GONE
            activity.lockTimer = null
            activity.updateStateForType(activity.mode)
        }

        /**
         * Substitutes the formatted time for "%s" in the message. For example, 90,000 ms left
         * gives "00:01:30".
         */
        override fun onTick(millisUntilFinished: Long) {
            activity.lockMsgView?.text =
                activity.getString(StringIds.lock_time_remaining)
                    .replace(
                        "%s",
                        activity.formatRemainingTime(
                            millisUntilFinished,
                            System.currentTimeMillis()
                        ),
                        false
                    )
        }
    }

    override fun onAuthFlowStep(errorMsg: Int) {
        // errorMsg is a string resource id, resolved here before being shown.
        AppSnackbar.fromText(getString(errorMsg)).show(passCodeContainer)
    }

    override fun handleUserAuthResult(verify: UserAuthResult) {
        // Answers that are unverified or for any action other than UNLOCK are ignored.
        if (!verify.isVerified || verify.action != UserAuthInput.Action.UNLOCK) return

        // Outside the fingerprint-only lock type, a verified biometric behaves like mode 13 when
        // FingerprintHelper.isAvailable() is true: a new passcode is required instead of
        // unlocking.
        if ((BuildConfig.LockType.ONLY_FINGERPRINT.value != UserInfo.lockType) && FingerprintHelper.isAvailable()) {
            showPasswordExpired()
            mode = 10
            updateStateForType(mode)
        } else {
            // Mirrors the successful-passcode path of mode 13: it resets and stores the try count
            // and table index, then finishes with RESULT_OK.
            setResult(RESULT_OK, buildResultIntent())
            tryCount = 0
            timeOutIndex = 0

            val pref: SharedPreferences = getSharedPreferences("tries", MODE_PRIVATE)
            pref.edit().putInt("tries", tryCount).putInt("numberOfTimeOuts", timeOutIndex).apply()
            finish()
        }
    }
}
