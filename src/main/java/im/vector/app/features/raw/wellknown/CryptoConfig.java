/*
 * Holds a single non-null key-sharing strategy and gives the class value semantics built on that
 * one field alone: equality, hashing and the string form all derive from it.
 */
package im.vector.app.features.raw.wellknown;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.crypto.keysrequest.OutboundSessionKeySharingStrategy;

public final class CryptoConfig {
    /**
     * The encryption config about room sessions keys sharing strategy.
     */
    public final OutboundSessionKeySharingStrategy fallbackKeySharingStrategy;

    public CryptoConfig(OutboundSessionKeySharingStrategy fallbackKeySharingStrategy) {
        Intrinsics.checkNotNullParameter(fallbackKeySharingStrategy, "fallbackKeySharingStrategy");
        this.fallbackKeySharingStrategy = fallbackKeySharingStrategy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CryptoConfig)) {
            return false;
        }
        CryptoConfig config = (CryptoConfig) other;
        // Uses reference comparison, so two configs are equal only when they hold the very same
        // strategy object.
        return fallbackKeySharingStrategy == config.fallbackKeySharingStrategy;
    }

    @Override
    public final int hashCode() {
        return fallbackKeySharingStrategy.hashCode();
    }

    @Override
    public final String toString() {
        return "CryptoConfig(fallbackKeySharingStrategy=" + fallbackKeySharingStrategy + ")";
    }
}
