/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package im.vector.app.features.settings;

public interface VectorSettingsTranslationFragment_GeneratedInjector {
}
