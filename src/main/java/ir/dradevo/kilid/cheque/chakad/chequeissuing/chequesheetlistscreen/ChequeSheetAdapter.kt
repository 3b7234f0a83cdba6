/*
 * Rows of cheque sheets share one base adapter that holds the list and a single button type, which
 * apply to the whole adapter rather than to each row. setItems replaces both at once.
 * onBindViewHolder takes each row's button label from the subclass's buttonText and sends a tap to
 * onClick with that row's sheet and the current type. ChequeIssuingAdapter and
 * ChequeDetailsAdapter each bring their own two-value ButtonType and map ISSUING_CHEQUE to the
 * issue label and the other value to the more-details label. All rows show the same label until
 * setItems is called again.
 */
package ir.dradevo.kilid.cheque.chakad.chequeissuing.chequesheetlistscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.domain.model.ChequeSheetsResponse

/**
 * Sheets of a digital chequebook, each with its Sayad id and one button; the button reports the
 * sheet and what it stands for (type) to onClick.
 */
abstract class ChequeSheetAdapter<T>(
    private val onClick: (ChequeSheetsResponse.Sheet, T) -> Unit,
) : RecyclerView.Adapter<ChequeSheetAdapter.ViewHolder>() {

    /**
     * Only setItems changes this private list, and it sets type in the same call.
     */
    private val items = ArrayList<ChequeSheetsResponse.Sheet>()
    /**
     * Null until the first setItems; a row bound while it is null gets no text, label or listener
     * from onBindViewHolder.
     */
    private var type: T? = null

    @StringRes
    protected abstract fun buttonText(type: T): Int

    /** Replaces the list; every row's button then stands for type. */
    fun setItems(list: List<ChequeSheetsResponse.Sheet>, type: T) {
        items.clear()
        items.addAll(list)
        this.type = type
        // The whole list rebinds, because a new type can change the label and click value of every
        // row, not only the added ones.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_cheque_sheet, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sheet = items[position]
        val type = type ?: return
        // sayadID may be null; the row then shows an empty text.
        holder.sayadId.text = sheet.sayadID.orEmpty()
        holder.button.setText(buttonText(type))
        // The lambda captures this sheet and this type, so an old row reports the new type only
        // after it is rebound.
        holder.button.setOnClickListener { onClick(sheet, type) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sayadId: TextView = view.findViewById(R.id.sheetSayadId)
        val button: MaterialButton = view.findViewById(R.id.sheetButton)
    }
}

/** The sheets that can still be issued. */
class ChequeIssuingAdapter(onClick: (ChequeSheetsResponse.Sheet, ButtonType) -> Unit) :
    ChequeSheetAdapter<ChequeIssuingAdapter.ButtonType>(onClick) {

    enum class ButtonType { ISSUING_CHEQUE, MORE_DETAILS }

    /**
     * Example: setItems(list, ButtonType.MORE_DETAILS) gives every row the more-details label, and
     * a tap calls onClick(sheet, MORE_DETAILS).
     */
    override fun buttonText(type: ButtonType): Int =
        if (type == ButtonType.ISSUING_CHEQUE) R.string.cheque_sheet_issue else R.string.cheque_sheet_more_details
}

/** The sheets already issued. */
class ChequeDetailsAdapter(onClick: (ChequeSheetsResponse.Sheet, ButtonType) -> Unit) :
    ChequeSheetAdapter<ChequeDetailsAdapter.ButtonType>(onClick) {

    enum class ButtonType { ISSUING_CHEQUE, MORE_DETAILS }

    override fun buttonText(type: ButtonType): Int =
        if (type == ButtonType.ISSUING_CHEQUE) R.string.cheque_sheet_issue else R.string.cheque_sheet_more_details
}
