package im.vector.app.features.crypto.keysbackup.setup

/** Handed to each key backup set-up by the app's graph; the set-up reads nothing from it. */
class SharedKeyBackupPreference
