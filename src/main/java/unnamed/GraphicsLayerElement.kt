/*
 * Describes a Compose graphics layer as a modifier element that builds and refreshes a
 * SimpleGraphicsLayerModifier node. The node holds the layer's scale, alpha, translation,
 * rotation, camera distance, transform origin, shape and clipping, shadow colors, compositing
 * strategy, blend mode and color filter. Compose calls create to build the node the first time the
 * element is applied. Later it compares a new element with the previous one through equals and,
 * when they differ, passes the existing node to update so the new values are copied onto it.
 * equals, hashCode and toString all cover the same stored properties, so elements that compare
 * equal also hash alike.
 */
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.node.ModifierNodeElement

// renderEffect is accepted but not stored; nodes are always given no render effect
internal class GraphicsLayerElement(
    val scaleX: Float,
    val scaleY: Float,
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
    val shadowElevation: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
    val cameraDistance: Float,
    val transformOrigin: TransformOrigin,
    val shape: Shape,
    val clip: Boolean,
    renderEffect: RenderEffect?,
    val ambientShadowColor: Color,
    val spotShadowColor: Color,
    val compositingStrategy: CompositingStrategy,
    val blendMode: BlendMode,
    val colorFilter: ColorFilter?
) : ModifierNodeElement<SimpleGraphicsLayerModifier>() {

    /**
     * Arguments are positional and many share the type Float, so reordering them here would
     * silently swap values such as scaleX and scaleY or rotationX and rotationY. The fourteenth
     * position is the render effect slot.
     */
    override fun create(): SimpleGraphicsLayerModifier {
        return SimpleGraphicsLayerModifier(
            scaleX,
            scaleY,
            alpha,
            translationX,
            translationY,
            shadowElevation,
            rotationX,
            rotationY,
            rotationZ,
            cameraDistance,
            transformOrigin,
            shape,
            clip,
            null,
            ambientShadowColor,
            spotShadowColor,
            compositingStrategy,
            blendMode,
            this.colorFilter
        )
    }

    /**
     * True only for another GraphicsLayerElement whose every stored property matches. Floats use
     * Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This matches the
     * floatToIntBits values in hashCode, so equal elements always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut, which also makes an element equal to itself even when a float
        // property is NaN.
        if (this === other) {
            return true
        } else {
            // Any other type, including null, is unequal.
            if (other is GraphicsLayerElement) {
                // The ten float properties are compared in declaration order. The first mismatch
                // falls through to the return false that closes its own if.
                if (java.lang.Float.compare(
                        other.scaleX,
                        this.scaleX
                    ) == 0
                ) {
                    if (java.lang.Float.compare(
                            other.scaleY,
                            this.scaleY
                        ) == 0
                    ) {
                        if (java.lang.Float.compare(
                                other.alpha,
                                this.alpha
                            ) == 0
                        ) {
                            if (java.lang.Float.compare(
                                    other.translationX,
                                    this.translationX
                                ) == 0
                            ) {
                                if (java.lang.Float.compare(
                                        other.translationY,
                                        this.translationY
                                    ) == 0
                                ) {
                                    if (java.lang.Float.compare(
                                            other.shadowElevation,
                                            this.shadowElevation
                                        ) == 0
                                    ) {
                                        if (java.lang.Float.compare(
                                                other.rotationX,
                                                this.rotationX
                                            ) == 0
                                        ) {
                                            if (java.lang.Float.compare(
                                                    other.rotationY,
                                                    this.rotationY
                                                ) == 0
                                            ) {
                                                if (java.lang.Float.compare(
                                                        other.rotationZ,
                                                        this.rotationZ
                                                    ) == 0
                                                ) {
                                                    if (java.lang.Float.compare(
                                                            other.cameraDistance,
                                                            this.cameraDistance
                                                        ) == 0
                                                    ) {
                                                        // transformOrigin, shape, the two colors,
                                                        // compositingStrategy and blendMode are compared
                                                        // through their own equals, so a Shape without value
                                                        // equality only matches the same instance.
                                                        if (other.transformOrigin == this.transformOrigin) {
                                                            if (other.shape == this.shape) {
                                                                // From here each remaining property returns false as
                                                                // soon as it differs.
                                                                if (other.clip != this.clip) {
                                                                    return false
                                                                }
                                                                if (other.ambientShadowColor != this.ambientShadowColor) {
                                                                    return false
                                                                }
                                                                if (other.spotShadowColor != this.spotShadowColor) {
                                                                    return false
                                                                }
                                                                if (other.compositingStrategy != this.compositingStrategy) {
                                                                    return false
                                                                }
                                                                if (other.blendMode != this.blendMode) {
                                                                    return false
                                                                }
                                                                // colorFilter is nullable; Kotlin == is null-safe,
                                                                // so two null filters are equal and null against a
                                                                // filter is not.
                                                                if (
                                                                    other.colorFilter == this.colorFilter)
                                                                    return true
                                                                else
                                                                    return false
                                                            }

                                                            return false
                                                        }

                                                        return false
                                                    }

                                                    return false
                                                }

                                                return false
                                            }

                                            return false
                                        }

                                        return false
                                    }

                                    return false
                                }

                                return false
                            }

                            return false
                        }

                        return false
                    }

                    return false
                }

                return false
            } else {
                return false
            }
        }
    }

    /**
     * Standard 31-multiplier hash in the same property order as equals. Each term is multiplied by
     * 31 once for every term after it, so colorFilterHash is added last with no multiplier.
     */
    override fun hashCode(): Int {
        // floatToIntBits maps every NaN to one bit pattern and keeps 0.0f and -0.0f apart, in line
        // with Float.compare in equals.
        val floatToIntBits1: Int = java.lang.Float.floatToIntBits(this.scaleX)
        val floatToIntBits2: Int = java.lang.Float.floatToIntBits(this.scaleY)
        val floatToIntBits3: Int = java.lang.Float.floatToIntBits(this.alpha)
        val floatToIntBits4: Int = java.lang.Float.floatToIntBits(this.translationX)
        val floatToIntBits5: Int = java.lang.Float.floatToIntBits(this.translationY)
        val floatToIntBits6: Int = java.lang.Float.floatToIntBits(this.shadowElevation)
        val floatToIntBits7: Int = java.lang.Float.floatToIntBits(this.rotationX)
        val floatToIntBits8: Int = java.lang.Float.floatToIntBits(this.rotationY)
        val floatToIntBits9: Int = java.lang.Float.floatToIntBits(this.rotationZ)
        val floatToIntBits10: Int = java.lang.Float.floatToIntBits(this.cameraDistance)
        // These hashes come from each type's own hashCode, so they agree with the equals calls
        // used on the same properties.
        val transformOriginHash: Int = this.transformOrigin.hashCode()
        val shapeHash: Int = this.shape.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false. Toggling clip alone therefore
        // changes the total by 6 times the multipliers applied after it.
        val clipHash: Int = java.lang.Boolean.hashCode(this.clip)
        val ambientShadowColorHash: Int = this.ambientShadowColor.hashCode()
        val spotShadowColorHash: Int = this.spotShadowColor.hashCode()
        val compositingStrategyHash: Int = this.compositingStrategy.hashCode()
        val blendModeHash: Int = this.blendMode.hashCode()
        // A null filter hashes to 0, so two elements with null filters and otherwise equal
        // properties hash alike, as equals requires.
        val colorFilterHash: Int = this.colorFilter?.hashCode() ?: 0
        // The absent render effect adds 0, hence the 961 (31 * 31) step after clip
        return ((((((((((((((((floatToIntBits1 * 31
                + floatToIntBits2) * 31
                + floatToIntBits3) * 31
                + floatToIntBits4) * 31
                + floatToIntBits5) * 31
                + floatToIntBits6) * 31
                + floatToIntBits7) * 31
                + floatToIntBits8) * 31
                + floatToIntBits9) * 31
                + floatToIntBits10) * 31
                + transformOriginHash) * 31
                + shapeHash) * 31
                + clipHash) * 961
                + ambientShadowColorHash) * 31
                + spotShadowColorHash) * 31
                + compositingStrategyHash) * 31
                + blendModeHash) * 31 + colorFilterHash
    }

    /**
     * Lists properties in constructor order, with the render effect always printed as the literal
     * null whatever was passed in.
     */
    override fun toString(): String {
        return "GraphicsLayerElement(scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", alpha=" + this.alpha + ", translationX=" + this.translationX + ", translationY=" + this.translationY + ", shadowElevation=" + this.shadowElevation + ", rotationX=" + this.rotationX + ", rotationY=" + this.rotationY + ", rotationZ=" + this.rotationZ + ", cameraDistance=" + this.cameraDistance + ", transformOrigin=" + this.transformOrigin + ", shape=" + this.shape + ", clip=" + this.clip + ", renderEffect=" + null + ", ambientShadowColor=" + this.ambientShadowColor + ", spotShadowColor=" + this.spotShadowColor + ", compositingStrategy=" + this.compositingStrategy + ", blendMode=" + this.blendMode + ", colorFilter=" + this.colorFilter + ')'
    }

    /**
     * Reuses the existing node: every property is overwritten, including ones that did not change,
     * and renderEffect is reset to null each time.
     */
    override fun update(node: SimpleGraphicsLayerModifier) {
        node.scaleX = this.scaleX
        node.scaleY = this.scaleY
        node.alpha = this.alpha
        node.translationX = this.translationX
        node.translationY = this.translationY
        node.shadowElevation = this.shadowElevation
        node.rotationX = this.rotationX
        node.rotationY = this.rotationY
        node.rotationZ = this.rotationZ
        node.cameraDistance = this.cameraDistance
        node.transformOrigin = this.transformOrigin
        node.shape = this.shape
        node.clip = this.clip
        node.renderEffect = null
        node.ambientShadowColor = this.ambientShadowColor
        node.spotShadowColor = this.spotShadowColor
        node.compositingStrategy = this.compositingStrategy
        node.blendMode = this.blendMode
        node.colorFilter = this.colorFilter
        // Called only after all assignments, so the node's layer block sees the complete new set
        // of values rather than a partly updated mix.
        node.invalidateLayerBlock()
    }
}
