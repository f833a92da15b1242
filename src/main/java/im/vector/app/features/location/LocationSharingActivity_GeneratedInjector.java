/*
 * Declares no members, so it serves only as a type to name and cast to.
 */
package im.vector.app.features.location;

public interface LocationSharingActivity_GeneratedInjector {
}
