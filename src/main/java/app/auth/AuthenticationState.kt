package app.auth

/** Where the user stands with the site's login. */
sealed class AuthenticationState {
    object LoggedOut : AuthenticationState()

    /** A login is running. */
    object Authenticating : AuthenticationState()

    /** The login page is shown and waits for the user. */
    object AwaitingLogin : AuthenticationState()

    object LoggedIn : AuthenticationState()
}
