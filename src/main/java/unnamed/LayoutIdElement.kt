/*
 * Describes a modifier element that creates a LayoutIdNode holding a layout id, and update copies
 * this element's id into an existing node.
 */
package unnamed

internal class LayoutIdElement(private val layoutId: Any) :
    ModifierNodeElement<LayoutIdNode>() {
    override fun create() = LayoutIdNode(layoutId)

    override fun update(node: LayoutIdNode) {
        node.setLayoutId(layoutId)
    }

    /**
     * Equality and hash depend only on layoutId, so two elements with equal ids compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? LayoutIdElement ?: return false
        return layoutId == otherElement.layoutId
    }

    override fun hashCode(): Int {
        return layoutId.hashCode()
    }

    override fun toString(): String {
        return "LayoutIdElement(layoutId=$layoutId)"
    }
}
