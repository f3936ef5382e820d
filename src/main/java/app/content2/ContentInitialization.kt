package app.content2

import api.ApiResponse
import api.ApiSequencer
import api.SiteResponse
import api.UserMenu
import api.UserMenuSnapshot
import bottomnav.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import theme.Theme
import timber.log.Timber
import toolbar.ToolbarContent
import toolbar.ToolbarViewModel
import api.AuthEvent
import java.io.IOException

/**
 * Wires the content initializer once: the site's answers build the tabs, session and auth events
 * are applied, the tab bar and the active pipeline follow each other, and the toolbar's back arrow
 * follows the active tab's stack.
 */
@Suppress("UNCHECKED_CAST")
fun ContentInitializer.initialize(toolbar: ToolbarViewModel) {
    val scope = coroutineScope
    apiSequencer.session.filterNotNull()
        .onEach(InitializeSessionCoroutine(this, null) as suspend (Any) -> Unit).launchIn(scope)
    // A URL left by a login belongs to the site it was made on.
    siteRequestRepository.updates.onEach(ContentInitializerReset(this, null) as suspend (Any) -> Unit).launchIn(scope)
    apiSequencer.authEvents.onEach(ContentInitializerLoginHandler(this, null) as suspend (AuthEvent) -> Unit).launchIn(scope)
    apiSequencer.authEvents.onEach { event ->
        (ContentLoggingAction(this, null) as suspend (AuthEvent, String?) -> Unit)(event, event.redirectUrl)
    }.launchIn(scope)
    scope.launch { InitializeContentLambda(this@initialize, toolbar)() }
    apiSequencer.moduleState.filterNotNull().onEach { AuthCancellationMonitorJob(this)(it) }.launchIn(scope)
    scope.launch { InitializeFlowCollector(this@initialize).run() }
    tabManager.state.distinctUntilChangedBy { PipelinesSelector.INSTANCE(it) }
        .onEach(BuildTabsCoroutine(this, null) as suspend (PipelineState) -> Unit).launchIn(scope)
    tabManager.state.distinctUntilChangedBy { ContentBodySelector.INSTANCE(it) }
        .onEach(ContentInitializerStep(this, null) as suspend (PipelineState) -> Unit).launchIn(scope)
    scope.launch { CountObserver(this@initialize).run() }
    // A tap on a tab: the tab switch, or the scroll of its web page to the top.
    scope.launch { InitializeContentCoroutine(this@initialize)() }
    // A page that reports a change of its state makes the other tabs load again.
    apiSequencer.pageStateChangeFlow.onEach {
        tabManager.scope.launch(block = RefreshInactiveTabsCoroutine(tabManager, null) as suspend CoroutineScope.() -> Unit)
    }.launchIn(scope)
    scope.launch { DisableNavWhileAuthenticating(this@initialize)() }
    activeStackSizes().onEach {
        val stack = tabManager.activeStack ?: return@onEach
        withContext(Dispatchers.Main, ToolbarUpdateCoroutine(toolbar, stack, null) as suspend CoroutineScope.() -> Unit)
    }.launchIn(scope)
}

/** The size of the active tab's stack, following tab switches. */
fun ContentInitializer.activeStackSizes(): Flow<Int> =
    channelFlow { ToolbarStackSizeCollector(this@activeStackSizes).collect(this) }

/**
 * The toolbar's user-menu item: while the site's answers say the user is signed in, the user's menu
 * from the site built with the unread badge (UserMenuBuilder); null while signed out. Each answer's
 * theme is the snapshot the item's icon is picked by.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun ContentInitializer.userMenuContent(): Flow<ToolbarContent?> = apiSequencer.configState
    .onEach { answer ->
        siteRequestRepository.userMenuSnapshot.state.value = UserMenuSnapshot(Theme.from(answer?.data?.json?.optJSONObject("theme")))
    }
    .map { answer -> answer?.data?.let(::SiteResponse)?.loginOptions?.isLoggedIn == true }
    .distinctUntilChanged()
    .flatMapLatest { signedIn ->
        val answer = if (signedIn) apiSequencer.userMenuAnswer() else null
        val data = answer?.data
        if (data == null) flowOf(null) else combine(
            flowOf(UserMenu.from(data)), flowOf(answer), authState,
            UserMenuBuilder(this, null) as suspend (UserMenu, ApiResponse, Badge) -> ToolbarContent
        )
    }

/** The site's answer to the user-menu request; null when the site can't be reached. */
private suspend fun ApiSequencer.userMenuAnswer(): ApiResponse? =
    try {
        apiClient.send("/usermenu", emptyMap())?.body?.let { apiClient.parse(it) { json -> json }.response }
    } catch (e: IOException) {
        Timber.w(e, "The user menu could not be fetched")
        null
    } catch (e: JSONException) {
        Timber.w(e, "The user menu could not be read")
        null
    }

/** Builds the tabs of [tabs], a list of [ContentTab]s (see [ContentInitializer.setTabs]). */
@Suppress("UNCHECKED_CAST")
suspend fun ContentInitializer.startPipelines(tabs: List<*>) = setTabs(tabs as List<ContentTab>)

/** A one-tab list for [url] (see [ContentInitializer.createUrlList]). */
@Suppress("UNCHECKED_CAST")
fun ContentInitializer.createUrlList(url: String?): List<ContentTab> = ContentInitializer.createUrlList(url) as List<ContentTab>

/** The watch for a login the user backs out of: the job that session events cancel. */
var ContentInitializer.activeSessionJob: Job?
    get() = pendingCoroutine
    set(value) {
        pendingCoroutine = value
    }

/** The active tab's index. */
val PipelineState.activeIndex: Int
    get() = activePipelineIndex
