/*
 * The Koin definition that builds the ResourceProvider: it resolves a Context from the scope it
 * runs in, takes that Context's Resources and wraps them in AppResources.
 */
package app.dependencies;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import resources.AppResources;

public final class ResourceProviderDefinition extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves as the definition.
     */
    public static final ResourceProviderDefinition INSTANCE = new ResourceProviderDefinition(2);

    public ResourceProviderDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The outer catch rethrows any throwable unchanged, including checked exceptions, through
        // rethrow.
        try {
            // p0 is the Koin scope the definition runs in and p1 the parameters given to get; both
            // are checked non-null under their Kotlin lambda names.
            Scope scope = (Scope) p0;
            ParametersHolder parameters = (ParametersHolder) p1;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            Context context = null;
            // Any failure to resolve Context becomes MissingAndroidContextException, which points to androidContext();
            // KoinStarter registers the context before loading modules.
            try {
                context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            } catch (Exception e) {
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            return new AppResources(resources);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
