/*
 * Declares an empty final class with no fields or methods.
 */
package org.gallarel.android.sdk.internal.session.room.redaction;

public final class PreservationSource$Companion {
}
