/*
 * Lists the deposit rules for the account passed in navigation arguments, with the account number
 * in the title. The list starts empty with a loading message while RulesStore fetches the rules.
 * On success the adapter's items are replaced, and an empty result shows a no-rules message. On
 * failure the base class handles the error and the list shows a no-information message.
 * invokeHostAction before the fetch is matched by notifyHostIfViewReady in both callbacks, and the
 * fetch is cancelled when the view is destroyed.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentDepositRulesBinding
import unnamed.DepositOwnerCallback
import unnamed.DepositRulesAdapter
import org.koin.java.KoinJavaComponent
import unnamed.LayoutIds
import unnamed.RulesStore
import unnamed.StringIds
import unnamed.viewBinding

class DepositRulesFragment : BaseFragment(LayoutIds.fragment_deposit_rules) {

    private val binding by viewBinding(FragmentDepositRulesBinding::bind)
    private var adapter: DepositRulesAdapter? = null
    private val rulesStore by KoinJavaComponent.inject<RulesStore>(RulesStore::class.java)
    private val args: DepositRulesFragmentArgs by navArgs()

    private var account: Account? = null

    private var rules: ArrayList<DepositRuleClean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = args.account
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any pending rules fetch is cancelled when the view goes, so its answer finds no binding.
        rulesStore.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleFormatted(binding.root, StringIds.deposit_rule_title, account?.accountNo)

        // A fresh list each time the view is created, so the adapter starts empty until the fetch
        // answers.
        rules = ArrayList()

        val mLayoutManager = LinearLayoutManager(context)
        adapter = DepositRulesAdapter(rules)

        binding.rulesList.layoutManager = mLayoutManager
        binding.rulesList.adapter = adapter

        binding.rulesList.setEmptyView(binding.emptyLayout.emptyView, StringIds.loading_msg)

        // Fixed size tells RecyclerView that item changes will not resize the list itself, which
        // lets it skip layout passes.
        binding.rulesList.setHasFixedSize(true)

        invokeHostAction()
        rulesStore.fetchRules(account?.accountNo, object : DepositOwnerCallback<ArrayList<DepositRuleClean>> {
            // The adapter gets the new list through setItems; reassigning rules alone would not
            // update what the adapter shows.
            override fun onSuccess(result: ArrayList<DepositRuleClean>) {
                rules = result
                adapter!!.setItems(rules)
                notifyHostIfViewReady()

                if (result.isEmpty())
                    binding.rulesList.showEmptyMessage(getString(StringIds.empty_result_deposit_rule))
            }

            override fun onError(error: ResponseError) {
                // Calls the BaseFragment handleError explicitly, since a bare call inside the
                // anonymous callback object would not name the fragment's method.
                super@DepositRulesFragment.handleError(error)
                binding.rulesList.showEmptyMessage(getString(StringIds.no_information))
                notifyHostIfViewReady()
            }
        })
    }

    companion object
}
