package unnamed

import android.util.Base64
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.domain.model.PaymentDestination.PaymentRowAttachment
import ir.dradevo.kilid.common.domain.model.PaymentRequest
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * The files attached to the rows of a payment request: fetches one from the server and hands its
 * content to the screen (PaymentOtpAction.GetDestinationRowAttachment), or the server's error.
 */
class DocumentViewModel(private val repository: PaymentRequestRepository) :
    BaseViewModel<ViewState, ViewEvent, Nothing>(ViewState.Idle) {

    fun loadAttachment(paymentRequest: PaymentRequest, attachment: PaymentRowAttachment) {
        val name = attachment.fileName ?: attachment.id?.toString() ?: return
        updateState(ViewState.Loading)
        viewModelScope.launch {
            repository.downloadAttachment(paymentRequest, name).collect { result ->
                updateState(ViewState.HideLoading)
                when (result) {
                    is RequestResult.Success -> {
                        val content = contentOf(result.data)
                        if (content != null) sendEvent(PaymentOtpAction.GetDestinationRowAttachment(attachment, content))
                        else updateState(ViewState.Failure(null))
                    }
                    is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
                }
            }
        }
    }

    /** The file's bytes, as the server sent them: a raw body, bytes, or text in Base64. */
    private fun contentOf(data: Any?): InputStream? = when (data) {
        is okhttp3.ResponseBody -> data.byteStream()
        is ByteArray -> ByteArrayInputStream(data)
        is String -> try {
            ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            null
        }
        else -> null
    }
}
