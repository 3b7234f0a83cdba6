package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ir.dradevo.kilid.common.domain.model.PaymentDestination

/**
 * One attachment card: the attachment's thumbnail, with a remove button unless readOnly, or an
 * "add attachment" prompt when attachment is null. A tap reports the index and the attachment
 * (which may be null).
 */
@Composable
fun AddAttachmentCard(
    width: Dp = 100.dp,
    readOnly: Boolean? = false,
    index: Int,
    attachment: PaymentDestination.PaymentRowAttachment?,
    attachmentIconSubTitle: String,
    onCardClicked: (Int, PaymentDestination.PaymentRowAttachment?) -> Unit,
    onRemoveClicked: (Int, Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Card(
            modifier = Modifier.size(width).clickable { onCardClicked(index, attachment) },
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(Colors.background)),
            border = BorderStroke(1.dp, colorResource(Colors.secondary_gray)),
        ) {
            if (attachment == null) {
                AddAttachmentColumn(attachmentIconSubTitle)
            } else {
                Box(contentAlignment = Alignment.TopStart) {
                    ShowAttachmentBox(index, attachment, onRemoveClicked)
                    // The remove button is only shown when the card is not read-only. A missing id
                    // is reported as -1.
                    if (readOnly == false) {
                        RemoveIconButton(
                            modifier = Modifier.size(35.dp).align(Alignment.TopEnd).padding(4.dp),
                            onClick = { onRemoveClicked(index, attachment.id ?: -1) },
                        )
                    }
                }
            }
        }
    }
}

/** Prompt shown in an empty card: the attach icon, a 10 dp gap, then the subtitle in 12 sp. */
@Composable
fun AddAttachmentColumn(attachmentIconSubTitle: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(Drawables.ic_attach_file_black_28dp),
            contentDescription = stringResource(Strings.adding_attachment),
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = attachmentIconSubTitle,
            style = TextStyle(
                color = colorResource(Colors.greyish_2),
                fontSize = 12.sp,
                fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * The attachment's image centred in a padded box: a PDF shows the PDF icon; other types the
 * cached file, else the attachment's path, else a placeholder chosen by type.
 */
@Composable
fun ShowAttachmentBox(
    index: Int,
    attachment: PaymentDestination.PaymentRowAttachment?,
    onRemoveClicked: (Int, Int) -> Unit,
) {
    val context = LocalContext.current
    // Padding is 24 for a PDF and 30 for other attachments with neither path nor cache, else 0.
    val padding by rememberUpdatedState(
        if (attachment != null && attachment.ifPadding()) {
            if (attachment.isPDF) 24.dp else 30.dp
        } else 0.dp
    )
    val model: Any = if (attachment?.type == "application/pdf" || attachment?.type == "pdf") {
        Drawables.ic_pdf
    } else {
        AttachmentFileStore.INSTANCE.getAttachmentPath(context, attachment, null)
            ?: attachment?.path
            ?: attachment?.type?.let { if (it == "image") Drawables.ic_placeholder_attachment else Drawables.ic_error }
            ?: ""
    }
    Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
        AsyncImage(
            model = model,
            contentDescription = "image",
            modifier = Modifier.align(Alignment.Center),
            error = painterResource(Drawables.ic_error),
        )
    }
}
