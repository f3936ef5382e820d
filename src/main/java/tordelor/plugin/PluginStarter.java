/*
 * A single action for starting a plugin, with no arguments or result.
 */
package tordelor.plugin;

public interface PluginStarter {

    public void start();
}
