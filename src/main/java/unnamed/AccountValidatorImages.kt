package unnamed

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ir.dradevo.kilid.common.domain.model.ResponseError

/**
 * Loads the picture at [url] into [target] and tells [callback] how it went. [placeholderRes]
 * is shown meanwhile; -1 (or 0) shows nothing. Returns the loader, so the caller can cancel
 * the request for [target] when it goes away.
 */
fun AccountValidator.validateDepositOwner(
    url: String?,
    target: ImageView,
    callback: DepositOwnerCallback<Void?>,
    placeholderRes: Int,
): Picasso {
    val picasso = Picasso.get()
    if (url.isNullOrEmpty()) {
        callback.onError(ResponseError("No picture to show"))
        return picasso
    }
    val request = picasso.load(url)
    if (placeholderRes > 0) request.placeholder(placeholderRes)
    request.into(target, object : Callback {
        override fun onSuccess() {
            callback.onSuccess(null)
        }

        override fun onError(e: Exception) {
            callback.onError(ResponseError(e, true))
        }
    })
    return picasso
}
