package app.dependencies;

import java.util.ArrayList;
import java.util.Collection;

public final class KoinModuleProvider extends r9.l_2 implements q9.l_2 {
    public static final KoinModuleProvider INSTANCE = new KoinModuleProvider(1);

    public KoinModuleProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object it) {
        sd.a_2 it1 = (sd.a_2) it;
        r9.k_2.e(it1, "$this$module");

        sd.a_2[] o = new sd.a_2[]{
                KoinModules.baseModule, KoinModules.extraModule};

        ArrayList f = it1.f;
        r9.k_2.e(f, "<this>");
        // Appends baseModule and then extraModule to this module's list f, after any entries
        // already there.
        f.addAll((Collection) h9.f_2.I(o));
        return g9.n_2.a;
    }
}
