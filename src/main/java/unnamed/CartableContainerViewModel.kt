package unnamed

import ir.dradevo.kilid.common.domain.model.PaymentRequest

/**
 * What the cartable container is told: a tab was selected, or one of its pages finished loading.
 */
sealed class CartableContainerAction {
    data class SelectPage(val index: Int) : CartableContainerAction()

    data class Loaded(val requests: List<PaymentRequest>?, val page: CartablePage,
                      val statusReferPage: CartablePage) : CartableContainerAction()
}

sealed class CartableContainerEvent : ViewEvent() {
    /** Show this page: a request moved there. */
    data class ChangePage(val page: CartablePage) : CartableContainerEvent()

    /** This page is now shown; its list starts again from the top. */
    data class PageChanged(val page: CartablePage) : CartableContainerEvent()
}

sealed class CartableContainerViewState : ViewState() {
    data class BadgeCount(val page: CartablePage, val count: Int) : CartableContainerViewState()
}

/**
 * Owned by the cartable container and shared with its pages: keeps the count of requests on each
 * tab and moves the user to the page a request went to after an action.
 */
class CartableContainerViewModel : BaseViewModel<ViewState, ViewEvent, CartableContainerAction>(ViewState.Idle) {

    override fun onViewIntent(intent: CartableContainerAction) {
        when (intent) {
            is CartableContainerAction.SelectPage -> sendEvent(CartableContainerEvent.PageChanged(CartablePage.of(intent.index)))
            is CartableContainerAction.Loaded -> {
                intent.requests?.let { updateState(CartableContainerViewState.BadgeCount(intent.page, it.size)) }
                if (intent.statusReferPage != intent.page) {
                    sendEvent(CartableContainerEvent.ChangePage(intent.statusReferPage))
                }
            }
        }
    }
}
