package im.vector.app.features.crypto.keysbackup.settings;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class KeyBackupSettingsAction implements VectorViewModelAction {
}
