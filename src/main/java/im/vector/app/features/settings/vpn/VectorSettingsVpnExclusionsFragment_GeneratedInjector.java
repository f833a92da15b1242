/*
 * Empty injector type; inject() casts the fragment's generated component to it.
 */
package im.vector.app.features.settings.vpn;

public interface VectorSettingsVpnExclusionsFragment_GeneratedInjector {
}
