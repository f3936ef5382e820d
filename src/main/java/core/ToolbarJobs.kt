package core

import api.ApiResponse
import api.HelloResponse
import app.content.ToolbarUpdateCoroutine
import app.content.activeStackSizes
import app.content.userMenuContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import model.SiteState
import site.SiteRequest
import toolbar.MenuItemViewModel
import toolbar.ToolbarViewModel
import url.KgoUrl
import welbemex.tordelor.activity.ActivityEvent
import kotlin.coroutines.Continuation

/** The URL of the active tab's page, again when the user's site request or the site's state changes. */
class NavigationStateCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (KgoUrl?, Pair<SiteRequest?, SiteState>) -> KgoUrl? {
    override suspend fun invoke(url: KgoUrl?, userSite: Pair<SiteRequest?, SiteState>) = url
}

/** The toolbar's action items: the user menu's item while the user is signed in. */
class PipelineFlowProducer(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<List<MenuItemViewModel>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<MenuItemViewModel>>) =
        pipeline.initializer.userMenuContent().collect { content -> collector.emit(listOfNotNull(content?.toMenuItem())) }
}

/** The toolbar's action items, shown once the site's state and an activity's lifecycle have come. */
class ToolbarContentCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (SiteState, ActivityEvent, List<MenuItemViewModel>) -> List<MenuItemViewModel> {
    override suspend fun invoke(site: SiteState, event: ActivityEvent, items: List<MenuItemViewModel>) = items
}

/** Shows the toolbar's action items. */
class ToolbarContentAction(
    private val toolbar: ToolbarViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (List<MenuItemViewModel>) -> Unit {
    override suspend fun invoke(items: List<MenuItemViewModel>) = toolbar.menuItems.setValue(items)
}

/** Whether the site has answered with its settings and its start page. */
class ConfigModuleCombiner(
    @Suppress("UNUSED_PARAMETER") pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ApiResponse, HelloResponse?, Unit) -> Boolean {
    override suspend fun invoke(config: ApiResponse, module: HelloResponse?, settings: Unit) = module != null
}

/** The toolbar shows once the site has answered. */
class ToolbarConfigAction(
    private val toolbar: ToolbarViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(answered: Boolean) = toolbar.toolbarVisible.setValue(answered)
}

/**
 * Makes [toolbar] the one the screen shows, and keeps its back arrow in step with the size of the
 * active tab's stack (ToolbarUpdateCoroutine).
 */
@Suppress("UNCHECKED_CAST")
class ToolbarUpdateJob(
    private val pipeline: ModulePipeline,
    private val toolbar: ToolbarViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pipeline.toolbar.value = toolbar
        val initializer = pipeline.initializer
        initializer.activeStackSizes().collect {
            val stack = initializer.tabManager.activeStack ?: return@collect
            withContext(Dispatchers.Main, ToolbarUpdateCoroutine(toolbar, stack, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
