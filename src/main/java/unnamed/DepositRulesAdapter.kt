/*
 * Shows a nullable, replaceable list of DepositRuleClean rows, and setItems swaps the list and
 * redraws every row. Each row maps the rule's CeremonyOrder to one of three order labels, with a
 * fourth label for any other value. It also lists the rule's signers in one line.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.common.domain.model.CeremonyOrder
import ir.dradevo.kilid.presentation.ui.fragment.paymentRequest.DepositRuleClean

/** The withdrawal rules of a deposit, one row a step of its signing order. */
class DepositRulesAdapter(private var rules: List<DepositRuleClean>?) :
    RecyclerView.Adapter<DepositRulesAdapter.RuleViewHolder>() {

    fun setItems(rules: List<DepositRuleClean>?) {
        this.rules = rules
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rules?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RuleViewHolder(RowDepositRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The !! relies on getItemCount returning 0 for a null list, so a row is bound only while
     * rules is set.
     */
    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) = holder.bind(rules!![position], position)

    class RuleViewHolder(private val binding: RowDepositRuleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rule: DepositRuleClean, position: Int) {
            val context = itemView.context
            binding.ruleTitle.text = context.getString(
                when (rule.order) {
                    CeremonyOrder.HIGH -> StringIds.deposit_rule_order_high
                    CeremonyOrder.MEDIUM -> StringIds.deposit_rule_order_medium
                    CeremonyOrder.LOW -> StringIds.deposit_rule_order_low
                    else -> StringIds.deposit_rule_order_any
                }
            )
            // Signers are joined with an Arabic comma and a space, then placed into the holder
            // string. For example, two signers give one text with a single separator.
            binding.ruleSigners.text = context.getString(StringIds.deposit_rule_signers_holder, rule.signers.joinToString("، "))
        }
    }
}
