/*
 * Action that selects a room type. The non-null type alone decides equality, hashing and the
 * printed form.
 */
package im.vector.app.features.roomdirectory;

import kotlin.jvm.internal.Intrinsics;


public final class RoomDirectoryAction$SetRoomType extends RoomDirectoryAction {

    public final RoomDirectoryRoomType roomType;

    public RoomDirectoryAction$SetRoomType(RoomDirectoryRoomType roomType) {
        super();
        Intrinsics.checkNotNullParameter(roomType, "roomType");
        this.roomType = roomType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomDirectoryAction$SetRoomType)) {
            return false;
        }
        RoomDirectoryAction$SetRoomType that = (RoomDirectoryAction$SetRoomType) o;
        // Room types are enum constants, so comparing by identity is enough.
        return roomType == that.roomType;
    }

    @Override
    public final int hashCode() {
        return roomType.hashCode();
    }

    @Override
    public final String toString() {
        return "SetRoomType(roomType=" + roomType + ")";
    }
}
