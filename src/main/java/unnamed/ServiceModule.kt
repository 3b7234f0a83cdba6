/*
 * Koin module providing one shared EventBus, the library's default instance.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModule {
    @JvmStatic
    val module: Module = module {
        single { EventBus.getDefault() }
    }
}
