/*
 * Draws one row of a Compose job list. The row shows the job's name as a full-width clickable
 * title, then a 16dp gap, a 1dp silver divider and another 16dp gap. Clicking the title runs a
 * SelectJobAction built with the fragment and this row's job. That action updates the fragment's
 * selected job and title, and closes the job menu.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.colorResource
import ir.dradevo.kilid.common.domain.model.JobModel
import ir.dradevo.kilid.R

class JobItemRenderer(private val jobs: List<JobModel.JobModelItem?>, private val fragment: UserAccountInputFragment) {
    @Composable
    fun drawItem(item: LazyItemScope, index: Int) {
        // An index outside jobs throws IndexOutOfBoundsException, so the list's item count must
        // match this list's size.
        val selectedJob = jobs[index]
        val title = selectedJob?.name.toString()
        val style = TextStyle(
            color = colorResource(R.color.grey_light),
            fontSize = 14.sp,
            fontFamily = MaterialTheme.typography.body1.fontFamily,
            textAlign = TextAlign.Start
        )

        // A new click action is created with this row's job on each composition, so every row
        // selects its own item rather than a shared one.
        Text(
            title,
            Modifier.fillMaxWidth().clickable(
                onClick = SelectJobAction(
                    fragment,
                    selectedJob
                )
            ),
            style = style
        )
        // The equal 16dp gaps above and below the divider keep the same spacing between every pair
        // of rows.
        Spacer(
            Modifier.height(16.dp)
        )
        // Divider line between job items
        Spacer(
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.silver))
                .height(1.dp)
                .padding(start = 8.dp, end = 8.dp)
        )
        Spacer(
            Modifier.height(16.dp)
        )
    }
}
