package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object ResourceModule {
    @JvmStatic
    val module: Module = module {
    }
}
