/*
 * Empty abstract base tying key-backup view events to VectorViewEvents.
 */
package im.vector.app.features.crypto.keysbackup.settings;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class KeysBackupViewEvents implements VectorViewEvents {
}
