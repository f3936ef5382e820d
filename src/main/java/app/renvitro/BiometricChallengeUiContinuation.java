/*
 * Holds the suspended state of createBiometricAuthenticationChallengeUi between resumptions: the
 * factory, the tag, the two callbacks, the last result and the label that selects where execution
 * continues. invokeSuspend records the incoming result and re-enters the static method with this
 * object as its continuation.
 */
package app.renvitro;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function1;

@DebugMetadata(
   c = "welbemex.tordelor.content.requesthandler.renvitro.RenviTroContentRequestHandlerDefaultFactory",
   f = "RenviTroContentRequestHandlerDefaultFactory.kt",
   l = 100,
   m = "createBiometricAuthenticationChallengeUi"
)
public final class BiometricChallengeUiContinuation extends ContinuationImpl {
      public RenviTroContentRequestHandlerDefaultFactory factory;
      public String tag;
      public Function1 promptCallback;
      public Function1 cancelCallback;
      public Object result;
      public int label;
      public final RenviTroContentRequestHandlerDefaultFactory outer;

   public BiometricChallengeUiContinuation(RenviTroContentRequestHandlerDefaultFactory outer, Continuation<? super BiometricChallengeUiContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this call as a resumption, so the re-entered method
      // reads its state from here rather than from the null arguments.
      this.label |= Integer.MIN_VALUE;
      return RenviTroContentRequestHandlerDefaultFactory.createBiometricAuthenticationChallengeUi(this.outer, null, null, null, this);
   }
}
