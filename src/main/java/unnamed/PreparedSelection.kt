package unnamed

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue

class PreparedSelection(
    val currentValue: TextFieldValue,
    offsetMapping: OffsetMapping,
    val textLayout: TextLayoutResultProxy?,
    state: TextPreparedSelectionState,
) : BaseTextPreparedSelection<PreparedSelection>(
    currentValue.annotatedString,
    currentValue.selection,
    textLayout?.value,
    offsetMapping,
    state
) {

    /**
     * If the selection is collapsed, returns the command built by [transform] as a single-item
     * list, or null when it builds none. Otherwise returns commands that delete the selected
     * text and place the cursor at the start of the selection.
     *
     * @param transform builds the command for a collapsed selection.
     */
    fun toAnnotations(
        transform: PreparedSelection.() -> EditCommand?,
    ): List<EditCommand>? {
        return if (selection.collapsed) {
            transform()?.let { listOf(it) }
        } else {
            // Committing empty text deletes the selected range. The cursor then collapses at the
            // range start.
            listOf(
                CommitTextCommand("", 0),
                SetSelectionCommand(selection.min, selection.min),
            )
        }
    }

    /** Returns a copy of the current value with this selection's text and selection. */
    fun copyAsAnnotated() = currentValue.copy(
        annotatedString = annotatedString,
        selection = selection
    )

    fun computeOffsetAfterMove(layoutProxy: TextLayoutResultProxy, delta: Int): Int {
        // Visible bounds of the inner text field inside the decoration box
        val caretRect: Rect = layoutProxy.innerTextFieldCoordinates?.let {
            // Falls back to Rect.Zero if either coordinate set is missing. The move then has zero
            // height and the cursor stays on its line.
            layoutProxy.decorationBoxCoordinates?.let { bounds -> bounds.localBoundingBoxOf(it) }
        } ?: Rect.Zero

        // Shift the cursor vertically by the visible height times the page count.
        val sourceOffset = offsetMapping.originalToTransformed(currentValue.selection.end)
        val caretOrigin = layoutProxy.value.getCursorRect(sourceOffset)
        val resultOffset = Offset(
            x = caretOrigin.left,
            y = caretOrigin.top + caretRect.size.height * delta
        )
        // Positions above or below the text map to its first or last line.
        val resultRaw = layoutProxy.value.getOffsetForPosition(resultOffset)

        // convert the transformed offset back to an offset in the original text
        return offsetMapping.transformedToOriginal(resultRaw)
    }

    /** Moves the cursor one visible page down. */
    fun moveForward(): PreparedSelection {
        // Empty text is skipped. Without a layout, the selection is left unchanged.
        if (text.length > 0) {
            textLayout?.let { setCursor(computeOffsetAfterMove(it, 1)) }
        }
        return this
    }

    /** Moves the cursor one visible page up. */
    fun moveBackward(): PreparedSelection {
        if (text.length > 0) {
            textLayout?.let { setCursor(computeOffsetAfterMove(it, -1)) }
        }
        return this
    }
}
