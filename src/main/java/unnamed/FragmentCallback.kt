package unnamed

import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment

/**
 * Hands a server answer to a screen's callback only while the screen still shows: an error is
 * first shown by the fragment (BaseFragment.handleError), then passed on; an answer that arrives
 * after the fragment left is dropped.
 */
class FragmentCallback<T>(
    private val fragment: BaseFragment,
    private val callback: DepositOwnerCallback<T>,
) : ResponseCallback<T>, DepositOwnerCallback<T> {

    override fun onSuccess(result: T) {
        if (fragment.isAdded) callback.onSuccess(result)
    }

    override fun onError(error: ResponseError) {
        if (!fragment.isAdded) return
        fragment.handleError(error)
        callback.onError(error)
    }
}
