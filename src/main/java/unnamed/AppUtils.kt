/*
 * Stateless helpers in one Koin-aware singleton. They format dates, amounts, file sizes and digest
 * text, and handle Android tasks: copying to the clipboard, hiding the keyboard, looking up MIME
 * types and display names, and compressing images while blocking. Nullable formatters return an
 * empty string for null, and formatAmount and formatNumberString return their raw input when
 * parsing fails. Both size helpers round through roundTo, and formatAmount and formatNumberString
 * delegate to formatRial and formatWithCommas. md5Hex output has exactly the 47-character layout
 * that formatDigitsGroups cuts into four lines.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object AppUtils: KoinComponent {

    /**
     * Resolved from Koin only when the value is first read, so creating the object does not need
     * Koin to be started yet.
     */
    private val lazyService: Lazy<BuildConfig> =
        lazy { getKoin().get<BuildConfig>() }

    fun cacheDirectory(context: Context): File {
        return context.cacheDir
    }

    fun stripHttps(address: String): String {
        return address.removePrefix("https://").removeSuffix("/")
    }

    /**
     * Expects at least eight characters laid out as year, month and day, so 12345678 becomes
     * 1234/56/78; shorter input throws StringIndexOutOfBoundsException.
     */
    fun formatDate(date: String): String {
        val year = date.substring(0, 4)
        val month = date.substring(4, 6)
        val day = date.substring(6, 8)
        return "$year/$month/$day"
    }

    fun copyToClipboard(context: Context?, text: String?, stringId: Int) {
        if (context == null || text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text also serves as the clip label.
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
        // A stringId of 0 copies silently, with no toast.
        if (stringId != 0) Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show()
    }

    fun formatDateTime(dateTime: String?): String {
        if (dateTime == null) return ""
        val split = splitDateTime(dateTime)
        return "${split[0]} - ${split[1]}"
    }

    fun parseSizeMb(size: String?): Double {
        // Input is a byte count, so 1572864 / 1048576 gives 1.5; null gives 0.0, and non-numeric
        // text throws NumberFormatException.
        return roundTo(size?.toDouble()?.div(1024 * 1024) ?: 0.0, 1)
    }

    fun getFileSizeMb(context: Context, filePath: String, round: Boolean = true): Double {
        val file = File(filePath)
        // A missing path throws FileNotFoundException here; the stream is opened only to read
        // available() as the byte count.
        val fis = FileInputStream(file)
        val size = fis.available()
        fis.close()
        val rawMb = size.toDouble() / (1024 * 1024)
        return if (round) roundTo(rawMb, 1) else rawMb
    }

    /**
     * Holds two U+200E left-to-right mark characters.
     */
    var directionMark = "\u200E\u200E"

    val hexDigits = "0123456789abcdef".toCharArray()

    /**
     * Splits a colon-separated string into four lines of eleven characters,
     * with the colons replaced by spaces.
     */
    @JvmStatic
    fun formatDigitsGroups(digits: String?): String {
        // Non-empty input must be at least 47 characters long. md5Hex output (16 hex pairs and 15
        // colons) fits exactly, and the colons at indexes 11, 23 and 35 fall between groups and
        // are dropped.
        if (digits.isNullOrEmpty()) return ""

        // Each trimIndent block leaves its group followed by one newline, which gives four lines,
        // and every inner colon is widened to three spaces.
        return """
                ${digits.substring(0, 11).replace(":", "   ")}
                
                """.trimIndent() + """
                ${digits.substring(12, 23).replace(":", "   ")}
                
                """.trimIndent() + """
                ${digits.substring(24, 35).replace(":", "   ")}
                
                """.trimIndent() + digits.substring(36, 47).replace(":", "   ")
    }

    fun splitDateTime(date: String): Array<String> {
        val result = Array(2) { "" }
        // A six-character value gets the prefix 13 to make eight digits, so 345678 becomes
        // 1334/56/78.
        val dateString = if (date.length == 6) "13$date" else date
        val year = dateString.substring(0, 4)
        val month = dateString.substring(4, 6)
        val day = dateString.substring(6, 8)
        result[0] = "$year/$month/$day"
        // Tests the original length, so six-character input never gets a time. 123456789012 yields
        // 1234/56/78 and 90:12, while input of 9 to 11 characters throws
        // StringIndexOutOfBoundsException.
        if (date.length > 8) {
            val hour = dateString.substring(8, 10)
            val minute = dateString.substring(10, 12)
            result[1] = "$hour:$minute"
        } else {
            result[1] = ""
        }
        return result
    }

    @JvmStatic
    fun formatRial(decimal: BigDecimal?): String {
        return if (decimal == null) "" else run {
            // Default-locale symbols keep that locale's digit characters; only the grouping
            // separator is forced to a comma.
            val otherSymbols = DecimalFormatSymbols.getInstance()
            otherSymbols.groupingSeparator = ','
            otherSymbols.currencySymbol = " ریال"
            // The pattern has no fraction digits, so fractions round half-even; 1234567 gives "
            // 1,234,567" followed by the currency suffix, with the leading space kept.
            DecimalFormat(" ###,###" + otherSymbols.currencySymbol, otherSymbols).format(decimal)
        }
    }

    fun formatAmount(value: String?): String {
        return if (value == null) "" else run {
            var toValue = ""
            try {
                // Non-numeric text makes toBigDecimal throw, and the catch returns the input
                // unchanged, so 12a stays 12a.
                toValue = AppUtils.formatRial(value.toBigDecimal())
            } catch (e: Exception) {
                return value
            }
            return toValue
        }
    }

    fun formatNumberString(value: String?): String {
        return if (value == null) "" else run {
            var toValue = ""
            try {
                // Same fallback as formatAmount, but without the currency suffix.
                toValue = AppUtils.formatWithCommas(value.toBigDecimal())
            } catch (e: Exception) {
                return value
            }
            return toValue
        }
    }

    fun formatWithCommas(decimal: BigDecimal): String {
        // Locale.US fixes ASCII digits, and 1234.5 rounds half-even to 1,234.
        val otherSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        otherSymbols.groupingSeparator = ','
        return DecimalFormat("###,###", otherSymbols).format(decimal)
    }

    fun toEnglishDigits(number: String): String {
        val charArray = number.toCharArray()
        val sb = StringBuilder()
        // isDigit accepts any Unicode decimal digit and getNumericValue maps it to 0-9, so ۱۲٫۵
        // becomes 12.5.
        charArray.forEach { char ->
            sb.append(
                if (Character.isDigit(char))
                    Character.getNumericValue(char).toString()
                else if (char == '٫')
                    "."
                else
                    char.toString()
            )
        }
        return sb.toString()
    }

    fun compressImage(context: Context, imageFile: File): File {
        // runBlocking blocks the calling thread until compression ends; the async and await pair
        // inside adds no concurrency.
        return runBlocking {
            async {
                val compressedFile = Compressor.compress(
                    context = context,
                    imageFile = imageFile
                ) {
                    // Output limits are a 200x256 resolution, JPEG at quality 100 and a size cap
                    // of 1048576 bytes (1 MiB).
                    resolution(200, 256)
                    quality(100)
                    format(Bitmap.CompressFormat.JPEG)
                    size(1048576)
                }
                compressedFile
            }.await()
        }
    }

    fun copyToClipboardWithMessage(context: Context?, text: String?, message: String?) {
        if (context == null || text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(text, text)
        clipboard.setPrimaryClip(clip)
        // A null message copies without a toast.
        if (message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * content URIs ask the ContentResolver; any other scheme is guessed from the lowercased URL
     * extension and may give null.
     */
    fun getMimeType(uri: Uri, context: Context): String? = when (uri.scheme) {
        "content" -> context.contentResolver.getType(uri)
        else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault())
        )
    }

    fun getFileName(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // use closes the cursor. A null cursor, a missing column or an empty result falls
            // through to the path fallback.
            context.contentResolver.query(uri, null, null, null, null)
                ?.use { cursor ->
                    val nameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameColumnIndex != -1 && cursor.moveToFirst())
                        return cursor.getString(nameColumnIndex)
                }
        }
        // Falls back to the last path segment when no display name is available
        return uri.path?.let(::File)?.name
    }

    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun roundTo(value: Double, decimals: Int): Double {
        return String.format(Locale.ENGLISH, "%.${decimals}f", value).toDouble()
    }

    /** Returns the MD5 digest of the key as colon-separated hex bytes. */
    @JvmStatic
    fun md5Hex(key: String): String {
        var m = 0
        var messageDigest = ByteArray(0)
        // If MD5 is unavailable, the error is logged and the empty digest yields an empty string.
        try {
            val update: MessageDigest = MessageDigest.getInstance("MD5")
            update.update(key.toByteArray())
            messageDigest = update.digest()
        } catch (e: NoSuchAlgorithmException) {
            ErrorLogger.logError(e)
        }
        val hexString = StringBuilder(messageDigest.size * 2)
        while (m < messageDigest.size) {
            // Values below 16 get a leading zero so each byte shows two hex digits, so 0x0A
            // becomes 0a.
            if (((messageDigest[m].toInt() and 255) < 16)) {
                hexString.append("0")
            }
            hexString.append((messageDigest[m].toInt() and 255).toString(16))
            // Colons go only between bytes, which gives 47 characters for the 16-byte digest.
            if (m < messageDigest.size - 1) {
                hexString.append(":")
            }
            m++
        }
        return hexString.toString()
    }

    @JvmStatic
    fun dumpFields(obj: Any): String {
        val clazz: Class<*> = obj.javaClass
        val sb = StringBuilder()
        try {
            // declaredFields covers only the runtime class, not its superclasses; an exception
            // stops the loop but keeps the lines already written.
            for (field in clazz.declaredFields) {
                field.isAccessible = true
                sb.append(field.name).append("=").append(field[obj]).append("\n")
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        sb.append("\n")
        return sb.toString()
    }
}
