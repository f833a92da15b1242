/*
 * Empty interface; inject() casts the fragment's component to it before injecting.
 */
package im.vector.app.features.crypto.keysbackup.settings;

public interface KeysBackupSettingsFragment_GeneratedInjector {
}
