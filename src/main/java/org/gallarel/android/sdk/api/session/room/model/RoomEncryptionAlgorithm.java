package org.gallarel.android.sdk.api.session.room.model;

/**
 * The encryption algorithm of a room: Megolm, or one the SDK does not support.
 */
public abstract sealed class RoomEncryptionAlgorithm permits RoomEncryptionAlgorithm$Megolm, RoomEncryptionAlgorithm$UnsupportedAlgorithm {
}
