/*
 * Defines three role constants; their lowercase names are what name() returns and what valueOf
 * expects.
 */
package ir.dradevo.kilid.common.domain.model

enum class Roles {
    acceptCheque,
    inquiryCheque,
    transferCheque
}
