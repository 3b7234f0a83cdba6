/*
 * Registers two Koin singletons, each under its own name, that turn string ids and string
 * arguments into text using the app context. Both are also bound as Mapper, so injection picks one
 * by its qualifier name.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.dsl.module

object ResourceModule {
    @JvmStatic
    val module: Module = module {
        single(named("StringIdToStringRes")) { StringIdToStringRes(androidContext()) } bind Mapper::class
        single(named("StringArgToStringRes")) { StringArgToStringRes(androidContext()) } bind Mapper::class
    }
}
