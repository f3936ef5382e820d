package welbemex.tordelor.content.viewbinding

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/** The registry as the user menu resolves it from Koin. */
interface ViewModelBinderRegistry {
    val factories: Map<Class<*>, () -> Any>
}

/** The registry as the screen and content binders resolve it from Koin. */
interface ViewModelBinderUtils {
    val binders: Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>
    val binderFactories: Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>
}

/**
 * The binder registry: a view model's class to a factory of its binder, one Koin single for the
 * app. Each area adds its binders in KoinModules.
 */
@Suppress("UNCHECKED_CAST")
class BinderFactory(override val factories: Map<Class<*>, () -> Any>) : ViewModelBinderRegistry, ViewModelBinderUtils, ViewBindingProvider {
    override val binders: Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>
        get() = factories as Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>

    override val binderFactories: Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>
        get() = binders
}
