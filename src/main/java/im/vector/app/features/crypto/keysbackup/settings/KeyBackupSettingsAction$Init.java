/*
 * Six public constants of this one class each hold a separate instance. They have no fields to
 * tell them apart, so only reference comparison with == distinguishes them.
 */
package im.vector.app.features.crypto.keysbackup.settings;


public final class KeyBackupSettingsAction$Init extends KeyBackupSettingsAction {
    public static final KeyBackupSettingsAction$Init GET_KEY_BACKUP_TRUST = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init DELETE_KEY_BACKUP = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init SET_UP_KEY_BACKUP = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE$4 = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE$5 = new KeyBackupSettingsAction$Init();
}
