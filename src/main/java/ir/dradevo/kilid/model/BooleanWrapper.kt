package ir.dradevo.kilid.model

/**
 * A yes/no outcome with the message to show when it is no.
 */
data class BooleanWrapper(
    val isValue: Boolean,
    val message: String?
)
