/*
 * Wraps a text input in a selector that opens a bottom-sheet list dialog and shows the chosen
 * item's toString as the field text. setItems turns the click overlay on and the box background
 * from grey to white, while a null or empty list resets it to disabled. attachToFragment must run
 * before the first click, because it supplies the fragment manager the dialog is shown on. It also
 * registers a result listener keyed by this view's id, the same key handed to the dialog. The
 * picked item comes back through that listener into selectItem, which stores it and calls the
 * listener.
 */
package ir.dradevo.kilid.presentation.ui.customview

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.dradevo.kilid.common.view.customview.CustomSaveInstanceState
import ir.dradevo.kilid.common.view.customview.ItemSelectorBottomSheetDialog
import unnamed.AltColorIds
import unnamed.ColorIds
import unnamed.LayoutIds
import unnamed.StyleableIds
import unnamed.ViewIds

class BottomSheetItemSelectorLayoutNoStyle<T : Parcelable?> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var hint: String? = null
        private set
    /**
     * Starts empty, so the view stays disabled until setItems gets entries.
     */
    private var items: List<T>? = ArrayList()

    var enableSearch = true

    private var selectedItemValue: T? = null


    private var itemListener: ((T?) -> Unit)? = null
    private lateinit var fragmentManager: FragmentManager

    private val itemEditText: TextInputEditText by lazy { findItemEditText() }
    private val inputLayout: TextInputLayout by lazy { findInputLayout() }
    private val clickView: View by lazy { findClickView() }

    private fun showSelectorDialog(view: View) {
        val currentItems = items
        if (currentItems == null) return


        // The view id is also the request key, and attachToFragment listens on the same string, so
        // each selector on one screen needs its own id to receive its own results.
        val itemSelectorBottomSheetDialog =
            ItemSelectorBottomSheetDialog.newInstance(
                currentItems as List<Parcelable>, this.id.toString(),
                enableSearch, hint
            )

        // fragmentManager is lateinit and only set in attachToFragment, so a click before that
        // call throws.
        itemSelectorBottomSheetDialog.show(fragmentManager, null)
    }


    val selectedItem: T?
        get() = selectedItemValue

    init {
//        set attached view
        inflate(context, LayoutIds.layout_item_selector_text_input_no_style, this)
        //    initialize: default values
        val custom = context.obtainStyledAttributes(
            attrs, StyleableIds.BottomSheetItemSelectorLayout, defStyleAttr, 0
        )
        if (custom.hasValue(StyleableIds.BottomSheetItemSelectorLayout_hint)) {
            //        values from obtained styling attributes
            setHint(custom.getString(StyleableIds.BottomSheetItemSelectorLayout_hint), true)
        }
        custom.recycle()
        // Kept disabled until setItems receives a non-empty list.
        clickView.isEnabled = false
        inputLayout.boxBackgroundColor = resources.getColor(ColorIds.grey_disable_item)
        clickView.setOnClickListener { v -> showSelectorDialog(v) }

    }

    private fun findClickView(): View {
        return findViewById(ViewIds.click_view)
    }

    private fun findInputLayout(): TextInputLayout {
        return findViewById(ViewIds.input_layout)
    }

    private fun findItemEditText(): TextInputEditText {
        return findViewById(ViewIds.input_et)
    }

    /**
     * Only this view's own state uses the id-keyed container; children go into a private array in
     * onSaveInstanceState, so equal child ids in several instances of this layout don't overwrite
     * each other.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    fun reset() {
        clickView.isEnabled = false
        inputLayout.boxBackgroundColor = resources.getColor(ColorIds.grey_disable_item)
        selectedItemValue = null
        itemEditText.setText("")
        // This check ends the recursion: setItems with an empty list calls reset again, which then
        // finds items empty and stops.
        if (!items.isNullOrEmpty()) {
            setItems(ArrayList())
        }
    }

    fun getItems(): List<T>? {
        return items
    }

    /**
     * Unlike reset, this keeps the list and enabled state and does not call the listener.
     */
    fun clearSelection() {
        selectedItemValue = null
        itemEditText.setText("")
    }

    /**
     * The listener is stored for setSelectedItem and also passed along with every dialog result.
     */
    fun attachToFragment(fragment: Fragment, selectorListener: ((T?) -> Unit)?) {
        itemListener = selectorListener
        fragmentManager = fragment.childFragmentManager

        fragment.childFragmentManager.setFragmentResultListener(
            id.toString(),
            fragment
        ) { requestKey: String, bundle: Bundle ->
            this.onFragmentResult(
                selectorListener, requestKey, bundle
            )
        }
    }

    private fun onFragmentResult(
        selectorListener: ((T?) -> Unit)?,
        requestKey: String,
        bundle: Bundle
    ) {
        // Unchecked cast: the bundle holds whichever Parcelable the dialog picked from the list it
        // was given.
        val item: T? = ItemSelectorBottomSheetDialog.getItemFromBundle(bundle) as T?
        selectItem(item, selectorListener)
    }

    fun selectItem(item: T?, selectorListener: ((T?) -> Unit)?) {
        // T's toString decides what the field displays.
        itemEditText.setText(item.toString())
        this.selectedItemValue = item
        if (selectorListener != null) {
            selectorListener.invoke(item)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the CustomSaveInstanceState written by onSaveInstanceState, and hands the same
        // array to every child so each finds its entries by id.
        val saveState = state as CustomSaveInstanceState
        super.onRestoreInstanceState(saveState.superState)
        var i = 0
        while (i < this.childCount) {
            getChildAt(i).restoreHierarchyState(saveState.viewStates as SparseArray<Parcelable>)
            i++
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val saveState = CustomSaveInstanceState(parcelable)
        saveState.viewStates = SparseArray<Parcelable>()
        var i = 0
        while (i < this.childCount) {
            getChildAt(i).saveHierarchyState(saveState.viewStates as SparseArray<Parcelable>)
            i++
        }
        return saveState
    }

    fun setHint(hint: String?, isFloatingHint: Boolean = true) {
        this.hint = hint
        if (isFloatingHint) {
            inputLayout.hint = hint
        } else {
            itemEditText.hint = hint
        }
    }

    fun setItem(item: String) {
        itemEditText.setText(item)
    }

    fun setItems(items: List<T>?) {
        this.items = items
        if (items.isNullOrEmpty()) {
            reset()
        } else {
            clickView.isEnabled = true
            inputLayout.boxBackgroundColor = resources.getColor(AltColorIds.white)
        }
    }

    /**
     * A null list makes this a no-op, and an index outside the list throws. It uses the listener
     * stored by attachToFragment.
     */
    fun setSelectedItem(itemIndex: Int) {
        val currentItems = items
        if (currentItems != null) {
            selectItem(currentItems[itemIndex], itemListener)
        }
    }

    /**
     * Stores the resolved string, which is what gets passed to the dialog, while the layout itself
     * takes the resource id.
     */
    fun setHint(hint: Int, isFloatingHint: Boolean = true) {
        this.hint = context.getString(hint)
        if (isFloatingHint) {
            inputLayout.setHint(hint)
        } else {
            itemEditText.setHint(hint)
        }
    }
}
