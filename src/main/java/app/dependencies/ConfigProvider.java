package app.dependencies;

import api.ApiRequestRunner;

public final class ConfigProvider extends r9.l_2 implements q9.a_2 {
    public final EntryPointDependenciesImpl owner;

    public ConfigProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ApiRequestRunner a() {
        return (ApiRequestRunner) this.owner.apiRequestRunner.getValue();
    }
}
