package app.dependencies;

@l9.e_2(c = "welbemex.tordelor.dependencies.EntryPointDependenciesImpl", f = "EntryPointDependenciesImpl.kt", l = {826, 831}, m =
        "waitForTabChange")
public final class WaitForTabChangeContinuation extends l9.c_2 {
    public Object result;
    public int labelIndex;
    public final EntryPointDependenciesImpl owner;

    public WaitForTabChangeContinuation(EntryPointDependenciesImpl owner, j9.d_2<? super WaitForTabChangeContinuation> d_) {
        super((j9.d_2) d_);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed result and sets the label's sign bit before re-entering
        // waitForTabChange with this continuation, which reads both to resume.
        this.labelIndex |= Integer.MIN_VALUE;
        return EntryPointDependenciesImpl.waitForTabChange(this.owner, 0, this);
    }
}
