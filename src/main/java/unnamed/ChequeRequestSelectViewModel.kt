package unnamed

import androidx.lifecycle.viewModelScope
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import kotlinx.coroutines.launch

/**
 * The chequebook request form: the accounts a chequebook can be requested for and the sheet
 * counts the bank offers (the user's cheque roles), and the account and sheet count chosen so far,
 * kept while the screen's view is recreated.
 */
class ChequeRequestSelectViewModel(
    private val api: ApiService,
) : BaseViewModel<ViewState, ViewEvent, Unit>(ViewState.Idle) {

    private var selectedAccount: String? = null
    private var selectedSheetCount: String? = null

    init {
        loadRoles()
    }

    fun getSelectedAccount(): String? = selectedAccount

    fun getSelectedSheetCount(): String? = selectedSheetCount

    fun setAccount(account: String?) {
        selectedAccount = account
    }

    fun setSheets(sheetCount: String) {
        selectedSheetCount = sheetCount
    }

    private fun loadRoles() {
        viewModelScope.launch {
            updateState(ViewState.Loading)
            when (val result = safeApiCall { api.getRoles(UserInfo.nationalId.orEmpty(), ROLE_TYPE) }) {
                is RequestResult.Success -> updateState(ViewState.Success(result.data))
                is RequestResult.Error -> {
                    updateState(ViewState.Idle)
                    sendEvent(ViewEvent.Error(result.error?.message))
                }
            }
        }
    }

    companion object {
        /** The roles of the chequebook owner: the accounts that hold cheques. */
        const val ROLE_TYPE = "chequebook"
    }
}
