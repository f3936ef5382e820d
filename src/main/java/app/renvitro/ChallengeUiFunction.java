/*
 * A callable reference bound to a factory instance that lets
 * createBiometricAuthenticationChallengeUi be passed around as a four-argument function.
 */
package app.renvitro;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ChallengeUiFunction extends FunctionReferenceImpl implements Function4 {
    @Override
    public final Object invoke(Object tagArg, Object promptArg, Object cancelArg, Object continuationArg) {
        String tag = (String) tagArg;
        Function1 promptCallback = (Function1) promptArg;
        Function1 cancelCallback = (Function1) cancelArg;
        Continuation continuation = (Continuation) continuationArg;
        // The bound receiver supplies the factory, and each untyped argument is cast first, so a
        // wrong argument type fails with ClassCastException before the call.
        return RenviTroContentRequestHandlerDefaultFactory.createBiometricAuthenticationChallengeUi((RenviTroContentRequestHandlerDefaultFactory) receiver, tag, promptCallback, cancelCallback, continuation);
    }

    public ChallengeUiFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
