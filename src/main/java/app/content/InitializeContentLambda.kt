/*
 * Turns each site response from the initializer's API sequencer into app state. A null response
 * shows the splash screen. Any other response shows the tabbed UI with toolbar and navigation on
 * the main thread, stores the redirect URL, session ID and current URL, then builds tabs and hands
 * them to setTabs. URL building needs KgoUrlCreator to hold an app URL and a base URL, and throws
 * otherwise.
 */
package app.content

import android.text.TextUtils
import api.SiteContentList
import api.SiteContentSingle
import api.SiteResponse
import app.contentbinding.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.Preferences
import session.AppSession
import toolbar.ToolbarViewModel
import url.KgoUrl
import urls.KgoUrlCreator

/**
 * Collects the site responses of the ContentInitializer's API sequencer and
 * applies each one: shows the app UI, stores the session data and starts the
 * content pipelines.
 */
class InitializeContentLambda(
    private val initializer: ContentInitializer,
    private val toolbar: ToolbarViewModel
) {
    suspend operator fun invoke() {
        val flow = initializer.apiSequencer.siteResponses
        // Suspends for as long as the flow runs; one collector handles every emission, in order.
        flow.collect(ContentRequestCollector(toolbar, initializer))
    }

    class ContentRequestCollector(
        private val toolbar: ToolbarViewModel,
        private val initializer: ContentInitializer
    ) : FlowCollector<SiteResponse?> {
        override suspend fun emit(value: SiteResponse?) {
            if (value == null) {
                // no site response: show the splash view model
                withContext(Dispatchers.Main) {
                    // Returning here leaves stored session data and tabs from earlier responses
                    // untouched.
                    initializer.screenViewModel.content.value = SplashViewModel()
                }
                return
            }

            // show app ui when we have data saved in value
            withContext(Dispatchers.Main) {
                initializer.screenViewModel.also {
                    it.content.value = initializer.tabbedContentViewModel
                    it.toolbar.value = toolbar
                    it.bottomNavigation.value = initializer.bottomNavigationViewModel
                    it.navigationMenu.value = initializer.navigationMenuViewModel
                }
            }

            // store last used app url
            value.redirectUrl?.let { url -> if (url.isNotEmpty()) {
                // An empty or null redirect URL keeps the previously stored value.
                Preferences.apply {
                    lastAppUrl = url
                    put("LastAppUrl", lastAppUrl)
                }
            } }

            // store session ID
            AppSession.setSessionId(value.sessionId)

            // store updated url
            if (!TextUtils.isEmpty(value.baseUrl)) {
                // A blank base URL clears currentUrl instead of keeping the old one.
                createUrl(value.baseUrl)?.let { AppSession.currentUrl = it.getFullUrl() }
            } else {
                AppSession.currentUrl = null
            }

            val loginOptions = value.loginOptions
            // A null loginOptions counts as no login required.
            if (loginOptions?.requiresLogin == true && !loginOptions.isLoggedIn) {
                // Not logged in so start engine on bootstrap login page
                initializer.coroutineScope.launch {
                    val url = value.loginOptions?.loginUrl
                    initializer.setTabs(ContentInitializer.createUrlList(url))
                }
                return
            }

            val tabs = when (val content = value.content) {
                is SiteContentList -> content.items.mapNotNull { item ->
                    val url = createUrl(item.url)
                    // Items missing an id, title, icon or URL are dropped; for example, three
                    // items where one lacks an icon give two tabs.
                    if (item.id != null && item.title != null && url != null && item.icon != null) {
                        ContentTab(item.id, item.title, url, item.icon)
                    } else {
                        null
                    }
                }
                is SiteContentSingle -> {
                    val url = createUrl(value.baseUrl)
                    val single: List<ContentTab>? = url?.let {
                        // Single content becomes one tab for the base URL, with empty id, title
                        // and icon; a null base URL gives no tabs.
                        val tab = ContentTab("", "", it, "")
                        listOf(tab)
                    }
                    single ?: emptyList()
                }
            }
            initializer.setTabs(tabs)
        }

        /**
         * Creates a [KgoUrl] for [url] from the KgoUrlCreator providers,
         * or null when there is no url.
         */
        private fun createUrl(url: String?): KgoUrl? {
            val appUrl = KgoUrlCreator.getAppUrl
            val baseUrl = KgoUrlCreator.getBaseUrl
            if (appUrl == null || baseUrl == null) {
                // This check comes before the null test on url, so even a null url throws when the
                // creator is uninitialized.
                throw Exception("KgoUrlCreator.init() must be called before calling create()")
            }
            return url?.let {
                KgoUrl(
                    it,
                    appUrl,
                    baseUrl,
                    KgoUrlCreator.getApplicationId
                )
            }
        }
    }
}
