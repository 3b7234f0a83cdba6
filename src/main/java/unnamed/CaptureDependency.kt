package unnamed

import android.content.Context
import java.io.File

/** Where CaptureVideoFragment records: a new file in the app's cache for each video. */
class CaptureDependency(private val context: Context) {
    fun newVideoFile(): File = File(context.cacheDir, "challenge-${System.currentTimeMillis()}.mp4")
}
