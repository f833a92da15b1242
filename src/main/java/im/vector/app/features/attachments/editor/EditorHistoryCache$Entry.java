/*
 * Holds the edits a history was recorded for together with that history, as one cache value.
 */
package im.vector.app.features.attachments.editor;

public final class EditorHistoryCache$Entry {
    public final AttachmentEdits edits;
    public final EditorHistory history;

    public EditorHistoryCache$Entry(AttachmentEdits attachmentEdits, EditorHistory history) {
        this.edits = attachmentEdits;
        this.history = history;
    }
}
