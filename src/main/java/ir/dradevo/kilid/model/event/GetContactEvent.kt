package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus with the phone number picked from the contacts, for the subscriber whose
 * GetRequestContactEvent asked for it. phoneNumber is null when the contact had no number.
 */
class GetContactEvent(val subscriber: String?, val phoneNumber: String?)
