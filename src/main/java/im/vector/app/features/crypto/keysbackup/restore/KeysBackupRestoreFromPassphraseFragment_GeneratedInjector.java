package im.vector.app.features.crypto.keysbackup.restore;

/**
 * Empty interface that Hilt_KeysBackupRestoreFromPassphraseFragment casts its component to during
 * attach.
 */
public interface KeysBackupRestoreFromPassphraseFragment_GeneratedInjector {
}
