package im.vector.app.features.crypto.keysbackup.restore;

/**
 * Empty interface with no members, so it places no requirements on implementers.
 */
public interface KeysBackupRestoreSuccessFragment_GeneratedInjector {
}
