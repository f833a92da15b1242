/*
 * An empty interface with no members, so implementing it requires no methods.
 */
package im.vector.app.features.attachments;

public interface AttachmentTypeSelectorBottomSheet_GeneratedInjector {
}
