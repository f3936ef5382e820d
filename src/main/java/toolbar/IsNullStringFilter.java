/*
 * Predicate that is true only when the URL title is null. ToolbarViewModel combines this flag with
 * the explicit title to build visibleTitle.
 */
package toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsNullStringFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final IsNullStringFilter INSTANCE = new IsNullStringFilter(1);

    public IsNullStringFilter(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(String urlTitle) {
        return urlTitle == null;
    }
}
