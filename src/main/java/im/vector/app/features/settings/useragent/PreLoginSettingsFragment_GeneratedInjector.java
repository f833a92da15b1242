/*
 * Empty injector interface for PreLoginSettingsFragment that declares no injection methods.
 */
package im.vector.app.features.settings.useragent;

public interface PreLoginSettingsFragment_GeneratedInjector {
}
