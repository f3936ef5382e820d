/*
 * Returns the local repository by reading, on each call, the current localRepository value from
 * the local store of the owner's content repository; nothing is held here.
 */
package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import api.LocalRepository;

public final class LocalRepositoryProvider extends Lambda implements Function0 {
    public final EntryPointDependenciesImpl owner;

    public LocalRepositoryProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final LocalRepository invoke() {
        return this.owner.getContentRepository().localStore.localRepository.getValue();
    }
}
