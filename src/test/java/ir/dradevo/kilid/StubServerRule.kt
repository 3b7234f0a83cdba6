package ir.dradevo.kilid

import android.os.Looper
import kilid.stub.BankServer
import kilid.stub.Seed
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import unnamed.NetworkModule
import java.time.Duration

/**
 * Starts the bank server stand-in (stubs/server) on a free localhost port, points the app at it
 * through NetworkModule's setting, and stops Koin after each test (every test gets a new App).
 */
class StubServerRule : ExternalResource() {
    lateinit var server: BankServer

    override fun before() {
        server = BankServer.start(Seed.create(), 0)
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
    }

    override fun after() {
        stopKoin()
        server.close()
        System.clearProperty(NetworkModule.SERVER_URL_PROPERTY)
    }
}

/** Runs the main looper (and its clock) until [done] holds, while the server answers on its own threads. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    val looper = shadowOf(Looper.getMainLooper())
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        looper.idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
