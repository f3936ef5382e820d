package app.dependencies;

import welbemex.tordelor.logging.LoggingInfo;

public final class LoggingInfoProvider extends r9.l_2 implements q9.a_2 {
    public final EntryPointDependenciesImpl owner;

    public LoggingInfoProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Creates LoggingInfo on every call from the owner's context2 and logger facade; nothing is
     * cached here.
     */
    @Override
    public final Object a() {
        EntryPointDependenciesImpl owner = this.owner;
        return LoggingInfo.Companion.create(owner.context2, owner.getLoggerFacade());
    }
}
