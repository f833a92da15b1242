/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package im.vector.app.features.crypto.keysbackup.settings;

public interface KeysBackupManageActivity_GeneratedInjector {
}
