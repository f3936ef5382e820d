package app.dependencies;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class StartupInitializer extends FunctionReferenceImpl implements Function1 {
    public StartupInitializer(
            int i,
            Object entryPointDependenciesImpl,
            Class startupInitializerClass,
            String i3,
            String initializeOnStartupFunction,
            int compileThreadClass) {
        super(i, entryPointDependenciesImpl, startupInitializerClass, i3, initializeOnStartupFunction, compileThreadClass);
    }

    @Override
    public final Object invoke(Object continuation) {
        EntryPointDependenciesImpl entryPointDependencies = (EntryPointDependenciesImpl) this.receiver;
        entryPointDependencies.getClass();
        // Runs StartupJob through BuildersKt.withContext with Dispatchers.getMain() and the caller's
        // continuation.
        Object object = BuildersKt.withContext(Dispatchers.getMain(), new StartupJob(entryPointDependencies, null),
                (Continuation) continuation);
        // A suspension marker is passed back so the caller suspends; any other result becomes
        // unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
