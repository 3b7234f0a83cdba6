package ir.dradevo.kilid.sharedfeatures.fragment

import android.content.Context
import androidx.annotation.LayoutRes
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ActivityCallBack

abstract class StepBaseFragment(@LayoutRes layoutResId: Int) : BaseFragment(layoutResId) {
    /**
     * activityViewModel gives every step fragment of the same activity one shared instance.
     */
    val viewModel: CardTransactionHistoryViewModel by activityViewModel()

    lateinit var activityCallBack: ActivityCallBack
    val callerId: String
        get() = this.activityCallBack.callerId()

    abstract fun submit()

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
        view?.let { setTitleRes(it, activityCallBack.getCurrentStep().getTitleRes()) }
    }
}
