/*
 * Caches editor histories by URI in one shared LRU map, using synchronized methods on the cache
 * object. put stores a copy of the caller's history node, and find hands back a fresh copy only
 * when the requested edits match the stored ones.
 */
package im.vector.app.features.attachments.editor;

import kotlin.jvm.internal.Intrinsics;

public final class EditorHistoryCache {
    public static final EditorHistoryCache INSTANCE = new EditorHistoryCache();
    public static final EditorHistoryLruMap entries = new EditorHistoryLruMap();

    public final synchronized EditorHistory find(String uri, AttachmentEdits edits) {
        EditorHistory copy;
        // This lookup refreshes the URI's place in the LRU order, even when the edits then fail to
        // match.
        EditorHistoryCache$Entry entry = entries.get((Object) uri);
        copy = null;
        // A null request also matches stored edits that report no changes; otherwise a missing
        // entry or a mismatch yields null.
        if (entry != null && (Intrinsics.areEqual(entry.edits, edits) || (edits == null && !entry.edits.getHasChanges()))) {
            // Hand out a copy so the cached history cannot be modified by the caller
            EditorHistory history = entry.history;
            EditorHistory node = new EditorHistory(history.symbol);
            node.children.addAll(history.children);
            node.terminalBits = history.terminalBits;
            copy = node;
        }
        return copy;
    }

    public final synchronized void put(String uri, AttachmentEdits attachmentEdits, EditorHistory history) {
        Intrinsics.checkNotNullParameter(history, "history");
        // The children are added by reference into the new node's list, so later changes to the
        // caller's node fields or list do not reach the cache.
        EditorHistory node = new EditorHistory(history.symbol);
        node.children.addAll(history.children);
        node.terminalBits = history.terminalBits;
        entries.put(uri, new EditorHistoryCache$Entry(attachmentEdits, node));
    }
}
