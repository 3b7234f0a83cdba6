package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileNotFoundException

/**
 * Downloads and installs a new version for the update dialog. The download is kept here between
 * the two steps, so the dialog only asks for it to be installed.
 */
class UpdateViewModel(private val client: OkHttpClient) : ViewModel() {

    private var downloadedApk: File? = null

    fun downloadUpdate(url: String, cacheDir: File, listener: UpdateDownloader.DownloadListener) {
        downloadedApk = null
        UpdateDownloader(null, listener, client).download(url, cacheDir) { apk -> downloadedApk = apk }
    }

    fun installUpdate(context: Context, listener: UpdateDownloader.DownloadListener) {
        val apk = downloadedApk
        if (apk == null || !apk.exists()) {
            listener.onDownloadFailed(FileNotFoundException("No downloaded update to install"))
            return
        }
        try {
            UpdateDownloader.install(context, apk)
            listener.onCompleted()
        } catch (e: Exception) {
            listener.onDownloadFailed(e)
        }
    }
}
