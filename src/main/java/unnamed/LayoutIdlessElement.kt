/*
 * Singleton modifier element that creates a stateless LayoutIdlessNode, so update has nothing to
 * copy.
 */
package unnamed

internal object LayoutIdlessElement : ModifierNodeElement<LayoutIdlessNode>() {
    override fun create(): LayoutIdlessNode = LayoutIdlessNode()
    override fun update(node: LayoutIdlessNode) {
        // no-op
    }

    /**
     * Hash and equality go by identity, and only this single object equals itself.
     */
    override fun hashCode(): Int {
        return identityHashCode(this)
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
