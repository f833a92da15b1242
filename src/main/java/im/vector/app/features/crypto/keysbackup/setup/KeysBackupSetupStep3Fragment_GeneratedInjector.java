package im.vector.app.features.crypto.keysbackup.setup;

/**
 * The fragment component implements it; Hilt_KeysBackupSetupStep3Fragment.onAttach casts to it.
 */
public interface KeysBackupSetupStep3Fragment_GeneratedInjector {
}
