/*
 * Wraps UserAccountInputFragment.observerViewState as a two-argument function taking a ViewState
 * and a Continuation, so it can be passed where a collector of view states is expected.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import unnamed.ViewState
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.AdaptedFunctionReference

// Reference to observerViewState adapted to a suspend function (flag 4)
class ViewStateObserverFunction(fragment: UserAccountInputFragment) : AdaptedFunctionReference(
	2, fragment, UserAccountInputFragment::class.java, "observerViewState",
	"observerViewState(Lir/dradevo/kilid/common/view/state/ViewState;)V", 4
), Function2<ViewState, Continuation<Unit>, Any?> {
	override fun invoke(p1: ViewState, p2: Continuation<Unit>): Any? {
		// The continuation is never used: the fragment handles the state immediately and Unit is
		// returned.
		return (receiver as UserAccountInputFragment).observerViewState(p1)
	}

}
