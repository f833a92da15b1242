/*
 * Fills a table once, at class load, that turns a CancelCode ordinal into a case number.
 * MismatchedCommitment maps to 1, MismatchedKeys to 2 and MismatchedSas to 3, and every other code
 * maps to 0.
 */
package im.vector.app.features.home.room.detail.timeline.factory;

import org.gallarel.android.sdk.api.session.crypto.verification.CancelCode;

public abstract class VerificationItemFactory$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum's current values, so every ordinal is a valid index.
        int[] mapping = new int[CancelCode.values().length];
        // Catching NoSuchFieldError leaves that slot at 0 when the enum no longer has the
        // constant, instead of failing class initialization.
        try {
            mapping[CancelCode.MismatchedCommitment.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CancelCode.MismatchedKeys.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CancelCode.MismatchedSas.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
