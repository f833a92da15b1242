/*
 * Marker type that the labs inject() casts the fragment component to.
 */
package im.vector.app.features.settings.labs;

public interface VectorSettingsLabsFragment_GeneratedInjector {
}
