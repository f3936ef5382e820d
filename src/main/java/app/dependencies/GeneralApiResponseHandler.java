/*
 * Publishes each new general API response by storing it in the resultState of the owner's content
 * repository.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import api.ContentRepository;
import api.ApiResponse;

public final class GeneralApiResponseHandler extends Lambda implements Function1 {
    public final EntryPointDependenciesImpl owner;

    public GeneralApiResponseHandler(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object response) {
        ApiResponse newGeneralApiResponse = (ApiResponse) response;
        // A null response is rejected before the repository is touched.
        Intrinsics.checkNotNullParameter(newGeneralApiResponse, "newGeneralApiResponse");
        ContentRepository repository = this.owner.getContentRepository();
        // Each call replaces the previously stored response outright; responses are not merged or
        // queued.
        repository.resultState.setValue(newGeneralApiResponse);
        return Unit.INSTANCE;
    }
}
