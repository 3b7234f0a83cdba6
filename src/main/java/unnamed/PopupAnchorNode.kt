/*
 * Modifier node that keeps a popup positioned at its layout. Each global positioning stores the
 * coordinates in snapshot state. observePositionChanges, run inside observeReads, adds
 * offsetProvider's result to the root position to place the popup. Reading that state under
 * observation makes onObservedReadsChanged rerun the calculation when the coordinates change. Each
 * draw sends on a channel, and a loop started in onAttach waits one frame before refreshing the
 * popup content. updateParams stores new settings and rebuilds the popup when a value it was built
 * with changes; onDetach dismisses it.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class PopupAnchorNode(
    var offsetProvider: (Density) -> Offset,
    var anchorSizeProvider: ((Density) -> Offset)?,
    var onPositionChanged: ((DpSize) -> Unit)?,
    var elevation: Float,
    var fitToBounds: Boolean,
    var margin: DpSize,
    var marginX: Dp,
    var marginY: Dp,
    var focusable: Boolean,
    var positionStrategy: PositionStrategy
) : Modifier.Node(), GlobalPositionAwareModifierNode, DrawModifierNode, SemanticsModifierNode,
    ObserverModifierNode {
    var anchorView: View? = null
    var density: Density? = null
    private var popup: PopupInstance? = null
    var anchorOffsetState: State<Offset>? = null
    var lastAnchorBounds: IntSize? = null
    private var updateSignal: Channel<Unit>? = null
    /**
     * neverEqualPolicy makes every write count as a change, even with the same coordinates object,
     * so observers recompute each time the layout is positioned.
     */
    private val lastSizeState = mutableStateOf<LayoutCoordinates?>(null, neverEqualPolicy())
    /**
     * Last computed popup position, also exposed through semantics; Unspecified when either offset
     * is unknown.
     */
    var lastSizeCache = Offset.Unspecified
    private val lastSize: LayoutCoordinates?
        get() {
            return this.lastSizeState.value
        }

    override fun onDetach() {
        popup?.dismiss()
        popup = null
    }

    override fun onAttach() {
        onObservedReadsChanged()
        updateSignal = Channel()
        // Started undispatched so the loop reaches its first receive before onAttach returns.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Every draw sends a signal; the popup content is refreshed on the following frame.
            while (true) {
                updateSignal?.receive()
                if (popup != null) {
                    withFrameMillis { }
                    popup?.updateContent()
                }
            }
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        setLastSize(coordinates)
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        // On this rendezvous channel, trySend fails without suspending when the loop is not
        // waiting, so draws during a pending refresh are dropped, not queued.
        updateSignal?.trySend(Unit)
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        // A lambda is stored, so readers get lastSizeCache at read time rather than the value at
        // the moment semantics were applied.
        this[PopupPositionKey] = { lastSizeCache }
    }

    override fun onObservedReadsChanged() {
        observeReads { observePositionChanges() }
    }

    fun getAnchorOffset(): Offset {
        if (anchorOffsetState == null) {
            // Created once; it reads lastSizeState, so positionInRoot is recomputed when new
            // coordinates are stored, and reads of the result register with observeReads.
            anchorOffsetState = derivedStateOf {
                lastSize?.positionInRoot() ?: Offset.Unspecified
            }
        }
        return anchorOffsetState?.value ?: Offset.Unspecified
    }

    fun setLastSize(coordinates: LayoutCoordinates?) {
        this.lastSizeState.value = coordinates
    }

    fun updateParams(
        offsetProvider: (Density) -> Offset,
        anchorSizeProvider: ((Density) -> Offset)?,
        elevation: Float,
        fitToBounds: Boolean,
        margin: DpSize,
        marginX: Dp,
        marginY: Dp,
        focusable: Boolean,
        onPositionChanged: ((DpSize) -> Unit)?,
        positionStrategy: PositionStrategy
    ) {
        // The old values are captured before assignment so the rebuild check below can compare
        // them.
        val previousElevation = this.elevation
        val previousMargin = this.margin
        val previousMarginX = this.marginX
        val previousFitToBounds = this.fitToBounds
        val previousMarginY = this.marginY
        val previousFocusable = this.focusable
        val previousStrategy = this.positionStrategy
        val previousView = this.anchorView
        val previousDensity = this.density
        this.offsetProvider = offsetProvider
        this.anchorSizeProvider = anchorSizeProvider
        this.elevation = elevation
        this.fitToBounds = fitToBounds
        this.margin = margin
        this.marginX = marginX
        this.marginY = marginY
        this.focusable = focusable
        this.onPositionChanged = onPositionChanged
        this.positionStrategy = positionStrategy
        // requireView and requireDensity need an attached node. A change of elevation alone forces
        // a rebuild only when the strategy is not the default one; every other listed difference,
        // including a new view or density, always does.
        val view = requireView()
        val currentDensity = requireDensity()
        this.anchorView = view
        this.density = currentDensity
        // Recreate the popup when a value it was built with has changed.
        if (popup != null &&
            ((!floatsEqual(elevation, previousElevation) && !positionStrategy.isDefault()) ||
                margin != previousMargin ||
                marginX != previousMarginX ||
                marginY != previousMarginY ||
                fitToBounds != previousFitToBounds ||
                focusable != previousFocusable ||
                positionStrategy != previousStrategy ||
                view != previousView ||
                currentDensity != previousDensity)
        ) {
            createPopup()
        }
        // Reruns the position calculation with the new offsetProvider, which also creates the
        // popup when there is none and both positions are known.
        observePositionChanges()
    }

    fun createPopup() {
        // The old popup is dismissed before the new one replaces it; cached view and density are
        // used first.
        popup?.dismiss()
        val view = anchorView ?: requireView()
        anchorView = view
        val currentDensity = density ?: requireDensity()
        density = currentDensity
        popup = positionStrategy.createPopup(
            view,
            fitToBounds,
            margin,
            marginX,
            marginY,
            focusable,
            currentDensity,
            elevation
        )
        notifyPositionChanged()
    }

    fun observePositionChanges() {
        var currentDensity = density
        if (currentDensity == null) {
            currentDensity = requireDensity()
            density = currentDensity
        }
        val offset = offsetProvider(currentDensity)
        // Both offsets must be specified. For example, an anchor at (100, 200) in the root with an
        // offset of (8, 16) gives a popup position of (108, 216); a given anchor size is made
        // absolute the same way.
        if (offset.isSpecified && getAnchorOffset().isSpecified) {
            lastSizeCache = getAnchorOffset() + offset
            val anchorSize = anchorSizeProvider?.invoke(currentDensity)
                ?.takeIf { it.isSpecified }
                ?.let { getAnchorOffset() + it }
                ?: Offset.Unspecified
            if (popup == null) {
                createPopup()
            }
            popup?.update(lastSizeCache, anchorSize, elevation)
            notifyPositionChanged()
        } else {
            // An unknown position dismisses the popup but keeps the instance, so a later known
            // position calls update on it instead of creating a new one.
            lastSizeCache = Offset.Unspecified
            popup?.dismiss()
        }
    }

    fun notifyPositionChanged() {
        val popupInstance = popup
        if (popupInstance != null) {
            val currentDensity = density
            // The callback fires only when anchorBounds differ from the last reported value,
            // converted from pixels to dp with the cached density: 300x120 px at density 2 reports
            // 150x60 dp.
            if (currentDensity != null && popupInstance.anchorBounds != lastAnchorBounds) {
                onPositionChanged?.invoke(
                    with(currentDensity) { popupInstance.anchorBounds.toSize().toDpSize() }
                )
                lastAnchorBounds = popupInstance.anchorBounds
            }
        }
    }
}
