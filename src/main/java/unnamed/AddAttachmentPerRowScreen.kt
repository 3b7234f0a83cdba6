package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.PaymentDestination

/**
 * The attachment card: a title, a description, a horizontal row of attachment items and, when
 * showAttachmentDescription is true, the limits line.
 */
@Composable
fun AddAttachmentPerRow(
    showAttachmentDescription: Boolean,
    @StringRes title: Int,
    @StringRes description: Int,
    attachments: SnapshotStateList<PaymentDestination.PaymentRowAttachment?>,
    modifier: Modifier = Modifier,
    onCardClicked: (Int, PaymentDestination.PaymentRowAttachment?) -> Unit,
    onRemoveClicked: (Int, Int) -> Unit,
    selectedIndexButtonWidth: Dp = 100.dp,
) {
    Card(
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleAndDescription(title, description)
            AttachmentRows(attachments, onCardClicked, onRemoveClicked, selectedIndexButtonWidth = selectedIndexButtonWidth)
            if (showAttachmentDescription) {
                TitleAndDescriptionExtra()
            }
        }
    }
}

/**
 * Horizontal row of attachment items, laid out from the end. shouldRemove and the width are passed
 * unchanged to every item (shouldRemove is the items' readOnly).
 */
@Composable
fun AttachmentRows(
    attachments: SnapshotStateList<PaymentDestination.PaymentRowAttachment?>,
    onCardClicked: (Int, PaymentDestination.PaymentRowAttachment?) -> Unit,
    onRemoveClicked: (Int, Int) -> Unit,
    shouldRemove: Boolean? = false,
    selectedIndexButtonWidth: Dp = 100.dp,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(0.dp),
        reverseLayout = true,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every item has the same (null) content type.
        items(attachments.size, contentType = { null }) { index ->
            AddAttachmentCard(
                selectedIndexButtonWidth,
                shouldRemove,
                index,
                attachments[index],
                stringResource(StringIds.adding_attachment),
                onCardClicked,
                onRemoveClicked,
            )
        }
    }
}

/** The title in the accent colour, then the description 16 dp below it. */
@Composable
fun TitleAndDescription(@StringRes title: Int, @StringRes description: Int) {
    Text(
        text = stringResource(title),
        style = TextStyle(
            color = colorResource(ColorIds.accent_color),
            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
            textAlign = TextAlign.Start,
        ),
    )
    Text(
        text = stringResource(description),
        modifier = Modifier.padding(top = 16.dp),
        style = TextStyle(
            color = colorResource(AppColorIds.meshki),
            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
            textAlign = TextAlign.Start,
        ),
    )
}

/**
 * The limits line from UserInfo: the allowed file count, the size per file with ".0" stripped, and
 * the total file count. Missing limits show as zero.
 */
@Composable
fun TitleAndDescriptionExtra() {
    val maxSize = UserInfo.maxSizePerFile?.let { stripTrailingZero(it) } ?: "0"
    // toInt throws NumberFormatException when the stored text is not a plain integer; only null
    // falls back to 0.
    val allowedCount = UserInfo.numberOfAllowedFiles?.toInt() ?: 0
    val totalCount = UserInfo.totalNumberOfFiles?.toInt() ?: 0
    Text(
        text = stringResource(StringIds.attachment_description_extra, allowedCount, maxSize, totalCount),
        modifier = Modifier.padding(top = 0.dp),
        style = TextStyle(
            color = colorResource(AppColorIds.meshki),
            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
            textAlign = TextAlign.Start,
        ),
    )
}

/** Drops one trailing ".0": "2.0" gives "2", "2.5" stays. The text is never parsed. */
fun stripTrailingZero(maxSizePerFile: String): String =
    if (maxSizePerFile.endsWith(".0")) maxSizePerFile.substringBeforeLast(".0") else maxSizePerFile
