/*
 * A single shared module declaration block that takes a Koin Module as its receiver, makes it
 * include the base and extra modules from KoinModules, and returns unit.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;

public final class AppModuleDeclaration extends Lambda implements Function1 {
    public static final AppModuleDeclaration INSTANCE = new AppModuleDeclaration(1);

    public AppModuleDeclaration(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object it) {
        Module module = (Module) it;
        // A null module passes the cast above but fails here, before any include is made.
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // Appends baseModule and then extraModule to this module's included modules, after any
        // entries already there.
        module.includes(KoinModules.baseModule, KoinModules.extraModule);
        return Unit.INSTANCE;
    }
}
