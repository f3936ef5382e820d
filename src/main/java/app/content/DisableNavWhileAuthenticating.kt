/*
 * Sets bottom navigation items disabled exactly while the authentication state is Authenticating
 * or AwaitingLogin, on each emitted state.
 */
package app.content

import app.auth.AuthenticationState
import kotlinx.coroutines.flow.collectLatest

class DisableNavWhileAuthenticating(
  private val contentInitializer: ContentInitializer
) {

  suspend operator fun invoke() {
    contentInitializer.apiSequencer.authenticationState.collectLatest { state ->
      val reApplyNavDisabled = if (state != null) {
        state is AuthenticationState.Authenticating || state is AuthenticationState.AwaitingLogin
      } else {
        false
      }

      // Bottom navigation items stay disabled while authentication is in progress
      synchronized(contentInitializer.bottomNavigationViewModel) {
        // Items are changed in place, and a null list is skipped.
        contentInitializer.bottomNavigationViewModel.items.getValue()
          ?.forEach { item -> item.disabled = reApplyNavDisabled }
      }
    }
  }
}
