/*
 * Action that sets the directory data. The data is checked non-null, and its own equals and
 * hashCode decide whether two of these actions are equal.
 */
package im.vector.app.features.roomdirectory;

import kotlin.jvm.internal.Intrinsics;


public final class RoomDirectoryAction$SetRoomDirectoryData extends RoomDirectoryAction {

    public final RoomDirectoryData roomDirectoryData;

    public RoomDirectoryAction$SetRoomDirectoryData(RoomDirectoryData roomDirectoryData) {
        super();
        Intrinsics.checkNotNullParameter(roomDirectoryData, "roomDirectoryData");
        this.roomDirectoryData = roomDirectoryData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomDirectoryAction$SetRoomDirectoryData)) {
            return false;
        }
        RoomDirectoryAction$SetRoomDirectoryData that = (RoomDirectoryAction$SetRoomDirectoryData) o;
        // Uses the data's equals rather than identity, so two separately built but equal data
        // objects count as the same action.
        return Intrinsics.areEqual(roomDirectoryData, that.roomDirectoryData);
    }

    @Override
    public final int hashCode() {
        // Delegates to the data's hash so that hashing stays consistent with the equality above.
        return roomDirectoryData.hashCode();
    }

    @Override
    public final String toString() {
        return "SetRoomDirectoryData(roomDirectoryData=" + roomDirectoryData + ")";
    }
}
