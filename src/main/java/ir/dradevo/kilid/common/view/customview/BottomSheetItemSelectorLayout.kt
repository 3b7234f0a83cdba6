/*
 * Shows a text field that, when its click view is tapped, opens an ItemSelectorBottomSheetDialog
 * listing the current items and then displays the item chosen there. setItems supplies the list
 * and enables the field. A tap builds the dialog keyed by this view's id, and a result that
 * arrives under that key on the activity's fragment result listener goes to selectItem. selectItem
 * shows the item's toString, stores the item and notifies the listener given to attachToFragment.
 * An empty or null list disables the field and clears the selection, and a tap on an empty list
 * calls the empty-items callback instead.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ir.dradevo.kilid.R
import unnamed.removeError
import unnamed.setError

class BottomSheetItemSelectorLayout<T : Parcelable>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Typed Parcelable so it can hold what getItemFromBundle returns; selectedItem casts it back
     * to T without checking.
     */
    private var selectedItemValue: Parcelable? = null
    /**
     * Null and empty both count as no items, and setItems then resets the field.
     */
    private var items: List<T>? = mutableListOf()
    private var hintText: String? = null

    var enableSearch: Boolean = true
    /**
     * Set by attachToFragment, but replaced with the activity's support manager on each tap when
     * the context is a FragmentActivity.
     */
    var childFragmentManager: FragmentManager? = null
        private set

    private val itemEditText: TextInputEditText by lazy { findInputEditText(this) }
    private val inputLayout: TextInputLayout by lazy { findInputLayout(this) }
    private val clickView: View by lazy { findClickView(this) }
    private var selectionListener: ((Parcelable) -> Unit)? = null

    private var emptyItemsCallback: (() -> Unit)? = null

    val bottomSheetInputLayout get() = inputLayout
    /**
     * The getter finds the selected value by equality and gives -1 when nothing is selected, the
     * value is absent or the list is null. The setter selects the item at that position and
     * notifies selectionListener.
     */
    var selectedItemIndex: Int
        get() = items?.indexOf(selectedItemValue) ?: -1
        set(value) {
            items?.get(value)?.let {
                selectItem(it, selectionListener)
            }
        }
    val selectedItem: T? get() = selectedItemValue as T?

    init {
        // Inflating first lets the lazy lookups below find their children.
        inflate(context, R.layout.layout_item_selector_text_input, this)
        context.obtainStyledAttributes(attrs, R.styleable.BottomSheetItemSelectorLayout, defStyleAttr, 0).run {
            if (hasValue(R.styleable.BottomSheetItemSelectorLayout_hint)) {
                setHint(getString(R.styleable.BottomSheetItemSelectorLayout_hint), true)
            }
            recycle()
        }
        // Starts disabled, so taps do nothing until setItems provides a non-empty list.
        disableSelector()
        // The selector dialog reports the chosen item under this view's id
        if (context is FragmentActivity) {
            // The key is the id as read during construction. An id assigned later with setId
            // leaves this registration on the old key, while onSelectorClick sends the new one.
            context.supportFragmentManager
                    .setFragmentResultListener(
                            this.id.toString(),
                            context,
                            { _, bundle -> onItemSelectedResult(this, bundle) }
                    )
        }
        clickView.setOnClickListener { onSelectorClick(this, context, it) }
    }

    companion object {
        private fun onSelectorClick(
            ctWrapper: BottomSheetItemSelectorLayout<*>,
            context: Context,
            view: View
        ) {

            // Only a non-empty list opens the dialog, which also receives enableSearch and
            // hintText. With a context that is not a FragmentActivity, the dialog is built but not
            // shown.
            if (!ctWrapper.items.isNullOrEmpty()) {
                val items = ctWrapper.items ?: return
                val dialog = ItemSelectorBottomSheetDialog.newInstance(
                    items as List<Parcelable>,
                    ctWrapper.id.toString(),
                    ctWrapper.enableSearch,
                    ctWrapper.hintText
                )

                if (context is FragmentActivity) {
                    ctWrapper.childFragmentManager = context.supportFragmentManager
                    val mng = ctWrapper.childFragmentManager ?: return
                    dialog.show(mng, "BottomSheetItemSelectorLayout")
                }
            } else {
                // Lets the caller react to a tap when there is nothing to pick.
                ctWrapper.emptyItemsCallback?.invoke()
            }
        }

        private fun onItemSelectedResult(
            layout: BottomSheetItemSelectorLayout<*>,
            bundle: Bundle
        ) {
            // A selection from the dialog takes the same path as a programmatic one, so the
            // listener fires in both cases.
            layout.selectItem(ItemSelectorBottomSheetDialog.getItemFromBundle(bundle), layout.selectionListener)
        }


        private fun findClickView(layout: BottomSheetItemSelectorLayout<*>): View {
            return layout.findViewById(R.id.click_view)
        }

        private fun findInputLayout(layout: BottomSheetItemSelectorLayout<*>): TextInputLayout {
            return layout.findViewById(R.id.input_layout)
        }

        private fun findInputEditText(layout: BottomSheetItemSelectorLayout<*>): TextInputEditText {
            return layout.findViewById(R.id.input_et)
        }
    }

    // Child states are stored in this view's own saved state
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    fun setEmptyItemsCallback(callBack: () -> Unit) {
        emptyItemsCallback = callBack
    }

    fun reset() {
        // Example: with three items, reset clears the selection and calls setItems with an empty
        // list, which calls reset again. That second call sees an empty list and stops.
        disableSelector()
        selectedItemValue = null
        itemEditText.setText("")
        if (!items.isNullOrEmpty()) {
            setItems(mutableListOf())
        }
    }

    fun clearSelectedItem() {
        // Unlike reset, this keeps the list and the enabled state, and no listener is called.
        selectedItemValue = null
        itemEditText.setText("")
    }

    fun hasSelection() = selectedItemValue != null

    fun attachToFragment(fragment: Fragment, listener: ((Parcelable) -> Unit)? = null) {
        // Passing null removes an earlier listener.
        this.selectionListener = listener
        this.childFragmentManager = fragment.childFragmentManager
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the state built by onSaveInstanceState; the children restore from the shared
        // array by their ids.
        state as CustomSaveInstanceState
        super.onRestoreInstanceState(state.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(state.viewStates as SparseArray<Parcelable>)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return CustomSaveInstanceState(superState).apply {
            viewStates = SparseArray()
            for (i in 0 until childCount) {
                getChildAt(i).saveHierarchyState(viewStates as SparseArray<Parcelable>)
            }
        }
    }

    fun selectItem(item: Parcelable, listener: ((Parcelable) -> Unit)?) {
        // The field shows the item's toString, so the item class decides the label. Any error is
        // cleared before the listener runs.
        itemEditText.setText(item.toString())
        selectedItemValue = item
        inputLayout.removeError()
        listener?.invoke(item)
    }

    fun disableSelector() {
        clickView.isEnabled = false
        inputLayout.setBoxBackgroundColor(resources.getColor(R.color.grey_disable_item))
    }

    fun enableSelector() {
        clickView.isEnabled = true
        inputLayout.setBoxBackgroundColor(resources.getColor(R.color.white))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        when {
            enabled -> enableSelector()
            else -> disableSelector()
        }
    }

    fun setError(errMsg: String) {
        inputLayout.setError(errMsg)
    }

    fun getItems(): List<T>? = items

    fun setItems(items: List<T>?) {
        this.items = items
        when {
            // A non-empty list enables the field but keeps an earlier selection, even if the new
            // list lacks it.
            !items.isNullOrEmpty() -> enableSelector()
            else -> reset()
        }
    }

    fun setHint(hint: String?, floating: Boolean = true) {
        hintText = hint
        when {
            // Only a floating hint goes on the layout; otherwise it sits on the edit text. Either
            // way, hintText is what the dialog receives.
            floating -> inputLayout.hint = hint
            else -> itemEditText.hint = hint
        }
    }

    fun getHint() = hintText
    fun setSelectedItem(item: T?) {
        items?.run {
            indexOf(item).run {
                if (this >= 0) {
                    // Matching is by equality, so the list's own element is what gets stored. An
                    // item not in the list, or a null list, changes nothing.
                    selectItem(get(indexOf(item)), selectionListener)
                }
            }

        }
    }

    fun setError(errMsgId: Int) = inputLayout.setError(errMsgId)

    fun setHint(hint: Int, floating: Boolean = true) {
        // The string is resolved once for hintText, while the view itself receives the resource
        // id.
        hintText = context.getString(hint)
        when {
            floating -> inputLayout.setHint(hint)
            else -> itemEditText.setHint(hint)
        }
    }

}
