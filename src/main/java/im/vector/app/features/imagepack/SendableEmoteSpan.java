/*
 * Implements MatrixEmoteSpan as a plain holder: the constructor stores a shortcode and mxc URL,
 * and the two getters return them unchanged, without null checks.
 */
package im.vector.app.features.imagepack;

import org.gallarel.android.sdk.api.session.room.send.MatrixEmoteSpan;

/**
 * Span carrying a chosen pack image's shortcode and mxc URL.
 */
public final class SendableEmoteSpan implements MatrixEmoteSpan {
    public final String shortcode;
    public final String mxcUrl;

    public SendableEmoteSpan(String shortcode, String mxcUrl) {
        this.shortcode = shortcode;
        this.mxcUrl = mxcUrl;
    }

    @Override
    public final String getShortcode() {
        return this.shortcode;
    }

    @Override
    public final String getMxcUrl() {
        return this.mxcUrl;
    }
}
