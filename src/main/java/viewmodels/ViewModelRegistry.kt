package viewmodels

/** The app's shared view models. */
class ViewModelRegistry
