/*
 * An empty injector interface for the video editor activity, with no members.
 */
package im.vector.app.features.attachments.editor.video;

public interface VideoEditorActivity_GeneratedInjector {
}
