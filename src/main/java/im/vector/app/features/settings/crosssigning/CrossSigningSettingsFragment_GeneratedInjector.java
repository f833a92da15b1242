/*
 * Declares an interface with no members, so it requires nothing of any class implementing it.
 */
package im.vector.app.features.settings.crosssigning;

public interface CrossSigningSettingsFragment_GeneratedInjector {
}
