/*
 * Compose modifier element that builds a PaddingInsetsNode from the given insets and, when it
 * replaces an unequal element, pushes its insets into the existing node. Equality and hashing use
 * only the insets, so a change to inspectorInfo alone does not make a different element.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class PaddingInsetsElement(
    val insets: WindowInsets,
    val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<PaddingInsetsNode>() {

    override fun create() = PaddingInsetsNode(insets)

    override fun hashCode() = insets.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaddingInsetsElement) {
            return false
        }
        return other.insets == insets
    }

    override fun update(node: PaddingInsetsNode) {
        node.setInsets(insets)
    }

}
