package im.vector.app.features.crypto.keysbackup.setup;

/**
 * The fragment component implements it; Hilt_KeysBackupSetupStep1Fragment.onAttach casts to it.
 */
public interface KeysBackupSetupStep1Fragment_GeneratedInjector {
}
