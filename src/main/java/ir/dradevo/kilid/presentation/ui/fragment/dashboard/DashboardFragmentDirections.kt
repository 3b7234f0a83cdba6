/*
 * Builds the navigation from the dashboard to the details screen, carrying a document id, the
 * document itself, or both. Callers reach it only through the companion function, and each read of
 * arguments makes a new Bundle.
 */
package ir.dradevo.kilid.presentation.ui.fragment.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R
import ir.dradevo.kilid.model.kept.Document

class DashboardFragmentDirections private constructor() {
    /**
     * Only the given values are stored: the details screen reads "document" when present and
     * otherwise loads the document by "documentUUID".
     */
    private data class ActionDashboardFragmentToDashboardDetailsFragment(
        val documentUUID: String?,
        val document: Document?
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_dashboardDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                documentUUID?.let { putString("documentUUID", it) }
                // A null argument adds no key, so passing only documentUUID gives a bundle holding
                // just that string.
                document?.let { putParcelable("document", it) }
            }
    }

    companion object {
        fun actionDashboardFragmentToDashboardDetailsFragment(documentUUID: String?, document: Document?): NavDirections =
            ActionDashboardFragmentToDashboardDetailsFragment(documentUUID, document)
    }
}
