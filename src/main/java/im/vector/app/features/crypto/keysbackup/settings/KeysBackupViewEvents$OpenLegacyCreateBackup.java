/*
 * Event carrying no data; the INSTANCE field provides one shared object for it.
 */
package im.vector.app.features.crypto.keysbackup.settings;

public final class KeysBackupViewEvents$OpenLegacyCreateBackup extends KeysBackupViewEvents {
    public static final KeysBackupViewEvents$OpenLegacyCreateBackup INSTANCE = new KeysBackupViewEvents$OpenLegacyCreateBackup();
}
