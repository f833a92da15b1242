/*
 * Unchecked exception whose message is "Not modified: " followed by the given url.
 */
package im.vector.app.features.settings.useragent.data;

import kotlin.jvm.internal.Intrinsics;

public final class UaNotModified extends RuntimeException {
    public UaNotModified(String url) {
        super("Not modified: ".concat(url));
        Intrinsics.checkNotNullParameter(url, "url");
    }
}
