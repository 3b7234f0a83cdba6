/*
 * Builds the navigation from the dashboard details screen to the history screen. The private
 * directions class is reachable only through the companion function. Its arguments Bundle is
 * rebuilt on each read and holds only the non-null values.
 */
package ir.dradevo.kilid.presentation.ui.fragment.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

class DashboardDetailsFragmentDirections private constructor() {
    /**
     * The history screen reads the payment request ids when "depositNumber" is present, so only
     * the given values are stored.
     */
    private data class ActionDashboardDetailsFragmentToCardHistoryFragment(
        val documentUUID: String?,
        val depositNumber: String?,
        val paymentRequestId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardDetailsFragment_to_historyFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // A null value leaves its key out rather than storing null, so the history screen
                // can tell an absent value from a given one.
                documentUUID?.let { putString("documentUUID", it) }
                depositNumber?.let { putString("depositNumber", it) }
                paymentRequestId?.let { putString("paymentRequestId", it) }
            }
    }

    companion object {
        fun actionDashboardDetailsFragmentToCardHistoryFragment(
            documentUUID: String?,
            depositNumber: String?,
            paymentRequestId: String?
        ): NavDirections = ActionDashboardDetailsFragmentToCardHistoryFragment(documentUUID, depositNumber, paymentRequestId)
    }
}
