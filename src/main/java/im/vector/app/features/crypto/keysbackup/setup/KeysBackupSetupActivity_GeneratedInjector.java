/*
 * Empty interface with no members, so it declares no injection methods.
 */
package im.vector.app.features.crypto.keysbackup.setup;

public interface KeysBackupSetupActivity_GeneratedInjector {
}
