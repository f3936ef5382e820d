/*
 * Base data for a plugin entry: the activity class that shows it, its title and its URL, all final
 * and set once at construction.
 */
package tordelor.plugin;

import android.content.Context;

public abstract class PluginDescriptor {

  public final Class<? extends Context> activityClass;
  public final String title;
  public final String url;

  public PluginDescriptor(Class<? extends Context> activityClass, String title, String url) {
    this.title = title;
    this.url = url;
    this.activityClass = activityClass;
  }
}
