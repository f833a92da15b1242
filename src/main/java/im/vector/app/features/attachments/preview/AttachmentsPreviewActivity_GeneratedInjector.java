/*
 * Declares no members; it only names an injector type for the activity.
 */
package im.vector.app.features.attachments.preview;

public interface AttachmentsPreviewActivity_GeneratedInjector {
}
