/*
 * Open messaging service that adds nothing to BaseMessagingService, so other classes can extend
 * it.
 */
package ir.dradevo.kilid.app

open class AppMessagingService : BaseMessagingService()
