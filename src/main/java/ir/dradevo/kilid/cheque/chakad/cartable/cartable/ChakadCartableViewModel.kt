/*
 * Loads the Chakad cartable for the user's national id and reports the result as events rather
 * than state: a Loaded event with the mapped cheques, or an Error event with the server message
 * and a fallback text. The state moves to Loading only for the network call and back to Idle after
 * it. When isMockEnabled is set, load answers at once with the result chosen through setMockResult
 * and never touches the network.
 */
package ir.dradevo.kilid.cheque.chakad.cartable.cartable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableChequeStatus
import ir.dradevo.kilid.cheque.chakad.cartable.model.CartableItem
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ChakadCartableDataBody
import kotlin.random.Random
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.BaseViewModel
import unnamed.CartableEvents
import unnamed.R
import unnamed.RequestResult
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.observe
import unnamed.safeApiCall

/**
 * The Chakad cartable: the cheques the user drew or holds, from the bank. Debug and beta builds
 * can switch to a mock answer (a made-up list or an error) from the search field.
 */
class ChakadCartableViewModel(private val api: ApiService) :
    BaseViewModel<ViewState, ViewEvent, CartableActions>(ViewState.Idle) {

    enum class MockResult { Success, Error }

    var isMockEnabled: Boolean = false

    private var mockResult: MockResult = MockResult.Success

    fun setMockResult(result: MockResult) {
        mockResult = result
    }

    /**
     * The call goes through the base type so that it resolves to the imported observe and not back
     * to this method.
     */
    fun observe(owner: LifecycleOwner, stateObserver: (ViewState) -> Unit, eventObserver: (ViewEvent) -> Unit) =
        (this as BaseViewModel<ViewState, ViewEvent, *>).observe(owner, stateObserver, eventObserver)

    fun send(action: CartableActions) = onViewIntent(action)

    override fun onViewIntent(intent: CartableActions) {
        when (intent) {
            CartableActions.Load -> load()
        }
    }

    private fun load() {
        // The mock path sends its event synchronously and leaves the state untouched, with no
        // Loading step.
        if (isMockEnabled) {
            when (mockResult) {
                MockResult.Success -> sendEvent(CartableEvents.Loaded(mockItems()))
                MockResult.Error -> sendEvent(ViewEvent.Error(null, R.string.retrofit_server_not_found))
            }
            return
        }
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.getChakadCartable(UserInfo.nationalId.orEmpty(), ChakadCartableDataBody()) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.Idle)
                    // A missing body or cartable gives an empty list, which still sends Loaded.
                    sendEvent(CartableEvents.Loaded(result.data?.cartable.orEmpty().map { CartableItem.from(it) }))
                }
                is RequestResult.Error -> {
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message, R.string.retrofit_server_not_found))
                }
            }
        }
    }

    /** One made-up cheque of each status, with random numbers. */
    private fun mockItems(): List<CartableItem> = (1..13).map { code ->
        val serial = Random.nextInt(0, 999_999).toString().padStart(6, '0')
        // For each code from 1 to 13 the cheque gets the status of that value. The month is code %
        // 12 + 1, so code 11 gives "12", code 12 gives "01" and code 13 gives "02", and the Sayad
        // id ends in code % 10. The six-digit serial is zero-padded, so 42 becomes "000042".
        CartableItem(
            serial = "1234${Random.nextInt(100_000_000, 999_999_999)}${code % 10}",
            serialPrefix = Random.nextInt(1, 999).toString(),
            serialNumber = serial,
            amount = Random.nextInt(14_010_000, 15_000_000).toString(),
            date = "1403${(code % 12 + 1).toString().padStart(2, '0')}15",
            description = "",
            bankCode = "062",
            branchCode = "0001",
            currency = "IRR",
            status = CartableChequeStatus.of(code),
        )
    }
}
