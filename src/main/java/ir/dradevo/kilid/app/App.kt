/*
 * Application subclass of BaseApplication whose initialize and registerUser overrides have empty
 * bodies.
 */
package ir.dradevo.kilid.app

class App : BaseApplication() {

    override fun initialize() {
    }

    fun registerUser(phone: String) {
    }
}
