/*
 * An empty interface: implementing it adds no methods or state.
 */
package im.vector.app.features.attachments.preview;

public interface AttachmentsPreviewFragment_GeneratedInjector {
}
