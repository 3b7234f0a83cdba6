package ir.dradevo.kilid.presentation.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.Account
import ir.dradevo.kilid.model.Statement
import ir.dradevo.kilid.model.Transaction
import unnamed.OnAccountFilterClickListener
import unnamed.time2Str

/**
 * The transactions of an account's statement, page after page as they arrive. A withdrawal is a
 * transaction whose amount the server sends negative; filterByType shows all (0), withdrawals (1)
 * or deposits (2) of what is loaded. Above them a header names the account and offers the filter,
 * which the listener (a screen that also takes filter clicks) opens.
 */
class StatementAdapter(
    private val resources: Resources,
    private val account: Account,
    private val listener: TransactionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TransactionClickListener {
        fun onTransactionClick(transaction: Transaction?, currency: String?)
    }

    private val loaded = ArrayList<Transaction>()
    private var shown: List<Transaction> = emptyList()
    private var type = 0
    private var currency: String? = null

    fun updateStatement(statement: Statement) {
        statement.currency?.unit?.let { currency = it }
        statement.transactions?.let { loaded.addAll(it) }
        applyFilter()
    }

    fun filterByType(type: Int) {
        this.type = type
        applyFilter()
    }

    fun clearItems() {
        loaded.clear()
        applyFilter()
    }

    /**
     * The transaction at position as it is shown, for the decoration's date headers.
     */
    fun getItem(position: Int): Transaction? = shown.getOrNull(position - 1)

    private fun applyFilter() {
        shown = when (type) {
            1 -> loaded.filter { it.isWithdrawal() }
            2 -> loaded.filter { !it.isWithdrawal() }
            else -> ArrayList(loaded)
        }
        notifyDataSetChanged()
    }

    private fun Transaction.isWithdrawal() = amount?.trim()?.startsWith("-") == true

    // the header comes with the first transactions loaded and stays while a filter hides them all
    override fun getItemCount(): Int = if (loaded.isEmpty()) 0 else shown.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else TRANSACTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER) {
            val header = LayoutInflater.from(parent.context).inflate(R.layout.row_statement_header, parent, false)
            header.findViewById<TextView>(R.id.statementAccountNumber).text = account.accountNo
            header.findViewById<View>(R.id.statementFilter).setOnClickListener {
                (listener as? OnAccountFilterClickListener)?.showFilterDialog()
            }
            return object : RecyclerView.ViewHolder(header) {}
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_statement, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as? ViewHolder ?: return
        val transaction = shown[position - 1]
        val unit = currency ?: account.currency.orEmpty()
        holder.amount.text = listOfNotNull(transaction.amount, unit.ifEmpty { null }).joinToString(" ")
        holder.amount.setTextColor(
            ResourcesCompat.getColor(resources, if (transaction.isWithdrawal()) R.color.red else R.color.green, null)
        )
        holder.time.text = transaction.time.time2Str()
        holder.description.text = transaction.description
        holder.balance.text = resources.getString(R.string.statement_balance_after, transaction.balance.orEmpty())
        holder.itemView.setOnClickListener { listener.onTransactionClick(transaction, unit) }
    }

    private companion object {
        const val HEADER = 0
        const val TRANSACTION = 1
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.transactionAmount)
        val time: TextView = view.findViewById(R.id.transactionTime)
        val description: TextView = view.findViewById(R.id.transactionDescription)
        val balance: TextView = view.findViewById(R.id.transactionBalance)
    }
}
