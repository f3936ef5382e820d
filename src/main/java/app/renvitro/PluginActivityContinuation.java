/*
 * Carries the suspended state of startActivityPlugin, keeping the plugin menu item, the content
 * request, the last result and the resume label across suspension points.
 */
package app.renvitro;

import app.content.ContentRequest;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import tordelor.plugin.PluginMenuItem;

@DebugMetadata(
   c = "welbemex.tordelor.content.requesthandler.renvitro.PluginRenviTroContentRequestHandler",
   f = "PluginRenviTroContentRequestHandler.kt",
   l = 63,
   m = "startActivityPlugin"
)
public final class PluginActivityContinuation extends ContinuationImpl {
      public PluginMenuItem plugin;
      public ContentRequest contentRequest;
      public Object result;
      public int label;
      public final PluginRenviTroContentRequestHandler handler;

   public PluginActivityContinuation(PluginRenviTroContentRequestHandler handler, Continuation<? super PluginActivityContinuation> completion) {
      super((Continuation) completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Resumption re-enters startActivityPlugin with null arguments because the flagged label
      // tells it to read the plugin and the request from this continuation instead.
      return PluginRenviTroContentRequestHandler.startActivityPlugin(this.handler, null, null, this);
   }
}
