/*
 * Acts as the configuration body for starting Koin. It registers the Android application as Koin's
 * context and then loads the app's module list.
 */
package app.dependencies;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;

public final class KoinStarter extends Lambda implements Function1 {
    public final Application application;

    public KoinStarter(Application application) {
        super(1);
        this.application = application;
    }

    @Override
    public final Object invoke(Object p0) {
        KoinApplication koinApplication = (KoinApplication) p0;
        // The receiver of the startKoin block arrives as the single argument and must not be null.
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        // The Android context is registered before the app modules, so definitions such as
        // ResourceProviderDefinition can resolve Context.
        KoinExtKt.androidContext(koinApplication, application);

        // The definitions Koin can resolve are exactly those in KoinModules.modules.
        koinApplication.modules(KoinModules.modules);

        return Unit.INSTANCE;
    }
}
