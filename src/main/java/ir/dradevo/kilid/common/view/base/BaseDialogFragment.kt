/*
 * Base for plain dialog fragments that must be hosted by a BaseActivity: onAttach records the host
 * or throws, requireBaseActivity returns it, auth callbacks are passed to AuthHostDefaults, and
 * onStart blocks touches while the window is obscured and forces the dialog's decor view to
 * left-to-right layout.
 */
package ir.dradevo.kilid.common.view.base

import android.content.Context
import android.view.View

import androidx.fragment.app.DialogFragment

import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult

import unnamed.AuthHost
import unnamed.AuthHostDefaults
import unnamed.BaseActivity

abstract class BaseDialogFragment : DialogFragment() ,
    AuthHost{

    protected var baseActivity: BaseActivity? = null

    override fun onAuthResult(result: UserAuthResult) : Unit = AuthHostDefaults.onAuthResult(this, result)

    override fun asFragment(): BaseDialogFragment = this

    override fun onAuthError(messageRes: Int) : Unit = AuthHostDefaults.onAuthError(this, messageRes)

    override fun requireBaseActivity(): BaseActivity {
        return baseActivity!!
    }

    /**
     * Any non-BaseActivity host throws here, so the !! in requireBaseActivity only fails before
     * attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseActivity = if (context is BaseActivity) {
            context
        } else throw IllegalStateException("invalid fragment")
    }

    override fun onStart() {
        view?.filterTouchesWhenObscured = true
        dialog?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        super.onStart()
    }

    override fun onAuthInput(input: UserAuthInput) : Unit = AuthHostDefaults.onAuthInput(this, input)
}
