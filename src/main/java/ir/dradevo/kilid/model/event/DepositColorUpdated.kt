package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus once the accounts' colours and names were saved, so the screens that
 * show accounts draw them again.
 */
class DepositColorUpdated
