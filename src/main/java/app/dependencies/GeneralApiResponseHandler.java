package app.dependencies;

import api.ContentRepository;
import api.GeneralApi;

public final class GeneralApiResponseHandler extends r9.l_2 implements q9.l_2 {
    public final EntryPointDependenciesImpl owner;

    public GeneralApiResponseHandler(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object content) {
        GeneralApi.Response newGeneralApiResponse = (GeneralApi.Response) content;
        r9.k_2.e(newGeneralApiResponse, "newGeneralApiResponse");
        ContentRepository repository = this.owner.getContentRepository();
        repository.getClass();
        // Each response overwrites the previous value in the repository's resultState.
        repository.resultState.setValue(newGeneralApiResponse);
        return g9.n_2.a;
    }
}
