/*
 * Maps a URL object to its title for ToolbarViewModel's urlTitle. A null URL gives a null title.
 */
package toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import url.KgoUrl;

public final class UrlTitleMapper extends Lambda<String> implements Function1<KgoUrl, String> {
    public static final UrlTitleMapper INSTANCE = new UrlTitleMapper(1);

    public UrlTitleMapper(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(KgoUrl url) {
        return url != null ? url.getTitle() : null;
    }
}
