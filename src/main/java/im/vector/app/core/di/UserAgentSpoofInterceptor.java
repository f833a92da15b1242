package im.vector.app.core.di;

import java.io.IOException;

import im.vector.app.features.settings.useragent.UaSurface;
import im.vector.app.features.settings.useragent.UserAgentSpoofBuilder;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor that the SDK's clients run after the VPN gate's, over the user-agent spoof
 * builder: it sends the spoofed user agent.
 */
public final class UserAgentSpoofInterceptor implements Interceptor {
    public final UserAgentSpoofBuilder userAgentSpoofBuilder;

    public UserAgentSpoofInterceptor(UserAgentSpoofBuilder userAgentSpoofBuilder) {
        this.userAgentSpoofBuilder = userAgentSpoofBuilder;
    }

    /** Sends the spoofed agent in place of the SDK's own when one applies to API and media requests. */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String userAgent = userAgentSpoofBuilder.userAgentFor(UaSurface.API_MEDIA);
        if (userAgent == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
