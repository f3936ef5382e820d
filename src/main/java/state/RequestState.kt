package state

import app.auth.AuthenticationState

/** Where a request stands: running, or done (completed or failed). */
sealed class RequestState {
    object Running : RequestState()
    object Completed : RequestState()
    object Failed : RequestState()

    companion object {
        /** The login request's state: running while a login runs or waits for the user, else completed. */
        @JvmStatic
        fun of(state: AuthenticationState?): RequestState = when (state) {
            AuthenticationState.Authenticating, AuthenticationState.AwaitingLogin -> Running
            else -> Completed
        }
    }
}
