package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus when a push message arrives, so an open inbox loads it.
 */
class MessageReceivedEvent(val message: String? = null)
