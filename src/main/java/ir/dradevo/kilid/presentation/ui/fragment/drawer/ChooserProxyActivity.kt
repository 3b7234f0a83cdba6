package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class ChooserProxyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var uri = intent.data
        if(uri == null) {
            val uriString = intent.getStringExtra("uri_string")
            if(uriString != null) {
                uri = Uri.parse(uriString)
            }
        }

        // With no URI from either source there is nothing to open, so the activity closes at once.
        if (uri == null) {
            finish()
            return
        }

        var mimeType = intent.getStringExtra("mime") ?: contentResolver.getType(uri)
        if (mimeType == null) {
            mimeType = "*/*"
        }

        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 1. Force permission to all apps that can handle this Intent
        val resInfoList = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // Each package returned by queryIntentActivities with MATCH_DEFAULT_ONLY gets an explicit
        // read grant, in addition to the flag carried by the intent itself.
        for (resolveInfo in resInfoList) {
            grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 2. Create Chooser
        val chooser = Intent.createChooser(viewIntent, "Open file with").apply {
            // Pass permission to the chooser intent too
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        try {
            startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "برنامه ای برای باز کردن فایل پیدا نشد", Toast.LENGTH_SHORT).show()
        }

        finish()
    }

    override fun onPause() {
        super.onPause()
        // Close immediately after the chooser is launched
        finish()
    }
}
