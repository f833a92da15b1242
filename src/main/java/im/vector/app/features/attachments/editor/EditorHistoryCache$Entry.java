package im.vector.app.features.attachments.editor;

import okhttp3.internal.http2.Huffman$Node;

/**
 * Pairs a history with the edits it was recorded for; find compares them.
 */
public final class EditorHistoryCache$Entry {
    public final AttachmentEdits edits;
    public final Huffman$Node history;

    public EditorHistoryCache$Entry(AttachmentEdits attachmentEdits, Huffman$Node history) {
        this.edits = attachmentEdits;
        this.history = history;
    }
}
