/*
 * Singleton subtype of RoomEncryptionAlgorithm, shared through the INSTANCE field.
 */
package org.gallarel.android.sdk.api.session.room.model;


public final class RoomEncryptionAlgorithm$Megolm extends RoomEncryptionAlgorithm {

    public static final RoomEncryptionAlgorithm$Megolm INSTANCE = new RoomEncryptionAlgorithm$Megolm();
}
