package app.urlscheme;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;

/**
 * Same forwarding as ActivityGetterRef; this type is the one KgoNativeContentRequestHandler's
 * constructor takes.
 */
public final class ActivityGetterAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((ActivityLifecycleMonitor) this.receiver).getActivity((Continuation) obj);
    }

    public ActivityGetterAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
