package usermenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import welbemex.tordelor.content.viewbinding.ViewModelBinderRegistry;

public final class ResolveUserMenuBinderLazy extends Lambda implements Function0 {

    public final md.a_2 koin;

    public ResolveUserMenuBinderLazy(md.a_2 koinComponent) {
        super(0);
        this.koin = koinComponent;
    }

    /**
     * Looks up the ViewModelBinderRegistry by class, with no qualifier. It runs only when the lazy
     * is first read, and later reads reuse that result.
     */
    @Override
    public final Object invoke() {
        md.a_2 koinComponent = this.koin;
        return (koinComponent instanceof md.b_2 ? ((md.b_2) koinComponent).a() : ((vd.b_2) koinComponent.b().a).b).a(null, Reflection.getOrCreateKotlinClass(ViewModelBinderRegistry.class));
    }
}
