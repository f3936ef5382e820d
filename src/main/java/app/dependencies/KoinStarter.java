package app.dependencies;

import android.app.Application;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

public final class KoinStarter extends Lambda implements Function1 {
    public final Application application;

    public KoinStarter(Application application) {
        super(1);
        this.application = application;
    }

    @Override
    public final Object invoke(Object p0) {
        KoinApplication koinApplication = (KoinApplication) p0;
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        Application androidContext = this.application;
        Intrinsics.checkNotNullParameter(androidContext, "androidContext");
        // The Android context is registered before the app modules, so definitions such as
        // ResourceProviderDefinition can resolve Context.
        KoinExtKt.androidContext(koinApplication, androidContext);

        List<Module> modules = KoinModules.modules;

        Intrinsics.checkNotNullParameter(modules, "modules");
        koinApplication.modules(modules);

        return Unit.INSTANCE;
    }
}
