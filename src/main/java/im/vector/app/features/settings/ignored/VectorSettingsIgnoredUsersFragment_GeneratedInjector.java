/*
 * Marker type that inject() casts the fragment component to before using it.
 */
package im.vector.app.features.settings.ignored;

public interface VectorSettingsIgnoredUsersFragment_GeneratedInjector {
}
