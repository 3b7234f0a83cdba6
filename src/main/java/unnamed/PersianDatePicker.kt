@file:JvmName("PersianDatePicker")

package unnamed

import androidx.annotation.StringRes
import java.util.Locale
import androidx.fragment.app.Fragment
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener

/**
 * Opens the Persian (Jalali) date picker titled titleRes. onSelected gets the picked date as text
 * ("1402/05/07") and as year, month and day.
 */
fun Fragment.showPersianDatePicker(
    @StringRes titleRes: Int,
    onSelected: (String, Int, Int, Int) -> Unit
) {
    PersianDatePickerDialog(requireContext()).setMinYear(1300).setMaxYear(1450)
        .setTitle(getString(titleRes))
        .setListener(object : PersianPickerListener {
            override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                val year = persianPickerDate.persianYear
                val month = persianPickerDate.persianMonth
                val day = persianPickerDate.persianDay
                onSelected(String.format(Locale.US, "%04d/%02d/%02d", year, month, day), year, month, day)
            }
        }).show()
}
