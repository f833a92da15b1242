/*
 * Empty holder type, created once as the Companion field of SyncPresence.
 */
package org.gallarel.android.sdk.internal.session.sync;

public final class SyncPresence$Companion {
}
