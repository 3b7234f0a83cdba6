package unnamed

import android.content.Context

/** Files the app caches (attachments, images); clear empties the cache folder. */
class Cache {
    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
