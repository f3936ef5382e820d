package core

import api.AuthEvent
import api.SessionEvent
import app.content.AuthCancellationMonitorJob
import app.content.ContentInitializerLoginHandler
import app.content.ContentInitializerReset
import app.content.ContentLoggingAction
import app.content.DisableNavWhileAuthenticating
import app.content.TabTapCollector
import app.content.InitializeSessionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import model.SiteState
import site.SiteRequest
import welbemex.tordelor.activity.ActivityEvent
import kotlin.coroutines.Continuation

/** Applies a session change: tokens, biometrics, the URL a login returns to (SessionChangeHandler). */
@Suppress("UNCHECKED_CAST")
class SessionChangeAction(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (SessionEvent) -> Unit {
    override suspend fun invoke(session: SessionEvent) =
        (InitializeSessionCoroutine(pipeline.initializer, null) as suspend (SessionEvent) -> Unit)(session)
}

/** A login or logout shows its page. */
@Suppress("UNCHECKED_CAST")
class AuthEventAction(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (AuthEvent) -> Unit {
    override suspend fun invoke(event: AuthEvent) =
        (ContentInitializerLoginHandler(pipeline.initializer, null) as suspend (AuthEvent) -> Unit)(event)
}

/** Logs a login or logout with the page it returns to. */
@Suppress("UNCHECKED_CAST")
class AuthEventFollowUpAction(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (AuthEvent) -> Unit {
    override suspend fun invoke(event: AuthEvent) =
        (ContentLoggingAction(pipeline.initializer, null) as suspend (AuthEvent, String?) -> Unit)(event, event.redirectUrl)
}

/** The session with the content of the active tab. */
class SessionContentCombiner(
    @Suppress("UNUSED_PARAMETER") pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (SessionEvent, Any?) -> Pair<SessionEvent, Any?> {
    override suspend fun invoke(session: SessionEvent, content: Any?) = session to content
}

/** Each hello answer sets the watch that loads the pipelines again when the user backs out of a login. */
class PipelineRefreshJob(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        pipeline.api.moduleState.filterNotNull().collect { AuthCancellationMonitorJob(pipeline.initializer)(it) }
}

/** The bottom navigation's items are disabled while a login runs. */
class PipelineStateWatcher(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DisableNavWhileAuthenticating(pipeline.initializer)()
}

/** A tap on a tab: the tab switch, or the scroll of its web page to the top. */
class PipelineEventWatcher(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TabTapCollector(pipeline.initializer)()
}

/** A site request: a URL left by a login belongs to the site it was made on. */
@Suppress("UNCHECKED_CAST")
class UserStateAction(
    private val pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (SiteRequest) -> Unit {
    override suspend fun invoke(request: SiteRequest) =
        (ContentInitializerReset(pipeline.initializer, null) as suspend (SiteRequest) -> Unit)(request)
}

/** The user's site request with the site's state. */
class UserSiteCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (SiteRequest?, SiteState) -> Pair<SiteRequest?, SiteState> {
    override suspend fun invoke(user: SiteRequest?, site: SiteState) = user to site
}

/** The kind of a lifecycle event. */
object EventTypeSelector : (ActivityEvent) -> Any? {
    override fun invoke(event: ActivityEvent): Any? = event.event
}

/** The activity a lifecycle event is of. */
object EventTargetSelector : (ActivityEvent) -> Any? {
    override fun invoke(event: ActivityEvent): Any? = event.activityClass
}

/** Logs the kind of lifecycle event the content pipeline has come to (the controller acts on it). */
class EventTypeAction(
    @Suppress("UNUSED_PARAMETER") pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ActivityEvent) -> Unit {
    override suspend fun invoke(event: ActivityEvent) = timber.log.Timber.d("Pipeline lifecycle: %s", event.event)
}

/** Logs the activity the content pipeline's lifecycle events come from. */
class EventTargetAction(
    @Suppress("UNUSED_PARAMETER") pipeline: ModulePipeline,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ActivityEvent) -> Unit {
    override suspend fun invoke(event: ActivityEvent) = timber.log.Timber.d("Pipeline activity: %s", event.activityClass.simpleName)
}
