package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the bytes to attachmentCache/<fileName>.jpeg under the cache directory. It returns null if
 * that directory cannot be made; an existing file with the same name is returned as it is.
 */
fun createCacheFile(context: Context, byteArray: ByteArray, fileName: String): File? {
    val dir = File(context.cacheDir, "attachmentCache")
    if (!dir.exists() && !dir.mkdir()) return null
    val file = File(dir, "$fileName.jpeg")
    if (!file.exists()) {
        FileOutputStream(file).use { it.write(byteArray) }
    }
    return file
}

/** The whole JPEG is encoded into memory; quality is passed straight to Bitmap.compress. */
fun toJpegBytes(bitmap: Bitmap, quality: Int): ByteArray {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
    return out.toByteArray()
}

/**
 * Saves the camera's bitmap (the bundle's "camera_bitmap") at quality 100 in the attachment cache.
 * Returns null when the bundle holds no bitmap.
 */
fun Context.saveCameraBitmap(bundle: Bundle, name: String): File? {
    val bitmap = if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable("camera_bitmap", Bitmap::class.java)
    } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable("camera_bitmap") as Bitmap?
    }
    return bitmap?.let { createCacheFile(this, toJpegBytes(it, 100), name) }
}

/**
 * Copies the EXIF orientation of sourceFile to destFile; only a source that has the tag causes a
 * write. Returns false when either file cannot be read or written.
 */
fun copyExifOrientation(sourceFile: File, destFile: File): Boolean =
    try {
        val orientation = ExifInterface(sourceFile.absolutePath).getAttribute(ExifInterface.TAG_ORIENTATION)
        if (orientation != null) {
            val exif = ExifInterface(destFile.absolutePath)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation)
            exif.saveAttributes()
        }
        true
    } catch (e: IOException) {
        false
    }
