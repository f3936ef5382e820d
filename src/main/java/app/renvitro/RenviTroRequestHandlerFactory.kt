/*
 * Builds, for one tab, the ordered chain of content request handlers, paired with the JavaScript
 * POST intercept helper given to its web handler. The lateinit collaborators must be set before
 * use, each at its own point. themeBackgroundColor is read while the chain is constructed, so it
 * must be assigned before createContentRequestHandler runs. requestListener and requestHandler are
 * reached only through lambdas, so they need to be set only before a request arrives. One web
 * handler instance serves as the chain's http(s) handler, the login page handler's base and the
 * native handler's fallback.
 */
package app.renvitro

import android.content.Context
import android.net.Uri
import app.content.ContentRequestHandlerPair
import app.content.JavaScriptPostInterceptHelper
import app.dependencies.ClearAllDataAction
import app.dependencies.TabSwitchDispatcher
import app.dependencies.TabIndexLookup
import app.login.ExternalLoginContentPresenter
import app.login.LoginContentRequestHandler
import app.login.LoginPageWebHandler
import app.urlscheme.DataUrlSchemeContentRequestHandler
import app.urlscheme.DefaultUrlSchemeContentRequestHandler
import app.urlscheme.KgoNativeContentRequestHandler
import app.urlscheme.PluginHttpUrlSchemeContentRequestHandler
import app.urlscheme.WebCalUrlSchemeContentRequestHandler
import app.urlscheme.WebContentHttpUrlSchemeContentRequestHandler
import config.SitesConfig
import creator.UrlCreator
import requesthandler.DefaultContentRequestHandler
import requesthandler.FallbackHandler
import stack.ContentStack
import urls.KgoUrlCreator
import app.content.ContentRequest
import app.content.DownloadLauncher
import content.ContentCache
import content.ContentFilter
import app.dependencies.ContentRequestForwarder
import app.content.MultiPipelineManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import loginparams.LoginParamsHandler
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import navigation.NavigationBarState
import requesthandler.ContentRequestHandler
import site.SiteRequestRepository
import tabs.TabHandler
import urlresult.UrlResult

class RenviTroRequestHandlerFactory(
  private val coroutineScope: CoroutineScope,
  context: Context,
  private val loginParamsHandler: LoginParamsHandler,
  siteRequestRepository: SiteRequestRepository,
  sitesApiResponse: StateFlow<*>,
  private val activityLifecycleMonitor: ActivityLifecycleMonitor,
  contentDownloader: DownloadLauncher,
  contentRouter: MultiPipelineManager?,
  contentCache: ContentCache?,
  contentFilter: ContentFilter?,
  contentRequestForwarder: ContentRequestForwarder?,
) : RenviTroContentRequestHandlerDefaultFactory(activityLifecycleMonitor) {
  lateinit var navigationBarState: MutableStateFlow<NavigationBarState?>

  lateinit var handlerProvider: () -> ContentRequestHandler

  lateinit var requestListener: (ContentRequest) -> Unit

  /** The current themed background color. */
  lateinit var themeBackgroundColor: Flow<Int?>

  /**
   * Called only through requestNativeContentFromPlugin when a plugin handler forwards a request.
   */
  lateinit var requestHandler: suspend (ContentRequest) -> Unit

  /** The handlers of the calls a page's JavaScript bridge makes; they come first in each chain. */
  var bridgeHandlers: List<ContentRequestHandler> = emptyList()

  /** Creates a [TabHandler] for the current activity. */
  private suspend fun createTabHandler(
    url: String,
    callback: (Any?) -> Any?,
    completion: (Any?) -> Any?,
  ): TabHandler {
    // Suspends until the monitor yields an activity, then builds the tab handler on this factory's
    // coroutine scope.
    val activity = activityLifecycleMonitor.getActivity()
    return TabHandler(activity, coroutineScope, url, callback, completion)
  }

  // The handler chain the factory builds from what it was given.

  private val context = context
  /**
   * The constructor's context, repository, response flow and downloader are kept as private
   * properties for use each time a chain is built.
   */
  private val siteRequestRepository = siteRequestRepository
  private val sitesApiResponse = sitesApiResponse
  private val contentDownloader = contentDownloader

  /**
   * The app's handler chain for the tab whose content stack is [contentStack], with the
   * JavaScript POST intercept helper its web handler sets. The order follows the handlers'
   * rules: another tab's stack and the login URLs first, then the specific schemes and
   * parameters, the external and in-app browsers and the plugins, the web handler for the
   * remaining http(s) URLs and the catch-all last.
   */
  fun createContentRequestHandler(
    contentStack: ContentStack,
    tabLookup: TabIndexLookup,
    showTab: TabSwitchDispatcher,
    resetServerAction: ClearAllDataAction,
    loginPresenter: ExternalLoginContentPresenter,
  ): ContentRequestHandlerPair {
    val interceptHelper = JavaScriptPostInterceptHelper(KgoUrlCreator.getBaseUrl?.invoke()?.let { Uri.parse(it).host })
    val webHandler = WebContentHttpUrlSchemeContentRequestHandler(contentStack, interceptHelper)
    // The provider always returns this same instance, so the native handler's fallback reaches the
    // chain's own web handler.
    val webHandlerProvider: () -> ContentRequestHandler = { webHandler }
    // UrlCreator receives this factory's createBiometricAuthenticationChallengeUi wrapped as a
    // suspend function. The function takes a string and two string callbacks and yields a
    // UrlResult, and the cast to that type is unchecked.
    @Suppress("UNCHECKED_CAST")
    val urlCreator = UrlCreator(
      ChallengeUiFunction(4, this, RenviTroContentRequestHandlerDefaultFactory::class.java, "createBiometricAuthenticationChallengeUi", CHALLENGE_UI, 0)
        as suspend (String, (String) -> Unit, (String) -> Unit) -> UrlResult,
    )
    // Reads requestHandler at call time rather than capturing it, which is why that lateinit may
    // be set after the chain is built.
    val requestNativeContentFromPlugin: suspend (ContentRequest) -> Unit = { requestHandler(it) }
    // The cast of sitesApiResponse below checks only that it is a StateFlow; the SitesConfig type
    // argument is erased, so a wrong value type would fail only where the site switch handler
    // reads it. Each handler needing the activity or the downloader gets its own wrapper of the
    // same monitor or downloader method.
    val handlers = bridgeHandlers + listOf(
      ContentStackRequestHandler(contentStack, tabLookup, showTab),
      LoginContentRequestHandler(
        context, { LoginPageWebHandler(webHandler) }, urlCreator, coroutineScope, themeBackgroundColor, loginPresenter, loginParamsHandler,
      ),
      AppSwitchRenviTroContentRequestHandler(siteRequestRepository, coroutineScope),
      @Suppress("UNCHECKED_CAST")
      SiteSwitchRenviTroContentRequestHandler(siteRequestRepository, sitesApiResponse as StateFlow<SitesConfig>, coroutineScope),
      KgoNativeContentRequestHandler(
        coroutineScope, resetServerAction,
        GetActivityFunction(1, activityLifecycleMonitor, ActivityLifecycleMonitor::class.java, "getActivity", GET_ACTIVITY, 0),
      ),
      DataUrlSchemeContentRequestHandler(),
      WebCalUrlSchemeContentRequestHandler(
        StartContentDownloadFunction(1, contentDownloader, DownloadLauncher::class.java, "startContentDownload", START_DOWNLOAD, 0),
      ),
      IntentRenviTroContentRequestHandler(context),
      ContactRenviTroContentRequestHandler(context),
      DownloadRenviTroContentRequestHandler(
        StartContentDownloadFunction(1, contentDownloader, DownloadLauncher::class.java, "startContentDownload", START_DOWNLOAD, 0),
      ),
      NativeRenviTroContentRequestHandler(FallbackHandler(webHandlerProvider), CurrentActivityFunction(this)),
      InternalBrowserRenviTroContentRequestHandler { request: ContentRequest -> requestListener(request) },
      ExternalBrowserRenviTroContentRequestHandler(coroutineScope, activityLifecycleMonitor::getActivity, themeBackgroundColor),
      PluginRenviTroContentRequestHandler(coroutineScope, activityLifecycleMonitor::getActivity, requestNativeContentFromPlugin),
      PluginHttpUrlSchemeContentRequestHandler(
        coroutineScope,
        GetActivityFunction(1, activityLifecycleMonitor, ActivityLifecycleMonitor::class.java, "getActivity", GET_ACTIVITY, 0),
        requestNativeContentFromPlugin as Function2<*, *, *>,
      ),
      webHandler,
      DefaultUrlSchemeContentRequestHandler(context),
    )
    // Returns the helper instance that was passed to the web handler, paired with the full list
    // wrapped in DefaultContentRequestHandler.
    return ContentRequestHandlerPair(DefaultContentRequestHandler(handlers), interceptHelper)
  }

  private companion object {
    /**
     * Method signature strings passed, beside each method's name, to the function wrappers built
     * in createContentRequestHandler.
     */
    const val GET_ACTIVITY = "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    const val START_DOWNLOAD = "startContentDownload(Lapp/content/ContentRequest;)Z"
    const val CHALLENGE_UI = "createBiometricAuthenticationChallengeUi(Lapp/renvitro/RenviTroContentRequestHandlerDefaultFactory;" +
      "Ljava/lang/String;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
  }
}
