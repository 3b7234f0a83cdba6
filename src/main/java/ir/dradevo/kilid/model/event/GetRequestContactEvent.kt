package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus to ask for a number from the phone's contacts. subscriber tags the
 * asker; the answer (GetContactEvent) carries the same tag.
 */
class GetRequestContactEvent(val subscriber: String?)
