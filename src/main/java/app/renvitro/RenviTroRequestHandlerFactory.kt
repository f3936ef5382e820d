package app.renvitro

import android.content.Context
import app.content2.ContentRequest
import app.content2.DownloadLauncher
import content.ContentCache
import content.ContentFilter
import app.dependencies.ContentRequestForwarder
import content.ContentRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import login.LoginParamsHandler
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import navigation.NavigationBarState
import requesthandler.ContentRequestHandler
import site.SiteRequestRepository
import tabs.TabHandler

class RenviTroRequestHandlerFactory(
  private val coroutineScope: CoroutineScope,
  context: Context,
  private val loginParamsHandler: LoginParamsHandler,
  siteRequestRepository: SiteRequestRepository,
  sitesApiResponse: StateFlow<*>,
  private val activityLifecycleMonitor: ActivityLifecycleMonitor,
  contentDownloader: DownloadLauncher,
  contentRouter: ContentRouter?,
  contentCache: ContentCache?,
  contentFilter: ContentFilter?,
  contentRequestForwarder: ContentRequestForwarder?,
) {
  /**
   * These lateinit properties must be assigned before their first read. Reading one unassigned
   * throws UninitializedPropertyAccessException.
   */
  lateinit var navigationBarState: MutableStateFlow<NavigationBarState?>

  lateinit var handlerProvider: () -> ContentRequestHandler

  lateinit var requestListener: (ContentRequest) -> Unit

  /** The current themed background color. */
  lateinit var themeBackgroundColor: Flow<Int?>

  /**
   * This is suspending, so it can only be invoked from a coroutine.
   */
  lateinit var requestHandler: suspend (ContentRequest) -> Unit

  /** Creates a [TabHandler] for the current activity. */
  private suspend fun createTabHandler(
    url: String,
    callback: (Any?) -> Any?,
    completion: (Any?) -> Any?,
  ): TabHandler {
    // The activity is fetched on every call, so each handler is bound to the activity current at
    // that moment.
    val activity = activityLifecycleMonitor.getActivity()
    return TabHandler(activity, coroutineScope, url, callback, completion)
  }
}
