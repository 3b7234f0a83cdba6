package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus when the bank refuses this device's signature key as inactive.
 */
class InactiveSignatureEvent
