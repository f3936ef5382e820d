/*
 * Stand-in for the push-messaging token service (Google Play services and the push servers), which
 * can't be had here; not the real service, and no push message ever arrives through it. Firebase
 * Messaging, the real library, asks its instance-id component for the app's token; on a device without
 * Google Play services this registrar supplies that component, which makes a random token once and
 * keeps it in its own preferences file. With Play services installed it supplies nothing and the real
 * token path runs. Each token it hands out is logged as coming from this stand-in.
 *
 * Built into the app (pom.xml copies it into the sources) and registered in AndroidManifest.xml under
 * com.google.firebase.components.ComponentDiscoveryService.
 */
package stubs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

public final class PushTokenStandIn implements ComponentRegistrar, FirebaseInstanceIdInternal {
    private static final String TAG = "PushTokenStandIn";
    private final SharedPreferences store;

    public PushTokenStandIn() {
        store = null;
    }

    private PushTokenStandIn(Context context) {
        store = context.getSharedPreferences("push_token_stand_in", Context.MODE_PRIVATE);
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(container -> {
                    Context context = container.get(Context.class);
                    return hasPlayServices(context) ? null : new PushTokenStandIn(context);
                })
                .build());
    }

    private static boolean hasPlayServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String random() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private synchronized String stored(String key) {
        String value = store.getString(key, null);
        if (value == null) {
            value = random();
            store.edit().putString(key, value).apply();
        }
        return value;
    }

    @Override
    public String getId() {
        return stored("id");
    }

    @Override
    public String getToken() {
        return store.getString("token", null);
    }

    @Override
    public Task<String> getTokenTask() {
        String token = stored("token");
        Log.w(TAG, "push token from the stubs/ stand-in, not from the push servers");
        return Tasks.forResult(token);
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        store.edit().remove("token").apply();
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        // Its token changes only when deleted, and then nothing is told.
    }
}
