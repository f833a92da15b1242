/*
 * Empty callback type that the miniature controller casts to the preview fragment.
 */
package im.vector.app.features.attachments.preview;

public interface AttachmentMiniaturePreviewController$Callback {
}
