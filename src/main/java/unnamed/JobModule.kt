/*
 * Exposes an empty Koin module; loading it registers no definitions.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object JobModule {
    @JvmStatic
    val module: Module = module {
    }
}
