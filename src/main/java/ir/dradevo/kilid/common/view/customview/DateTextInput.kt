/*
 * A text input layout for choosing a Persian calendar date through PersianDatePickerDialog. Its
 * field takes no focus, so a tap on the field or on the start icon opens the picker. A chosen date
 * is stored so it can seed the next dialog, then written as zero-padded year/month/day text, with
 * func run before and callBack after. The layout saves and restores its children's state inside
 * its own CustomSaveInstanceState instead of the shared container.
 */
package ir.dradevo.kilid.common.view.customview

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import ir.dradevo.kilid.R
import ir.dradevo.kilid.databinding.ViewDateTextInputBinding
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import unnamed.fa2en

class DateTextInput : RtlTextInputLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Lazy so the lookup runs on first use, which in init comes after the layout has been
     * inflated.
     */
    private val dateEditTextHolder by lazy {
        findDateEditText()
    }

    lateinit var fragmentManager: FragmentManager
    /**
     * Runs at the start of each date selection, before the new date is stored or shown.
     */
    var func: (() -> Unit)? = null
    /**
     * Receives true once a picked date has been written to the field.
     */
    var callBack: ((Boolean) -> Unit)? = null
    /**
     * Null until the first pick, and then used as the picker's initial date.
     */
    private var selectedDate: PersianPickerDate? = null

    val dateEditText: TextInputEditText
        get() {
            return dateEditTextHolder
        }

    val text: String
        get() = dateEditText.text.toString()

    /**
     * Removes slashes, backslashes and dashes, then applies fa2en, so "12/34-56" becomes "123456"
     * before that conversion.
     */
    val formattedText: String
        get() = text.replace("/", "").replace("\\", "").replace("-", "").fa2en()

    var dateDialogTitleRes: Int = R.string.select_date

    init {
        ViewDateTextInputBinding.inflate(LayoutInflater.from(context), this)

        layoutDirection = View.LAYOUT_DIRECTION_LTR

        startIconDrawable = resources.getDrawable(R.drawable.ic_date)
        setStartIconOnClickListener { showDatePicker() }

        // The field cannot take focus or long clicks, so text enters it only through the picker.
        dateEditText.isFocusable = false
        dateEditText.isFocusableInTouchMode = false
        dateEditText.isLongClickable = false

        dateEditText.setOnClickListener { showDatePicker() }

        // Refreshes the start icon's drawable state after every text change.
        dateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshStartIconDrawableState()
            }
        })
    }

    private fun findDateEditText(): TextInputEditText {
        return findViewById(R.id.date_et)
    }

    /**
     * Builds and shows a new bottom-sheet dialog on each call, titled from dateDialogTitleRes.
     */
    fun showDatePicker() {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/IRANSansMobile(FaNum).ttf")
        PersianDatePickerDialog(context).setMinYear(1250).setMaxYear(1450)
            .setInitDate(selectedDate?.persianYear ?: -1, selectedDate?.persianMonth ?: -2, selectedDate?.persianDay ?: -3)
            .setTypeFace(typeface).setTitle(resources.getString(dateDialogTitleRes)).setTitleType(3)
            .setShowInBottomSheet(true).setListener(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                    func?.invoke()
                    selectedDate = persianPickerDate
                    // Pads each part, so year 987, month 3 and day 5 become "0987/03/05".
                    dateEditText.setText(
                        String.format(
                            "%04d/%02d/%02d",
                            persianPickerDate.persianYear,
                            persianPickerDate.persianMonth,
                            persianPickerDate.persianDay
                        )
                    )
                    setCallBack(true)
                }
            }).show()


    }

    /**
     * Restores only this view's own state from the shared container; the children are restored
     * from the nested array in onRestoreInstanceState.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Saves only this view's own state into the shared container, so the child IDs inflated into
     * every instance cannot clash there between instances.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * The cast expects the state to come from onSaveInstanceState below; each child then restores
     * itself from the nested array.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val save: CustomSaveInstanceState = state as CustomSaveInstanceState
        super.onRestoreInstanceState(save.superState)
        for (i in 0 until childCount) getChildAt(i).restoreHierarchyState(save.viewStates as SparseArray<Parcelable>)
    }

    /**
     * Each child saves its hierarchy into a fresh array that is kept inside the returned state
     * object.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val save = CustomSaveInstanceState(superState)
        save.viewStates = SparseArray()
        for (i in 0 until childCount) getChildAt(i).saveHierarchyState(save.viewStates as SparseArray<Parcelable>)
        return save
    }

    /**
     * Shows the error text from the resource, then asks the date field for focus.
     */
    fun setError(errorResId: Int) {
        setError(resources.getString(errorResId))
        dateEditText.requestFocus()
    }

    private fun setCallBack(setDate: Boolean) {
        callBack?.invoke(setDate)
    }
}
