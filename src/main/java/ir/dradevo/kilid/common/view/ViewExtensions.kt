/*
 * Gives View show and hide extensions that delegate to the same-named imported functions.
 */
package ir.dradevo.kilid.common.view

import android.view.View
import unnamed.hide as hideView
import unnamed.show as showView

fun View.show() = showView()

fun View.hide() = hideView()
