package unnamed

/**
 * What the facility number screen asks of FacilityInsertNumberViewModel.
 */
sealed class FacilityUserEvent {

    /** Look up the loan with this facility number. */
    data class Submit(val number: String) : FacilityUserEvent()
}
