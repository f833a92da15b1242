/*
 * Declares an interface that has no members, so it adds no behaviour or state to anything that
 * implements it.
 */
package im.vector.app.features.media;

public interface VectorAttachmentViewerActivity_GeneratedInjector {
}
