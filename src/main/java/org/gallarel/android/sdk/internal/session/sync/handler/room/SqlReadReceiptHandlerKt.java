/*
 * Holds a fixed list of two read receipt type keys, one public and one private.
 */
package org.gallarel.android.sdk.internal.session.sync.handler.room;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SqlReadReceiptHandlerKt {
    public static final List<String> RECEIPT_KEYS = CollectionsKt.listOf("m.read", "m.read.private");
}
