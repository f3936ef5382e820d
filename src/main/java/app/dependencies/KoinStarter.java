package app.dependencies;

import android.app.Application;

import java.util.List;

import nativecontent.NativeContentViewModelFactory;

public final class KoinStarter extends r9.l_2 implements q9.l_2 {
    public final Application application;

    public KoinStarter(Application application) {
        super(1);
        this.application = application;
    }

    @Override
    public final Object invoke(Object koin) {
        ld.a_2 it = (ld.a_2) koin;
        r9.k_2.e(it, "$this$startKoin");
        Application androidContext = this.application;
        r9.k_2.e(androidContext, "androidContext");
        cb.c_2 koinInstance = it.a;
        rd.c_2 logger = (rd.c_2) koinInstance.e;
        rd.b_2 level = rd.b_2.INFO;
        // The INFO check ensures the context message is built only when that level is enabled.
        boolean isAtLeast = logger.c(level);
        Object object = koinInstance.e;
        if (isAtLeast) {
            rd.c_2 contextLogger = (rd.c_2) object;

            contextLogger.getClass();
            contextLogger.d(level, "[init] declare Android Context");
        }

        // The Android context is registered before the app modules, so definitions such as
        // ResourcesProvider can resolve Context.
        koinInstance.b(NativeContentViewModelFactory.listOf(fa.o_2.t(new jd.b_2(androidContext))), true, false);

        List<sd.a_2> modules = KoinModules.modules;

        r9.k_2.e(modules, "modules");
        rd.c_2 moduleLogger = (rd.c_2) object;

        rd.b_2 level2 = rd.b_2.INFO;

        if (moduleLogger.c(level2)) {
            // Modules are timed only when INFO is enabled; nanoseconds are divided by 1e6, e.g.
            // 2,500,000 ns logs 2.5 ms.
            long start = System.nanoTime();

            koinInstance.b(modules, it.b, false);
            g9.n_2 unit = g9.n_2.a;

            double duration = (System.nanoTime() - start) / 1e6;
            moduleLogger.b(level2, "Started " + ((vd.a_2) koinInstance.b).b.size() + " definitions in " + duration + " ms");
        } else {
            koinInstance.b(modules, it.b, false);
        }

        // end - loading modules with timer
        return g9.n_2.a;
    }
}
