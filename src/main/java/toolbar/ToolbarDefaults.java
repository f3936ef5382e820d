package toolbar;

import hc.Defaults;

/**
 * Defaults subclass passing 0 to its parent. It is created only from subclasses or this package.
 */
public final class ToolbarDefaults extends Defaults {
    protected ToolbarDefaults() {
        super(0);
    }
}
