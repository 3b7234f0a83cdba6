/*
 * Gives fragments a viewBinding extension that passes the bind function to the imported delegate
 * factory.
 */
package ir.dradevo.kilid.common.view.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import unnamed.FragmentViewBindingDelegate
import unnamed.viewBinding as bindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    bindingDelegate(bind)
