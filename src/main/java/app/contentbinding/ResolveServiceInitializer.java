/*
 * Zero-argument initializer for a lazy value that resolves ViewModelBinderUtils from Koin. It uses
 * the component's own scope when the component is a KoinScopeComponent and the root scope
 * otherwise.
 */
package app.contentbinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils;

public final class ResolveServiceInitializer extends Lambda implements Function0 {
    /**
     * The component whose scope, or whose Koin root scope, is queried when invoke runs.
     */
    public final KoinComponent component;

    public ResolveServiceInitializer(KoinComponent component) {
        super(0);
        this.component = component;
    }

    /**
     * No qualifier and no parameters are passed, so Koin looks up the unqualified definition
     * registered for the class.
     */
    @Override
    public final Object invoke() {
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ViewModelBinderUtils.class), null, null);
    }
}
