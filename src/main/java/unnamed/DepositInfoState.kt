package unnamed

/**
 * The states of DepositInfoViewModel: nothing asked yet, a request running, its answer in.
 */
sealed class DepositInfoState : ViewState() {

    class Empty : DepositInfoState()

    object Loading : DepositInfoState()

    object Content : DepositInfoState()
}
