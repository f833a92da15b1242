/*
 * Declares no members, so it serves only as a type.
 */
package im.vector.app.features.share;

public interface IncomingShareActivity_GeneratedInjector {
}
