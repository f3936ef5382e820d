/*
 * Stand-in for a plugin module the app loads (outside code that can't be had here): a sample
 * content plugin, built into the app (pom.xml copies it into the sources) and registered in
 * src/main/res/values/settings.xml (plugins) and AndroidManifest.xml.
 */
package tordelor.plugin.sample

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.content.ContentStackManipulation
import app.content.NativeContentRequest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import pluginregistry.PluginRegistry
import toolbar.ToolbarNavigationAction
import toolbar.ToolbarViewModel
import tordelor.plugin.FullscreenPluginViewModel
import tordelor.plugin.NativeContentPlugin
import tordelor.plugin.NativeContentPluginRequest
import tordelor.plugin.NativeContentResult
import tordelor.plugin.PluginResultFlow
import tordelor.plugin.PluginServiceBinder
import tordelor.plugin.RenviTroResult
import tordelor.url.ResolvedRenviTro
import url.KgoUrl

/**
 * The app's sample plugin service, registered in settings.xml (`plugins`). The app binds it; asked
 * for native content, it posts a full-screen view whose toolbar shows the plugin's title, or, for a
 * request whose `url` query parameter names a URL, that URL for the app to open.
 */
class SamplePluginService : Service(), NativeContentPlugin {
    override fun onBind(intent: Intent): IBinder = PluginServiceBinder(this)

    override fun requestNativeContent(request: NativeContentPluginRequest, results: PluginResultFlow) {
        val url = request.url
        url.getParam("url")?.let { target ->
            results.scope.launch { results.mutableFlow.emit(RenviTroResult(ResolvedRenviTro(target))) }
            return
        }
        val title = PluginRegistry.findPlugin(url)?.title
        val content = NativeContentRequest(url, ContentStackManipulation.Standard) {
            val toolbar = ToolbarViewModel(flowOf(false), MediatorLiveData<ToolbarNavigationAction>(), emptyFlow<KgoUrl>())
            toolbar.toolbarVisible.value = true
            toolbar.setTitle(title)
            FullscreenPluginViewModel(MutableLiveData(toolbar))
        }
        results.scope.launch { results.mutableFlow.emit(NativeContentResult(content)) }
    }
}
