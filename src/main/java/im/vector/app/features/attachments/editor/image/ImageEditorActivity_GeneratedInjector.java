/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package im.vector.app.features.attachments.editor.image;

public interface ImageEditorActivity_GeneratedInjector {
}
