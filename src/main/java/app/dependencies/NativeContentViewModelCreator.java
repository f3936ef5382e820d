/*
 * Turns a content request view model into a native content view model where possible. Native
 * requests go to NativeContentViewModelFactory, web requests yield null, and any other kind
 * throws. CREATOR is a shared instance with no bound receiver that refers to the factory's static
 * method.
 */
package app.dependencies;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import nativecontent.NativeContentViewModelFactory;
import stack.ContentRequestViewModel;
import stack.NativeContentRequestViewModel;
import stack.WebContentRequestViewModel;

public final class NativeContentViewModelCreator extends AdaptedFunctionReference implements Function2 {
    /**
     * Arity 2 counts the request and the continuation that the factory call receives.
     */
    public static final NativeContentViewModelCreator CREATOR = new NativeContentViewModelCreator(2,
            CallableReference.NO_RECEIVER, NativeContentViewModelFactory.class,
            "createViewModelFromNativeContentRequest",
            "createViewModelFromNativeContentRequest(Lmodolabs/tordelor/content/stack/ContentRequestViewModel;)Lmodolabs/tordelor/content/nativeviewmodels/NativeContentViewModel;",
            5);

    public NativeContentViewModelCreator(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The arguments are the request view model and the caller's continuation, which lets the
        // factory suspend.
        ContentRequestViewModel contentRequestViewModel = (ContentRequestViewModel) p0;
        Continuation continuation = (Continuation) p1;
        Intrinsics.checkNotNullParameter(contentRequestViewModel, "contentRequestViewModel");

        if (contentRequestViewModel instanceof NativeContentRequestViewModel) {
            ((NativeContentRequestViewModel) contentRequestViewModel).content.getClass();
            // The result may be the suspension marker rather than a finished view model.
            return NativeContentViewModelFactory.createViewModelFromNativeContentRequest(contentRequestViewModel, continuation);
        }
        // A request that is neither native nor web throws NoWhenBranchMatchedException.
        if (!(contentRequestViewModel instanceof WebContentRequestViewModel)) {
            throw new NoWhenBranchMatchedException();
        }
        // Web requests return null, meaning no native view model is created for them.
        return null;
    }
}
