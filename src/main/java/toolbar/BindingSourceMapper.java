package toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rb.RenviTro;
import rb.UrlContent;

/**
 * Maps the current url to its title. A null url gives a null title.
 */
public final class BindingSourceMapper extends Lambda<String> implements Function1<RenviTro, String> {
    public static final BindingSourceMapper INSTANCE = new BindingSourceMapper(1);

    public BindingSourceMapper(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(RenviTro it2) {
        UrlContent content = it2;
        return content != null ? content.getTitle() : null;
    }
}
