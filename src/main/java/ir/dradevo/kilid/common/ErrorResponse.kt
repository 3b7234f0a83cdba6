/*
 * Holds an error reply's fields, each nullable with a default so any may be absent.
 */
package ir.dradevo.kilid.common

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val cause: String? = "",
    val message: String? = "",
    val url: String? = "",
    val modal: Boolean? = false,
    val code: Int? = 0,
    val headerNames: Set<String>? = null
)
