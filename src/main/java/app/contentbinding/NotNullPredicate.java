/*
 * Stateless one-argument function that reports whether a Page is non-null, shared through a single
 * INSTANCE.
 */
package app.contentbinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pagestate.Page;

public final class NotNullPredicate extends Lambda implements Function1 {
    public static final NotNullPredicate INSTANCE = new NotNullPredicate(1);

    public NotNullPredicate(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument yields false. A non-Page argument fails the cast.
        return Boolean.valueOf((Page) obj != null);
    }
}
