package im.vector.app.features.crypto.keysbackup.setup;

/**
 * The fragment component implements it; Hilt_KeysBackupSetupStep2Fragment.onAttach casts to it.
 */
public interface KeysBackupSetupStep2Fragment_GeneratedInjector {
}
