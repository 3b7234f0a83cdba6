/*
 * Wraps UserAccountInputFragment.observerViewEvent as a two-argument function taking a ViewEvent
 * and a Continuation, so it can be passed where a collector of view events is expected.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import unnamed.ViewEvent
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.AdaptedFunctionReference

// Reference to observerViewEvent adapted to a suspend function (flag 4)
class ViewEventObserverFunction(fragment: UserAccountInputFragment) : AdaptedFunctionReference(
	2, fragment, UserAccountInputFragment::class.java, "observerViewEvent",
	"observerViewEvent(Lir/dradevo/kilid/common/view/event/ViewEvent;)V", 4
), Function2<ViewEvent, Continuation<Unit>, Any?> {
	override fun invoke(p1: ViewEvent, p2: Continuation<Unit>): Any? {
		// The continuation is ignored: the call finishes before returning and yields Unit.
		return (receiver as UserAccountInputFragment).observerViewEvent(p1)
	}

}
