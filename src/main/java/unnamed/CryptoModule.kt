/*
 * Koin module that provides one SignerService, shared as a single instance.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object CryptoModule {
    @JvmStatic
    val module: Module = module {
        single { SignerService() }
    }
}
