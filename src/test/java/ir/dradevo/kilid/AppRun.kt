package ir.dradevo.kilid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, run by hand (README: `mvn -q test -Dtest=AppRun`): the bank server stand-in on
 * a localhost port, the app from SplashActivity, and a PNG of each screen it reaches in
 * target/screens/ (not a test: surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @get:Rule val stub = StubServerRule()
    private val out = File(System.getProperty("kilid.screens", "target/screens")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun run() {
        val root = startApp { splash -> save(splash, "splash") }
        save(root, "first-screen")
    }

    private fun save(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }
}
