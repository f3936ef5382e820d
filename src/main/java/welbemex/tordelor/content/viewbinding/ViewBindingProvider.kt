package welbemex.tordelor.content.viewbinding

/** The binder registry ([BinderFactory]) as the full-screen plugin binder resolves it from Koin. */
interface ViewBindingProvider : ViewModelBinderUtils
