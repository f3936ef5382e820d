/*
 * A plugin descriptor used as a menu entry. Its static handleMenuClick decides whether picking a
 * menu URL leaves the current activity, returning the URL to the starting activity through the
 * activity result.
 */
package tordelor.plugin;

import android.content.Intent;
import android.os.Bundle;

import welbemex.tordelor.activity.TordelorActivity;

import pluginregistry.PluginRegistry;
import url.KgoUrl;
import timber.log.Timber;

public final class PluginMenuItem extends PluginDescriptor {

    public Bundle extras;

    public static void handleMenuClick(TordelorActivity activity, KgoUrl navigationUrl) {
        PluginDescriptor plugin = PluginRegistry.findPlugin(navigationUrl);
        // Matching is by simple class name only. A null plugin from the registry always leads on
        // to navigation.
        if (plugin != null && plugin.activityClass.getSimpleName().equals(activity.getClass().getSimpleName())) {
            Timber.i("user selected the current item from the menu");
            return;
        }
        Intent data = new Intent();
        data.putExtra("url", navigationUrl.getUrl());
        // The URL goes back in the result Intent under the "url" extra, with this result code, for
        // the activity that started this one to read.
        activity.setResult(0x6F, data);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Timber.d("plugin menuClick");
        // Finishing is what delivers the result set above to the starting activity.
        activity.finish();
    }

    public PluginMenuItem(Class activityClass, String title, String url) {
        super(activityClass, title, url);
    }
}
