package tordelor.plugin;

/**
 * What a plugin posts to the app ({@link PluginResultFlow}): a URL to open ({@link RenviTroResult})
 * or native content to show ({@link NativeContentResult}).
 */
public abstract class PluginResult {
}
