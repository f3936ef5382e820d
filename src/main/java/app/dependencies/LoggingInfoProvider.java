package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import welbemex.tordelor.logging.LoggingInfo;

public final class LoggingInfoProvider extends Lambda implements Function0 {
    public final EntryPointDependenciesImpl owner;

    public LoggingInfoProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Creates LoggingInfo on every call from the owner's context and logger facade; nothing is
     * cached here.
     */
    @Override
    public final Object invoke() {
        return LoggingInfo.Companion.create(owner.context, owner.getLoggerFacade());
    }
}
