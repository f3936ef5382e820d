package tordelor.plugin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import welbemex.tordelor.content.viewbinding.ViewBindingProvider;

public final class ViewBindingResolver extends Lambda implements Function0 {

    public final KoinComponent dependencyAware;

    public ViewBindingResolver(KoinComponent dependencyAware) {
        super(0);
        this.dependencyAware = dependencyAware;
    }

    @Override
    public final Object invoke() {
        KoinComponent dependencyAware = this.dependencyAware;
        // Resolves a ViewBindingProvider by class. Which path supplies the lookup depends on
        // whether dependencyAware is a KoinScopeComponent.
        return (dependencyAware instanceof KoinScopeComponent ? ((KoinScopeComponent) dependencyAware).getScope() : dependencyAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ViewBindingProvider.class), null, null);
    }
}
