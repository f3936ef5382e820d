/*
 * Routes bridge content requests to action objects by the content's type and path, then runs the
 * chosen action on the main thread. canHandleContentRequest accepts a request only when
 * matchesHandler passes and the request carries a bridge, and handleContentRequest depends on that
 * bridge because it dereferences it with !!. Work runs in the injected coroutine scope: the
 * activity comes from the suspending getActivity, the action is built, GeolocationAction alone
 * also receives the location provider, and execute is switched onto Dispatchers.Main.
 */
package app.content

import app.bridge.AlertAction
import app.bridge.CalendarAddAction
import app.bridge.DefaultAction
import app.bridge.GeolocationAction
import app.bridge.PeopleAddAction
import app.bridge.PluginAction
import app.bridge.PluginExistsAction
import app.bridge.ShareAction
import app.handler.ContentRequestHandler
import result.ContentRequestResult
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import welbemex.tordelor.location.LocationProvider

/**
 * The scope runs each request's dispatch, the location provider goes only to geolocation actions,
 * and the suspend supplier lets the activity be resolved inside the coroutine instead of at
 * construction.
 */
internal class JavaScriptKgoBridgeContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val locationProvider: LocationProvider,
    private val getActivity: suspend () -> AppCompatActivity
) : ContentRequestHandler {

    companion object {
        private val TAG = "JavaScriptKgoBridgeContentRequestHandler".take(23)
    }

    /**
     * Both conditions must hold, so a request without a bridge is rejected here, before
     * handleContentRequest would reach the !! dereference.
     */
    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        return (matchesHandler(contentRequest) && contentRequest.bridge != null)
            .also { Timber.d("canHandleContentRequest: $it") }
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        // validate runs synchronously on the caller's thread, before anything is launched and
        // before Handled is returned.
        validate(contentRequest)

        // Dispatch happens asynchronously. The Handled result below is returned before the action
        // is built or run, so it never reflects the action's outcome.
        coroutineScope.launch {
            val type = contentRequest.content.type()
            val path = contentRequest.content.path()
            // Resolved once per request inside the coroutine, and the same instance is passed to
            // whichever action is built below.
            val activity = getActivity()
            val bridge = contentRequest.bridge!!

            // Routing is two-level: type first, then path for dialog, people and calendar. For
            // example, type "dialog" with path "/action" or "/alert" yields AlertAction, type
            // "people" with path "/remove" falls back to DefaultAction, and any unknown type does
            // too. plugin, geolocation and plugin_exists ignore the path.
            val action = when (type) {
                "dialog" -> when (path) {
                    "/share" -> ShareAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                    "/action",
                    "/alert" -> AlertAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                    else -> DefaultAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                }
                "people" -> when (path) {
                    "/add" -> PeopleAddAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                    else -> DefaultAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                }
                "calendar" -> when (path) {
                    "/add" -> CalendarAddAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                    else -> DefaultAction(
                        content = contentRequest.content,
                        activity = activity,
                        bridge = bridge
                    )
                }
                "plugin" -> PluginAction(
                    content = contentRequest.content,
                    activity = activity,
                    bridge = bridge
                )
                "geolocation" -> GeolocationAction(
                    content = contentRequest.content,
                    activity = activity,
                    bridge = bridge
                )
                "plugin_exists" -> PluginExistsAction(
                    content = contentRequest.content,
                    activity = activity,
                    bridge = bridge
                )
                else -> DefaultAction(
                    content = contentRequest.content,
                    activity = activity,
                    bridge = bridge
                )
            }

            // The provider is set as a property after construction, so this assignment must stay
            // ahead of the withContext block for execute to see it.
            if (action is GeolocationAction) {
                action.locationProvider = locationProvider
            }
            withContext(Dispatchers.Main) { // Run the action on the main thread
                action.execute()
            }
        }

        return ContentRequestResult.Handled
    }
}
