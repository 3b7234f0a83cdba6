package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a card number in groups of four, "5047-0610-3415-8267". With mask, a full 16-digit number
 * is shown with its middle hidden, "5047-06**-****-8267"; a number that already holds '*' (a
 * favorite as the server sends it) is shown as it is.
 */
class CardVisualTransformation(private val mask: Boolean) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val original = text.text
        if (mask && (original.contains('*') || original.length == 16)) {
            val shown = if (original.contains('*')) original else splitPanAndMask(original)
            return TransformedText(AnnotatedString(shown), object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int =
                    if (offset >= original.length) shown.length else minOf(offset, shown.length)

                override fun transformedToOriginal(offset: Int): Int = minOf(offset, original.length)
            })
        }
        val grouped = original.chunked(4).joinToString("-")
        return TransformedText(AnnotatedString(grouped), object : OffsetMapping {
            // A separator follows every fourth character, so offset n moves right by the number
            // of full groups before it.
            override fun originalToTransformed(offset: Int): Int =
                offset + (if (offset == 0) 0 else (offset - 1) / 4)

            override fun transformedToOriginal(offset: Int): Int =
                minOf(offset - offset / 5, original.length)
        })
    }
}
