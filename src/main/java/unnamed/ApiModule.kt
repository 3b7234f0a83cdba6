/*
 * Koin module that builds one shared Api from the KilidService it resolves.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object ApiModule {
    @JvmStatic
    val module: Module = module {
        single { Api(get()) }
    }
}
