package im.vector.app.features.crypto.keysbackup.settings;


/**
 * Six distinct instances of one class. Type checks cannot tell them apart; code has to compare
 * against the specific constant.
 */
public final class KeyBackupSettingsAction$Init extends KeyBackupSettingsAction {
    public static final KeyBackupSettingsAction$Init INSTANCE$1 = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE$2 = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE$3 = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE$4 = new KeyBackupSettingsAction$Init();
    public static final KeyBackupSettingsAction$Init INSTANCE$5 = new KeyBackupSettingsAction$Init();
}
