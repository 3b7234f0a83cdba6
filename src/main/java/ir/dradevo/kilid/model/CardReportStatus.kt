/*
 * Maps a report status from JSON to the icon, label and color resources used to show it.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.StringIds

enum class CardReportStatus(
    val icon: Int,
    val text: Int,
    val color: Int
) {
    @SerializedName("success")
    SUCCESS(DrawableIds.ic_check_circle_green_18dp, StringIds.successful, ColorIds.payment_request_green),

    @SerializedName("failure")
    FAILURE(DrawableIds.ic_cancel_red_18dp, StringIds.failure, ColorIds.red),

    /**
     * WAIT and UNKNOWN share the same resources; UNKNOWN has no SerializedName, so Gson matches it
     * only by its constant name.
     */
    @SerializedName("wait")
    WAIT(DrawableIds.ic_error_yellow_filled_18dp, StringIds.unknown, ColorIds.yellow_900), UNKNOWN(DrawableIds.ic_error_yellow_filled_18dp, StringIds.unknown, ColorIds.yellow_900)
}
