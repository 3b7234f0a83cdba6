package unnamed

import android.view.View

/** Runs action on each click of the view. */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** The string's UTF-8 bytes, as a WebView post body takes them. */
fun String.toBytes(): ByteArray = toByteArray(Charsets.UTF_8)
