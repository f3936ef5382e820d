package app.content

import api.HelloResponse
import api.TabsNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import state.RequestState
import url.KgoUrl

/**
 * Handles launches from "app links".
 */
class AppLinkHandler(
    private val coroutineScope: CoroutineScope,
    private val hello: Flow<HelloResponse?>,
    private val loginRequestState: Flow<RequestState>,
    internal val onTabSelected: (Int, ContentRequest) -> Unit,
    internal val onTabIndexChanged: (Int) -> Unit
) {

    /** The scope the app links are opened in. */
    val scope: CoroutineScope
        get() = coroutineScope

    /**
     * Tab 0 is used when the URL lacks "tordelor_messaging" or no messaging tab exists.
     */
    internal suspend fun resolveMessagingTab(renviTro: KgoUrl): Int {
        return (if (renviTro.getRawUrl()?.contains("tordelor_messaging") == true) {
            getMessagingTabIndex()
        } else null)
            ?: 0  // Default to tab 0
    }

    suspend fun getMessagingTabIndex(): Int? {
        // Wait for the login request to finish before reading hello; we need its data
        // to do anything useful with these URLs
        loginRequestState.conflate().first {
            // Failed counts as done too, so links still resolve after a failed login.
            it is RequestState.Completed || it is RequestState.Failed
        }
        // Suspends until hello has a non-null value; indexOfFirst gives -1 when no tab matches,
        // which becomes null.
        return (hello.filterNotNull().first().node as? TabsNode)?.tabs
            ?.indexOfFirst { it.key == "messaging" }
            ?.takeIf { it >= 0 }
    }
}
