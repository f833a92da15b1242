package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapMigrateBackupFragment casts to it on
 * attach.
 */
public interface BootstrapMigrateBackupFragment_GeneratedInjector {
}
