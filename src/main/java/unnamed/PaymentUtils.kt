package unnamed

import ir.dradevo.kilid.app.BaseApplication

/** Helpers shared by the payment, account and registration screens. */
object PaymentUtils {

    /** The installed app's version name, as the manifest gives it. */
    @JvmStatic
    fun getVersionName(): String? {
        val context = BaseApplication.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Opens the app-lock screen (StrongAppLockActivity); the caller puts its mode under "type"
     * (12: change the passcode) and the text to show under "message".
     */
    @JvmStatic
    fun passcodeIntent(context: android.content.Context): android.content.Intent =
        android.content.Intent(context, ir.dradevo.kilid.lock.StrongAppLockActivity::class.java)

    /** The update dialog's title: "update" with the app's name. */
    @JvmStatic
    fun getTitleText(): String {
        val context = BaseApplication.getContext()
        return context.getString(R.string.update_dialog_title, context.getString(R.string.app_name))
    }
}
