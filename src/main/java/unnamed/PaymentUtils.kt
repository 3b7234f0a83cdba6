package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.icu.util.ULocale
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.app.BaseApplication
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.PaymentDestination
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.TransferTypeCode
import ir.dradevo.kilid.lock.StrongAppLockActivity
import java.math.BigDecimal
import java.text.ParseException
import java.util.Date
import java.util.Locale

/** Helpers shared by the payment, account and registration screens. */
object PaymentUtils {

    /** The installed app's version name, as the manifest gives it. */
    @JvmStatic
    fun getVersionName(): String = DeviceInfo.versionName()

    /**
     * Opens the app-lock screen (StrongAppLockActivity); the caller puts its mode under "type"
     * (12: change the passcode) and the text to show under "message".
     */
    @JvmStatic
    fun passcodeIntent(context: Context): Intent =
        Intent(context, StrongAppLockActivity::class.java)

    /** The update dialog's title: "update" with the app's name. */
    @JvmStatic
    fun getTitleText(): String {
        val context = BaseApplication.getContext()
        return context.getString(R.string.update_dialog_title, context.getString(R.string.app_name))
    }

    /** Opens the sign screen (StrongAppLockActivity), which sends the activation SMS. */
    @JvmStatic
    fun createSmsIntent(context: Context): Intent =
        Intent(context, StrongAppLockActivity::class.java)

    /** The current date and time as shown to the user (Persian calendar). */
    @JvmStatic
    fun getNowText(context: Context?): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm", ULocale("fa_IR@calendar=persian;numbers=latn"))
            .format(Date())

    /** An IBAN: 24 digits, with or without the leading "IR"; spaces are allowed. */
    @JvmStatic
    fun isIban(number: String?): Boolean {
        val digits = number?.replace(" ", "")?.uppercase()?.removePrefix("IR") ?: return false
        return digits.length == 24 && digits.all { it in '0'..'9' }
    }

    /** A deposit number of this bank, as AppConfig's account-number pattern gives it. */
    @JvmStatic
    fun isDepositNumber(number: String?): Boolean =
        number != null && Regex(AppConfig.getInstance().accountNumberPattern).matches(number.trim())

    /** Copies the text (when there is one) and shows the message as a toast. */
    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?, message: String) {
        if (context == null || text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The bitmap made to fit in maxSize: with conserveRatio both sides shrink by the same factor
     * until the longer one fits; without it each side is cut to maxSize on its own. A bitmap that
     * already fits comes back as it is.
     */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, maxSize: Float, conserveRatio: Boolean): Bitmap {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        if (width <= maxSize && height <= maxSize) return bitmap
        val (newWidth, newHeight) = if (conserveRatio) {
            val scale = maxSize / maxOf(width, height)
            width * scale to height * scale
        } else {
            minOf(width, maxSize) to minOf(height, maxSize)
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth.toInt().coerceAtLeast(1), newHeight.toInt().coerceAtLeast(1), true)
    }

    /**
     * A Gregorian date (yyyy-MM-dd, a time after it is ignored) as a Persian date (yyyy/MM/dd);
     * text in another form comes back unchanged.
     */
    @JvmStatic
    fun toPersianDate(date: String): String {
        val parsed = try {
            java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(date.take(10))
        } catch (e: ParseException) {
            null
        } ?: return date
        return SimpleDateFormat("yyyy/MM/dd", ULocale("fa_IR@calendar=persian;numbers=latn"))
            .format(parsed)
    }
    /** A card number: 16 digits, spaces and dashes aside. */
    @JvmStatic
    fun isCardNumber(number: String?): Boolean {
        val digits = number?.replace(" ", "")?.replace("-", "") ?: return false
        return digits.length == 16 && digits.all { it in '0'..'9' }
    }

    /** A card issued by this bank (central-bank code 016, AppConfig.getBankLogo), known by its first six digits. */
    @JvmStatic
    fun isOwnBankCard(number: String?): Boolean =
        isCardNumber(number) && BankLogoResolver.findBankByNumber(number!!.replace(" ", "").replace("-", ""))?.code == "016"

    /** The IBAN in its checked form: "IR" and 24 digits, without spaces. */
    @JvmStatic
    fun toIban(number: String?): String = "IR" + (number ?: "").replace(" ", "").uppercase().removePrefix("IR")

    /** The IBAN as shown to the user: "IR" and its digits in groups of four. */
    @JvmStatic
    fun getIBANFormat(number: String?): String = toIban(number).chunked(4).joinToString(" ")

    /** A date stored without separators as shown to the user: "14020507" gives "1402/05/07"; other text comes back unchanged. */
    @JvmStatic
    fun formatDate(date: String?): String = when {
        date == null -> ""
        date.length == 8 && date.all { it.isDigit() } -> "${date.substring(0, 4)}/${date.substring(4, 6)}/${date.substring(6)}"
        else -> date
    }

    /** An amount in Rials as shown to the user, with grouped digits: 1500000 gives "1,500,000 ریال". */
    @JvmStatic
    fun formatAmount(amount: BigDecimal?): String = AppUtils.formatRial(amount)

    /** Copies the text (when there is one) and shows the message resource as a toast. */
    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?, @StringRes message: Int) {
        if (context == null) return
        copyToClipboard(context, text, context.getString(message))
    }

    /** An IBAN whose check digits are right ("IR" and 24 digits, or the 24 digits alone). */
    @JvmStatic
    fun isValidAccount(number: String?): Boolean = isIban(number) && IbanChecker.isValid(toIban(number))

    /** The three-digit central-bank code as BankLogoResolver takes it, e.g. " 017" gives "017". */
    @JvmStatic
    fun toBankCode(code: String?): String = (code ?: "").trim().padStart(3, '0')

    /**
     * The time of a date-time the server sent ("2024-05-01T14:30:00" or "14020507 1430"), as
     * "14:30"; text without a time gives "".
     */
    @JvmStatic
    fun formatTime(dateTime: String?): String {
        val time = dateTime?.trim()?.substringAfter('T', dateTime.trim().substringAfter(' ', ""))?.filter { it.isDigit() } ?: return ""
        return if (time.length >= 4) "${time.substring(0, 2)}:${time.substring(2, 4)}" else ""
    }

    /** The same for an amount the server sent as text; text that is not a number comes back unchanged. */
    @JvmStatic
    fun formatAmount(amount: String?): String = AppUtils.formatAmount(amount)

    /**
     * The server address of a payment request's attachment (the deposit's request attachments, as
     * ApiService.getPaymentRequestAttachment reads them), or null without a request or attachment.
     */
    @JvmStatic
    fun resolveAttachmentPath(account: Account, request: PaymentRequest?, nationalId: String?): String? {
        val attachment = request?.attachment?.takeIf { it.isNotBlank() } ?: return null
        val deposit = request.source ?: account.accountNo
        return NetworkModule.baseUrl() + "${nationalId.orEmpty()}/deposits/$deposit/requests/${request.id.orEmpty()}/destinations/attachments/$attachment"
    }

    /**
     * Loads the picture at path into target, scaled to size pixels wide (0: as it is), and tells
     * callback how it went.
     */
    @JvmStatic
    fun loadImage(path: String?, target: ImageView, callback: Callback, size: Int) {
        val request = Picasso.get().load(path)
        if (size > 0) request.resize(size, 0).onlyScaleDown()
        request.into(target, callback)
    }

    /** A request's note as shown: without the blank space around it. */
    @JvmStatic
    fun formatNote(note: String?): String = note?.trim().orEmpty()

    /** A destination's description as shown; null for bills and for no description ("" or "-"). */
    @JvmStatic
    fun buildDescription(destination: PaymentDestination): CharSequence? {
        val description = destination.description?.trim()
        if (destination.transferTypeCode == TransferTypeCode.BILL) return null
        return description?.takeIf { it.isNotEmpty() && it != "-" }
    }
}
