package unnamed

import ir.dradevo.kilid.common.domain.model.Loan

/**
 * States of the facility number screen beside the shared ones (Loading, Done).
 */
open class FacilityViewState : ViewState() {

    /** The bank found the loan. */
    data class Loaded(val loan: Loan?) : FacilityViewState()
}
