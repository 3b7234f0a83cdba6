package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus when a signed call fails in a way the open screen should report.
 */
class ShowErrorEvent(val message: String? = null)
