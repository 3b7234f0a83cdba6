/*
 * Builds a vertical amount field from an inflated layout: a Material text field whose input is
 * processed by AmountFormatter, and a text line under it that shows the entered value, with commas
 * removed and divided by 10, spelled out by NumberToLetter inside the toman placeholder string.
 * Each constructor inflates the layout first and then attaches the two text watchers, so the lazy
 * child lookups only run once the children exist. Callers read the amount back without commas and
 * set errors, hints and the enabled state. The children's view state is saved inside this view's
 * own state rather than in the shared container.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ir.dradevo.kilid.R
import unnamed.AmountFormatter
import unnamed.NumberToLetter
import unnamed.clearError
import unnamed.hide
import unnamed.show

class AmountTextInput : LinearLayout {
    /**
     * Resolved by id on first use. The constructors touch it only after inflating, because before
     * that the lookup would find no child.
     */
    private val etAmountNumber: TextInputEditText by lazy { findEditText(this) }
    private val layoutAmount: TextInputLayout by lazy { findLayout(this) }
    private val tvAmountText: TextView by lazy { findTextView(this) }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_amount_text_input, this)
        // Registered before AmountFormatter, so on each change this watcher is called first.
        etAmountNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an error set through setError.
                layoutOf(this@AmountTextInput).clearError()
                s?.toString()?.let {
                    // The length counts commas too, so a single character hides the spelled line.
                    // Example: "12,340" becomes 12340, and dividing by 10 gives 1234, whose
                    // spelled form replaces %s in the placeholder.
                    if (it.length >= 2) {
                        // Spell out the amount divided by 10 inside the toman placeholder
                        textViewOf(this@AmountTextInput).text = context.getString(R.string.toman_placeholder).replace("%s", NumberToLetter.numberToLetter(it.replace(",", "").toLong().div(10).toString()
                                ))
                        textViewOf(this@AmountTextInput).show()
                    } else {
                        textViewOf(this@AmountTextInput).hide()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Added after the spelling watcher, so it is the second listener called on each change.
        etAmountNumber.addTextChangedListener(AmountFormatter(etAmountNumber))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_amount_text_input, this)
        // Same flow as the single-argument constructor; this is the one used when the view is
        // inflated from XML.
        etAmountNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                layoutOf(this@AmountTextInput).clearError()
                s?.toString()?.let {
                    if (it.length >= 2) {
                        // Spell out the amount divided by 10 inside the toman placeholder
                        textViewOf(this@AmountTextInput).text = context.getString(R.string.toman_placeholder).replace("%s", NumberToLetter.numberToLetter(it.replace(",", "").toLong().div(10).toString()))
                        textViewOf(this@AmountTextInput).show()
                    } else {
                        textViewOf(this@AmountTextInput).hide()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etAmountNumber.addTextChangedListener(AmountFormatter(etAmountNumber))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_amount_text_input, this)
        // Same flow again, with a default style attribute also passed to the superclass.
        etAmountNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                layoutOf(this@AmountTextInput).clearError()
                s?.toString()?.let {
                    if (it.length >= 2) {
                        // Spell out the amount divided by 10 inside the toman placeholder
                        textViewOf(this@AmountTextInput).text = context.getString(R.string.toman_placeholder).replace("%s", NumberToLetter.numberToLetter(it.replace(",", "").toLong().div(10).toString()
                                ))
                        textViewOf(this@AmountTextInput).show()
                    } else {
                        textViewOf(this@AmountTextInput).hide()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etAmountNumber.addTextChangedListener(AmountFormatter(etAmountNumber))
    }

    // Child states are stored in this view's own saved state
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        // Only this view's own entry is read from or written to the container, while the children
        // go into CustomSaveInstanceState. This keeps several instances, whose children share ids,
        // from overwriting each other. As with any view, its own state is kept only if it has an
        // id.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Strips the grouping commas: "1,250,000" gives "1250000", and an empty field gives an empty
     * string.
     */
    fun getAmount(): String = etAmountNumber.text.toString().replace(",", "")

    fun getAmountTextInputEditText(): TextInputEditText = etAmountNumber

    fun applyDisabledBackground() = layoutAmount.setBoxBackgroundColor(resources.getColor(R.color.grey_disable_item))

    fun applyEnabledBackground() = layoutAmount.setBoxBackgroundColor(resources.getColor(R.color.white))

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state was built by onSaveInstanceState below. Each child restores from the
        // one shared array, keyed by its descendants' ids.
        state as CustomSaveInstanceState
        super.onRestoreInstanceState(state.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(state.viewStates as SparseArray<Parcelable>)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Wraps the superclass state and collects every child's hierarchy state into a fresh array
        // that travels with it.
        return CustomSaveInstanceState(superState).apply {
            viewStates = SparseArray()
            for (i in 0 until childCount) {
                getChildAt(i).saveHierarchyState(viewStates as SparseArray<Parcelable>)
            }
        }
    }

    fun setAmount(amount: String?) {
        if (amount != null) {
            // A null amount leaves the field unchanged. Setting text runs both watchers, just as
            // typing does.
            etAmountNumber.setText(amount)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the Material layout's enabled state and box color in step with this view.
        layoutAmount.isEnabled = enabled
        if (enabled) applyEnabledBackground() else applyDisabledBackground()
    }

    fun setError(errorMsg: String) {
        // Focus moves to the field so the error is noticed; the next edit clears it again.
        layoutAmount.run { setError(errorMsg); requestFocus() }
    }

    fun setHint(hint: String) = layoutAmount.setHint(hint)

    companion object {
        private fun layoutOf(input: AmountTextInput) = input.layoutAmount

        private fun textViewOf(input: AmountTextInput) = input.tvAmountText

        private fun findEditText(input: AmountTextInput) = input.findViewById<TextInputEditText>(R.id.etAmountNumber)
        private fun findLayout(input: AmountTextInput) = input.findViewById<TextInputLayout>(R.id.layoutAmount)
        private fun findTextView(input: AmountTextInput) = input.findViewById<TextView>(R.id.tvAmountText)
    }

}
