/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package im.vector.app.features.media;

public interface AttachmentInteractionListener {
}
