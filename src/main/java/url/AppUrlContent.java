package url;

import kotlin.jvm.functions.Function0;

/**
 * A URL as the plugin and webcal handlers build it. {@link #resolvedUrl} is the form requests go
 * to: the URL itself, or its absolute form when it is relative, until a handler sets another.
 */
public class AppUrlContent extends KgoUrl {
    public KgoUrl resolvedUrl;

    public AppUrlContent(String url, Function0<String> appUrl, Function0<String> baseUrl, Function0<String> applicationId) {
        super(url, appUrl, baseUrl, applicationId);
        this.resolvedUrl = getResolvedUrl();
    }

    @Override
    public String getUrl() {
        return resolvedUrl == null || resolvedUrl == this ? super.getUrl() : resolvedUrl.getUrl();
    }
}
