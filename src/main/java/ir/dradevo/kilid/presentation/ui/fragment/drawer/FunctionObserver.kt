/*
 * Forwards each observed value to the wrapped function, and because equals and hashCode compare
 * function delegates, two wrappers around one function count as the same observer.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality follows the wrapped function
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		function.invoke(value)
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun equals(other: Any?): Boolean {
		// This matches any Observer that also exposes a function delegate, not only
		// FunctionObserver instances.
		return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
	}

	override fun hashCode(): Int {
		return this.functionDelegate.hashCode()
	}

}
