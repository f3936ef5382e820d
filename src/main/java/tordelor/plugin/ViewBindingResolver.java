/*
 * Supplies the ViewBindingProvider from Koin for the lazy in FullscreenPluginViewModelBinder,
 * running once per lazy. It looks the provider up in the component's own scope when it has one,
 * and in Koin's root scope otherwise, with no qualifier or parameters.
 */
package tordelor.plugin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import welbemex.tordelor.content.viewbinding.ViewBindingProvider;

public final class ViewBindingResolver extends Lambda implements Function0 {

    /**
     * The component whose scope or Koin instance the lookup uses.
     */
    public final KoinComponent koinComponent;

    public ViewBindingResolver(KoinComponent koinComponent) {
        super(0);
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object invoke() {
        // Resolves a ViewBindingProvider by class. Which path supplies the lookup depends on
        // whether koinComponent is a KoinScopeComponent.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ViewBindingProvider.class), null, null);
    }
}
