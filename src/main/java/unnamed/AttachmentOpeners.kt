package unnamed

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import ir.dradevo.kilid.presentation.ui.activity.ImageViewerActivity
import ir.dradevo.kilid.presentation.ui.fragment.drawer.ChooserProxyActivity
import java.io.File

/** Shows the image file at path in the app's image viewer. */
fun Fragment.openImage(path: String) {
    ImageViewerActivity.openLocalImage(requireContext(), path)
}

/**
 * Offers the PDF file at path to the apps that can show it, through the app's FileProvider (which
 * grants them read access).
 */
fun Fragment.openPdf(path: String) {
    val context = requireContext()
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", File(path))
    startActivity(
        Intent(context, ChooserProxyActivity::class.java)
            .setData(uri)
            .putExtra("mime", "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    )
}
