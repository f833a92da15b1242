/*
 * Empty injector interface for PreLoginSettingsActivity that declares no injection methods.
 */
package im.vector.app.features.settings.useragent;

public interface PreLoginSettingsActivity_GeneratedInjector {
}
