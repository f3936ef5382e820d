package tordelor.plugin

/** A plugin's service that gives native content: it posts its answer to each request to [results]. */
interface NativeContentPlugin {
    fun requestNativeContent(request: NativeContentPluginRequest, results: PluginResultFlow)
}
