/*
 * A callable reference bound to a DownloadLauncher that turns startContentDownload into a
 * one-argument function. DownloadRenviTroContentRequestHandler takes it as its callback.
 */
package app.renvitro;

import app.content.ContentRequest;

import app.content.DownloadLauncher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.internal.Intrinsics;

public final class StartContentDownloadFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object request) {
        ContentRequest contentRequest = (ContentRequest) request;
        // A null request is rejected here, with the parameter name p0, before it reaches the
        // launcher.
        Intrinsics.checkNotNullParameter(contentRequest, "p0");
        return ((DownloadLauncher) receiver).startContentDownload(contentRequest);
    }

    public StartContentDownloadFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
