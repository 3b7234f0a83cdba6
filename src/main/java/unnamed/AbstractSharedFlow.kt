/*
 * Keeps a growable array of collector slots under a lock on this object. allocateSlot finds and
 * claims a free slot, and freeSlot releases one and then resumes the continuations that the slot
 * hands back. The number of active slots is mirrored into an optional counter flow, created lazily
 * and updated outside the lock after each change. Subclasses supply the slot factory and the array
 * factory.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlow

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    /**
     * Null until the first allocation; the array grows by doubling, and its entries are created
     * lazily and reused after being freed.
     */
    var slots: Array<S?>? = null
        private set
    var subscriptionCount = 0
        private set
    /**
     * Index where the next search for a free slot starts.
     */
    private var nextSlotIndex = 0
    private var subscriptionCountStateFlow: CounterStateFlow? = null
    protected abstract fun createSlot(): S
    protected abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * Lazily created state holding the current number of collectors.
     */
    val subscriptionCountState: StateFlow<Int>
        get() {
            // The lock makes the lazy creation happen once even when several threads read this at
            // the same time; the new counter starts at the current count.
            synchronized(this) {
                var it = subscriptionCountStateFlow
                if (it == null) {
                    it = CounterStateFlow(subscriptionCount)
                    subscriptionCountStateFlow = it
                }
                return it
            }
        }

    /**
     * Allocates a slot in the collectors queue.
     * [AbstractSharedFlowSlot.allocateLocked] disambiguates races on allocation.
     */
    fun allocateSlot(): S {
        val allocatedSlot: S
        val subscriptionCountStateOld: CounterStateFlow?
        synchronized(this) {
            var currentSlots: Array<S?>? = slots
            // The starting size is 2. When every slot is counted as taken, the array doubles: 2
            // becomes 4, the first two entries are copied and the new ones are null, so there is
            // room for one more.
            if (currentSlots == null) {
                // allocate a new slot array
                currentSlots = createSlotArray(2)
                slots = currentSlots
            } else if (subscriptionCount >= currentSlots.size) {
                // grow slots
                currentSlots = currentSlots.copyOf(currentSlots.size * 2)
                slots = currentSlots
            }
            var index: Int = nextSlotIndex
            var slot: S
            do {
                // Null entries get a new slot on demand, and the index wraps to 0 at the end, so
                // the search circles from nextSlotIndex until allocateLocked accepts a slot.
                slot = currentSlots[index] ?: createSlot().also { currentSlots[index] = it }
                index++
                if (index >= currentSlots.size) {
                    index = 0
                }
                // break when found and allocated free slot
            } while (!(slot as AbstractSharedFlowSlot<Any>).allocateLocked(this))
            // The next search begins just after the slot taken here.
            nextSlotIndex = index
            subscriptionCount++
            subscriptionCountStateOld = subscriptionCountStateFlow
            allocatedSlot = slot
        }
        // The counter flow is updated after the lock is released, using the reference read while
        // it was held.
        subscriptionCountStateOld?.addToValue(1)
        return allocatedSlot
    }

    /**
     * Frees a slot in the collectors queue.
     */
    fun freeSlot(slot: S) {
        val subscriptionCountStateOld: CounterStateFlow?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            subscriptionCount--
            subscriptionCountStateOld = subscriptionCountStateFlow
            if (subscriptionCount == 0) {
                // With no collectors left, searches restart from the front of the array.
                nextSlotIndex = 0
            }
            // freeLocked returns continuations to wake; they are resumed only after the lock is
            // released, and null entries are skipped.
            resumes = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        for (cont in resumes) {
            cont?.resumeWith(Result.success(Unit))
        }
        subscriptionCountStateOld?.addToValue(-1)
    }
}
