package im.vector.app.features.crypto.keysbackup.restore;

/**
 * Empty interface that Hilt_KeysBackupRestoreFromKeyFragment casts its component to during attach.
 */
public interface KeysBackupRestoreFromKeyFragment_GeneratedInjector {
}
