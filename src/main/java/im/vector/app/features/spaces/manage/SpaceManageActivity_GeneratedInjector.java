/*
 * Declares no members; it serves only as a type to name.
 */
package im.vector.app.features.spaces.manage;

public interface SpaceManageActivity_GeneratedInjector {
}
