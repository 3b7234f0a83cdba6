package ir.dradevo.kilid.sharedfeatures.fragment

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ActivityCallBack
import unnamed.ViewIds

abstract class StepBaseFragment(@LayoutRes layoutResId: Int) : BaseFragment(layoutResId) {
    /**
     * activityViewModel gives every step fragment of the same activity one shared instance.
     */
    val viewModel: CardTransactionHistoryViewModel by activityViewModel()

    lateinit var activityCallBack: ActivityCallBack
    val callerId: String
        get() = this.activityCallBack.callerId()

    /** Next was pressed on this step; by default the host moves on to the next step. */
    open fun submit() = activityCallBack.goToNextStep(null)

    /** The step shows its notice (see getMessageView). */
    open fun showMessage() {}

    /** The step's notice, the view with id message in its layout, if it has one. */
    fun getMessageView(): View? = view?.findViewById(ViewIds.message)

    /** The host's Next button answers on this step (submit checks the inputs). */
    fun setupSubmitButton() = activityCallBack.setNextEnabled(true)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement ActivityCallBack, the field stays uninitialized, and
        // callerId or onResume will throw.
        if (context is ActivityCallBack) {
            this.activityCallBack = context
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is refreshed on every resume from the current step.
        view?.let { setTitleRes(it, activityCallBack.currentStep.getTitleRes()) }
    }
}
