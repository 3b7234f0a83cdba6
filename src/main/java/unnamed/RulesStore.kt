package unnamed

import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.CeremonyOrder
import ir.dradevo.kilid.common.domain.model.DepositCeremony
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.DepositRuleClean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The withdrawal rules of a deposit, made from its signing ceremonies: one rule for each step of
 * the signing order, naming who must sign at that step. Answers arrive on the main thread.
 */
class RulesStore(private val api: ApiService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var pending: Job? = null

    fun fetchRules(deposit: String?, callback: DepositOwnerCallback<ArrayList<DepositRuleClean>>) {
        pending?.cancel()
        pending = scope.launch {
            when (val result = safeApiCall { api.getDepositCeremonies(UserInfo.nationalId ?: "", deposit ?: "") }) {
                is RequestResult.Success -> {
                    val people = result.data?.optimizedCeremonies.orEmpty().filter { it.mustSign() }
                    // Without the named list, the request ceremonies give the signers by national id.
                    val steps: Map<CeremonyOrder?, List<String>> = if (people.isNotEmpty())
                        people.groupBy({ it.getOrder() }, ::nameOf)
                    else
                        result.data?.ceremonies.orEmpty().filter { it.order != CeremonyOrder.OFF }
                            .groupBy({ it.order }, { it.nid })
                    val rules = steps.entries
                        .sortedBy { it.key?.ordinal ?: Int.MAX_VALUE }
                        .mapTo(ArrayList()) { DepositRuleClean(it.key, it.value) }
                    callback.onSuccess(rules)
                }
                is RequestResult.Error -> callback.onError(result.error ?: ResponseError(null))
            }
        }
    }

    /** Drops the answer of a fetch still under way. */
    fun cancel() {
        pending?.cancel()
        pending = null
    }

    private fun nameOf(person: DepositCeremony): String =
        person.name ?: listOfNotNull(person.firstName, person.lastName).joinToString(" ").ifBlank { person.nid ?: "" }
}
