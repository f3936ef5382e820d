package app.contentbinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils;

/**
 * Lazy initializer that looks up the ViewModelBinderUtils instance for the given component when
 * first invoked.
 */
public final class ResolveServiceInitializer extends Lambda implements Function0 {
    public final md.a_2 component;

    public ResolveServiceInitializer(md.a_2 component) {
        this.component = component;
        super(0);
    }

    @Override
    public final Object invoke() {
        md.a_2 instance = component;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (instance instanceof md.b_2 ? ((md.b_2) instance).a() : ((vd.b_2) instance.b().a).b)
                .a(null, Reflection.getOrCreateKotlinClass(ViewModelBinderUtils.class));
    }
}
