// Stand-in for the Persian date picker library (ir.hamsaa.persiandatepicker), which no registry
// serves: only the members the app calls.
package ir.hamsaa.persiandatepicker.api;

/** A date of the Persian (Jalali) calendar; months and days count from 1. */
public interface PersianPickerDate {
    int getPersianYear();

    int getPersianMonth();

    int getPersianDay();
}
