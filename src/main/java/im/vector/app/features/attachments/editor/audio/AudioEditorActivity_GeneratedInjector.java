/*
 * Declares no members; an empty interface named after AudioEditorActivity.
 */
package im.vector.app.features.attachments.editor.audio;

public interface AudioEditorActivity_GeneratedInjector {
}
