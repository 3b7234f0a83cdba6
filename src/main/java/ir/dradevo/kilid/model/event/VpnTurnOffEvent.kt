package ir.dradevo.kilid.model.event

/**
 * Posted on the event bus when the bank refuses a call made through a VPN.
 */
class VpnTurnOffEvent
