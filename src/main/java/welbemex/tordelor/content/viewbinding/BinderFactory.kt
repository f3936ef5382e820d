package welbemex.tordelor.content.viewbinding

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * The binder registry: a view model's class to a factory of its binder, one Koin single for the
 * app. Each area adds its binders in KoinModules. [binders] is the same map, typed for binding.
 */
@Suppress("UNCHECKED_CAST")
class BinderFactory(val factories: Map<Class<*>, () -> Any>) {
    val binders: Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>
        get() = factories as Map<Class<*>, () -> ViewModelBinder<ViewBinding, ViewModel>>
}
