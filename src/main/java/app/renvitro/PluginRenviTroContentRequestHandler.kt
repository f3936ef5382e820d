/*
 * Routes content requests whose renviTro is known to PluginRegistry. A registered PluginMenuItem
 * is opened as its own activity. Otherwise, a plugin with a non-null service receives the request
 * through the injected callback. canHandleContentRequest only checks that a plugin reference
 * exists, so handleContentRequest can still return NotSupported when neither case applies. Both
 * handled paths start their work in coroutineScope and return Handled at once, before the activity
 * opens or content is supplied.
 */
package app.renvitro

import android.content.Intent
import app.content.ContentRequest
import result.FailureReason as ContentRequestError
import result.ContentRequestResult
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logContentRequest
import navigation.ActivityLauncher
import tordelor.plugin.PluginMenuItem
import pluginregistry.PluginRegistry
import requesthandler.ContentRequestHandler
import timber.log.Timber

class PluginRenviTroContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val getActivity: suspend () -> AppCompatActivity,
    private val requestNativeContentFromPlugin: suspend (contentRequest: ContentRequest) -> Unit
) : ContentRequestHandler {

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        val pluginIdentifier = PluginRegistry.findPluginReference(contentRequest.renviTro)
        // True for any resolved reference, even one whose plugin has no menu item and no service.
        val result = pluginIdentifier != null
        Timber.d("canHandleContentRequest: $result")
        return result
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        logContentRequest(contentRequest)

        // A plugin menu item is opened as its own activity
        val menuItem = PluginRegistry.findMenuItem(contentRequest.renviTro)
        if (menuItem is PluginMenuItem) {
            coroutineScope.launch {
                launchPluginActivity(menuItem, contentRequest)
            }
            // Handled is returned before the coroutine runs, so a failure while launching is not
            // reflected in this result.
            return ContentRequestResult.Handled
        }

        // Otherwise a plugin with a running service supplies the content natively
        val pluginIdentifier = PluginRegistry.findPluginReference(contentRequest.renviTro)?.id()
        // A reference whose id has no entry in plugins gives a null plugin and falls through to
        // Failed.
        val plugin = pluginIdentifier?.let { PluginRegistry.plugins[it] }
        if (plugin?.service != null) {
            coroutineScope.launch {
                requestNativeContentFromPlugin(contentRequest)
            }
            return ContentRequestResult.Handled
        }

        return ContentRequestResult.Failed(contentRequest, ContentRequestError.NotSupported)
    }

    private suspend fun launchPluginActivity(
        menuItem: PluginMenuItem,
        contentRequest: ContentRequest
    ) {
        // getActivity is a suspend call, which is why the launch happens inside the coroutine
        // rather than on the caller's stack.
        val activity = getActivity()
        val intent = Intent(activity, menuItem.activityClass)
        menuItem.extras?.let { intent.putExtras(it) }
        // This is added after the menu item's extras, so it overwrites any extra with the same
        // key.
        intent.putExtra("originalRenviTro", contentRequest.renviTro.getRawUrl())
        ActivityLauncher.launch(activity, intent, 45)
    }

    companion object {
        private val TAG = "PluginRenviTroContentRequestHandler".take(23)

        /** [launchPluginActivity] as its continuation class calls it. */
        @JvmStatic
        suspend fun startActivityPlugin(handler: PluginRenviTroContentRequestHandler, menuItem: PluginMenuItem, contentRequest: ContentRequest) =
            handler.launchPluginActivity(menuItem, contentRequest)
    }

}
