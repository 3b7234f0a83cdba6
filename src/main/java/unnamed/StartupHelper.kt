package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp
import ir.dradevo.kilid.app.BaseApplication

/** Start-up work that BaseApplication runs under the English locale. */
object StartupHelper {

    /** Initialises Firebase from the app's resources (google_app_id and the others). */
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }

    /** Fetches the push token, which registerToken hands on to the server. */
    @JvmStatic
    fun start(context: Context) {
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            (context.applicationContext as BaseApplication).refreshFcmToken()
        }
    }
}
