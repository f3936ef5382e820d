package app.dependencies;

public final class ActionRunner extends r9.l_2 implements q9.a_2 {
    public final EntryPointDependenciesImpl owner;

    public ActionRunner(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final g9.n_2 a() {
        this.owner.getStateRepository().reset();
        return g9.n_2.a;
    }
}
