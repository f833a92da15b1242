/*
 * Type that generatedComponent() is cast to before the fragment is injected.
 */
package im.vector.app.features.settings.homeserver;

public interface HomeserverSettingsFragment_GeneratedInjector {
}
