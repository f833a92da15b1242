/*
 * Holds the UTF-8 bytes of a fixed text label as a shared constant, encoded once when the class is
 * first initialized.
 */
package im.vector.app.features.home;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public abstract class AdaptiveIconTransformationKt {

    public static final byte[] ID_BYTES;

    static {
        // The charset is fixed to UTF-8, so the bytes do not depend on the device's default
        // charset.
        byte[] bytes = "adaptive-icon-transform".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ID_BYTES = bytes;
    }
}
