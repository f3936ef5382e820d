package core

/** The connectivity snackbar's view model: the app's navigation state, whose toolbar flag it follows. */
typealias ConnectivityViewModel = app.content2.NavigationState
