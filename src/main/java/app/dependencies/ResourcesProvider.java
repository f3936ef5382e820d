package app.dependencies;

import android.content.Context;
import android.content.res.Resources;

import resources.AppResources;

public final class ResourcesProvider extends r9.l_2 implements q9.p_2 {
    public static final ResourcesProvider INSTANCE = new ResourcesProvider(2);

    public ResourcesProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object scope, Object it) {
        // The outer catch rethrows any throwable unchanged, including checked exceptions, through
        // rethrow.
        try {
            wd.b_2 $this$single = (wd.b_2) scope;
            td.a_2 it1 = (td.a_2) it;
            r9.k_2.e($this$single, "$this$single");
            r9.k_2.e(it1, "it");
            Context context = null;
            // Any failure to resolve Context becomes id.a_2, which points to androidContext();
            // KoinStarter registers the context before loading modules.
            try {
                context = (Context) $this$single.a(null, r9.w_2.a(Context.class));
            } catch (Exception e) {
                throw new id.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            Resources resources = context.getResources();
            r9.k_2.d(resources, "getResources(...)");
            return new AppResources(resources);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
