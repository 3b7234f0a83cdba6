/*
 * Modifier element that creates a ci0 node from its requester; update passes the requester to the
 * existing node through n2, and equality and hashing use only the requester.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class RequesterElement(
    val requester: vh0
) : ModifierNodeElement<ci0>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequesterElement &&
                requester == other.requester
    }

    override fun hashCode(): Int = requester.hashCode()

    override fun create() = ci0(requester)

    override fun update(node: ci0) {
        node.n2(requester)
    }
}
