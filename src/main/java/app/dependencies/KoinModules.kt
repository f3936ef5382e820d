package app.dependencies

import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import resources.ResourceProvider

/** The app's Koin modules; [modules] is what KoinStarter loads. */
@Suppress("UNCHECKED_CAST")
object KoinModules {
    @JvmField
    val baseModule: Module = module {
        single<ResourceProvider>(definition = ResourcesProvider.INSTANCE as Definition<ResourceProvider>)
    }

    @JvmField
    val extraModule: Module = module { }

    @JvmField
    val modules: List<Module> = listOf(module(moduleDeclaration = KoinModuleProvider.INSTANCE as ModuleDeclaration))
}
