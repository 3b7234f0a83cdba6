/*
 * Base for bottom-sheet dialogs that must be hosted by a BaseActivity, which onAttach stores in
 * baseActivity for later calls. Auth callbacks are passed to AuthHostDefaults, and messages go
 * through showMessageRes or showMessage to showSnackbar. onStart forces left-to-right layout,
 * opens the sheet fully expanded with a peek height of zero, and registers a callback that
 * dismisses the dialog once the sheet collapses, so dragging it down closes it rather than leaving
 * it parked.
 */
package ir.dradevo.kilid.common.view.base

import android.content.Context
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult

import unnamed.AuthHost
import unnamed.AuthHostDefaults
import unnamed.BaseActivity
import unnamed.R
import unnamed.SnackbarHelper

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() ,
    AuthHost{

    protected var baseActivity: BaseActivity? = null

    /**
     * The callback ignores every state except STATE_COLLAPSED, so hidden, dragging and settling
     * states never dismiss here.
     */
    private fun setupBottomSheetCallback(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet is dismissed instead of being left collapsed
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                }
            }
        })
    }

    override fun onAuthResult(result: UserAuthResult) : Unit = AuthHostDefaults.onAuthResult(this, result)

    override fun onAuthError(messageRes: Int) : Unit = AuthHostDefaults.onAuthError(this, messageRes)

    override fun asFragment(): BaseBottomSheetDialogFragment = this

    fun showMessageRes(msgId: Int?) {
        msgId?.let {
            showSnackbar(getString(it))
        }
    }

    fun showMessage(msg: String?) {
        msg?.let {
            showSnackbar(it)
        }
    }

    /**
     * The snackbar is lifted by three quarters of the host's action bar height, for example 56 -
     * 56/4 = 42; it needs both an attached BaseActivity and a created view, otherwise the !! or
     * requireView throws.
     */
    fun showSnackbar(msg: String) {
        val h = requireBaseActivity().getActionBarHeight()
        SnackbarHelper.show(
            requireView(), R.color.white,
            R.color.error_message,
            0,
            msg,
            durationBottom = (h - (h / 4)),
        )
    }

    override fun requireBaseActivity(): BaseActivity {
        return baseActivity!!
    }

    /**
     * Hosting this in any activity other than BaseActivity fails at attach time, which lets
     * requireBaseActivity rely on the field being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        } else throw IllegalStateException("invalid fragment")
    }

    override fun onStart() {
        // Disable tapjacking
        view?.filterTouchesWhenObscured = true
        dialog?.let { d ->
            d.window?.also { w ->
                w.decorView?.also {
                    it.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
            }

            val behavior = (d as BottomSheetDialog).behavior
            setupBottomSheetCallback(behavior)
            // With peekHeight 0 the collapsed state shows nothing, and the callback above turns
            // that state into a dismiss.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0
        }
        super.onStart()
    }

    override fun onAuthInput(input: UserAuthInput) : Unit = AuthHostDefaults.onAuthInput(this, input)
}
