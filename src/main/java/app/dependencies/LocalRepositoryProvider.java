package app.dependencies;

import api.LocalRepository;

public final class LocalRepositoryProvider extends r9.l_2 implements q9.a_2 {
    public final EntryPointDependenciesImpl owner;

    public LocalRepositoryProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final LocalRepository a() {
        // Goes through the content repository, local store and holder on each call; nothing is
        // cached here.
        return (LocalRepository) this.owner.getContentRepository().localStore.localRepository.getValue();
    }
}
