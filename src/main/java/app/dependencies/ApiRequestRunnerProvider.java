/*
 * A no-argument supplier that reads the owner's apiRequestRunner lazy value on each call. The
 * runner is built on first use, and later calls return that same instance.
 */
package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import api.ApiRequestRunner;

public final class ApiRequestRunnerProvider extends Lambda implements Function0 {
    public final EntryPointDependenciesImpl owner;

    public ApiRequestRunnerProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ApiRequestRunner invoke() {
        return this.owner.apiRequestRunner.getValue();
    }
}
