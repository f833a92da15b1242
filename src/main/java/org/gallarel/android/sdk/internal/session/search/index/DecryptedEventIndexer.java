/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package org.gallarel.android.sdk.internal.session.search.index;

public interface DecryptedEventIndexer {}
