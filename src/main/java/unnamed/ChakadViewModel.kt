/*
 * Takes two kinds of input. ChakadEvent values through sendEvent start a status load or a
 * certificate load. ChakadIntent values through sendIntent start a balance read. The status and
 * certificate loads show and dismiss a wait dialog and answer with ChakadViewEvent. The balance
 * read goes Loading then Idle and answers with ChakadEvent.BalanceResult or an error event.
 * loadStatus is the step here that fills ChakadSession.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.AccountPresentation
import ir.dradevo.kilid.common.domain.model.AccountPresentation.TypeShow
import kotlinx.coroutines.launch

/**
 * The Chakad main screen and the certificate fee account screen: reads the user's Chakad status
 * into ChakadSession, fetches the certificate for the main button, and the balance of an account.
 */
class ChakadViewModel(
    private val api: ApiService,
    private val accounts: AccountRepository,
) : BaseViewModel<ViewState, ViewEvent, ChakadIntent>(ViewState.Idle) {

    /**
     * This overloads the inherited sendEvent by parameter type. A ChakadEvent argument lands here,
     * and BalanceResult and RevokeSucceeded are dropped.
     */
    fun sendEvent(event: ChakadEvent) {
        when (event) {
            ChakadEvent.Init -> loadStatus()
            ChakadEvent.OnMainButtonClick -> loadCertificate()
            else -> Unit
        }
    }

    fun sendIntent(intent: ChakadIntent) = onViewIntent(intent)

    override fun onViewIntent(intent: ChakadIntent) {
        when (intent) {
            is ChakadIntent.GetBalance -> loadBalance(intent.nid, intent.deposits)
            else -> Unit
        }
    }

    /** The customer's accounts, as the account pickers list them. */
    fun getAccounts(): MutableList<AccountPresentation> = accounts.getAccounts().map {
        // A null accountNo or alias becomes an empty string.
        AccountPresentation(it.accountNo.orEmpty(), it.alias.orEmpty(), it.type, it.color, false, TypeShow.ACCOUNT_ALIAS_NAME)
    }.toMutableList()

    private fun nid() = UserInfo.nationalId.orEmpty()

    /**
     * Only the success path dismisses the wait dialog explicitly; on error the state goes straight
     * to Error.
     */
    private fun loadStatus() {
        viewModelScope.launch {
            updateState(ViewState.ShowWaitDialog)
            when (val result = safeApiCall { api.chakadUserStatus(nid()) }) {
                is RequestResult.Success -> {
                    // A success without a body leaves ChakadSession as it was, but still dismisses
                    // the dialog and sends Refresh.
                    result.data?.let {
                        ChakadSession.profileStatus = it.profileStatus?.value
                        // A missing flag counts as false, so an absent field reads as no active
                        // chequebook or no valid certificate.
                        ChakadSession.hasActiveChequebook = it.hasActiveChequebook ?: false
                        ChakadSession.hasValidCertificate = it.hasValidCertificate ?: false
                    }
                    updateState(ViewState.DismissWaitDialog)
                    sendEvent(ChakadViewEvent.Refresh)
                }
                is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
            }
        }
    }

    /**
     * result.data is handed on untyped in CertificateReady and may be null.
     */
    private fun loadCertificate() {
        viewModelScope.launch {
            updateState(ViewState.ShowWaitDialog)
            when (val result = safeApiCall { api.getDigitalCertificateInfo(nid()) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.DismissWaitDialog)
                    sendEvent(ChakadViewEvent.CertificateReady(result.data))
                }
                is RequestResult.Error -> updateState(ViewState.Error(result.error?.message))
            }
        }
    }

    /**
     * Both outcomes return the state to Idle, so a failure reaches the screen only through the
     * error event.
     */
    private fun loadBalance(nid: String, deposits: List<String>) {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.getBalance(nid, deposits) }) {
                is RequestResult.Success -> {
                    updateState(ViewState.Idle)
                    // This goes through super because a plain sendEvent with a ChakadEvent would
                    // resolve to the overload above, which drops BalanceResult. A null body
                    // becomes an empty list.
                    super.sendEvent(ChakadEvent.BalanceResult(result.data ?: arrayListOf()))
                }
                is RequestResult.Error -> {
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }
}
