/*
 * Looks up the ViewModelBinderRegistry from Koin when invoked; UserMenuPresenter uses it as the
 * initializer of its lazy binderRegistry.
 */
package usermenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import welbemex.tordelor.content.viewbinding.ViewModelBinderRegistry;

public final class ResolveBinderRegistry extends Lambda implements Function0 {

    public final KoinComponent component;

    public ResolveBinderRegistry(KoinComponent koinComponent) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.component;
        // A component with its own scope resolves from that scope, and any other resolves from the
        // root scope of its Koin instance. No qualifier or parameters are passed, so the
        // unqualified registry definition is used.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ViewModelBinderRegistry.class), null, null);
    }
}
