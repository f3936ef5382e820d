/*
 * Runs the owner's StartupJob on the main dispatcher as a suspending call, using the continuation
 * passed to invoke. The receiver bound at construction must be the EntryPointDependenciesImpl
 * whose startup is being run.
 */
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
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object continuation) {
        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;
        // Runs StartupJob through BuildersKt.withContext with Dispatchers.getMain() and the caller's
        // continuation.
        Object object = BuildersKt.withContext(Dispatchers.getMain(), new StartupJob(owner, null),
                (Continuation) continuation);
        // If withContext suspends, the marker is passed back up so the caller suspends too.
        // Otherwise the job's value is dropped and Unit is returned.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
