package app.content

import api.HelloResponse
import app.login.LoginActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.ContentRequestUtils

/**
 * Implements watching for user backing and canceling a login request, allowing for
 * the user to continue using the app.
 */
class AuthCancellationMonitorJob(
    private val owner: ContentInitializer
) {

    suspend operator fun invoke(content: HelloResponse) {
        // Only one watcher per owner; each call replaces the previous one.
        owner.activeSessionJob?.cancel()
        owner.activeSessionJob = owner.coroutineScope.launch {
            // collectLatest drops handling of an older result when a newer one arrives.
            owner.activityResult.collectLatest {
                if (it?.resultCode == LoginActivity.RESULT_LOGIN_CANCELLED &&
                    it.requestCode == LoginActivity.REQUEST_CODE &&
                    it.data?.extras?.containsKey(LoginActivity.EXTRA_LOGIN) == true) {
                    val state = owner.tabManager.pipelineStateFlow.value as PipelineState
                    val selection = ContentRequestUtils.findPipeline(state)
                    // This is a Boolean, true when the active stack index is 0.
                    val firstTabIndex = selection?.stack?.activeIndex?.value == 0
                    val requiresLogin = content.request?.requiresLogin ?: false
                    // This case is for when the user chose not to authenticate and
                    // intentionally backed out of a URL that required authentication
                    if (firstTabIndex || requiresLogin) {
                        // Falls back to the page's own URL when the request has no redirect.
                        val redirectUrl = content.request?.redirectUrl ?: content.pageUrl
                        owner.setTabs(ContentInitializer.createUrlList(redirectUrl))
                    }
                }
            }
        }
    }
}
