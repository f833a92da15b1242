package im.vector.app.features.crypto.keysbackup.restore;

/**
 * Empty interface with no members; implementers need provide nothing.
 */
public interface KeysBackupRestoreActivity_GeneratedInjector {
}
