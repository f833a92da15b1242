/*
 * Declares no members, so it serves only as a type to name.
 */
package im.vector.app.features.spaces;

public interface SpacePreviewActivity_GeneratedInjector {
}
