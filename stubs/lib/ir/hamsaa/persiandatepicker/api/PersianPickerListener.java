// Stand-in for the Persian date picker library (ir.hamsaa.persiandatepicker), which no registry
// serves: only the members the app calls.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    /** Called when the user confirms the date shown in the picker. */
    void onDateSelected(PersianPickerDate persianPickerDate);
}
