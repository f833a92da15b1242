/*
 * Action asking to join a given public room. The room is checked non-null, and the room's own
 * equals and hashCode decide whether two join actions match.
 */
package im.vector.app.features.roomdirectory;

import kotlin.jvm.internal.Intrinsics;


import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoom;

public final class RoomDirectoryAction$JoinRoom extends RoomDirectoryAction {

    public final PublicRoom publicRoom;

    public RoomDirectoryAction$JoinRoom(PublicRoom publicRoom) {
        super();
        Intrinsics.checkNotNullParameter(publicRoom, "publicRoom");
        this.publicRoom = publicRoom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomDirectoryAction$JoinRoom)) {
            return false;
        }
        RoomDirectoryAction$JoinRoom that = (RoomDirectoryAction$JoinRoom) o;
        // Compares with the room's equals rather than by identity, so two separate but equal room
        // objects match.
        return Intrinsics.areEqual(publicRoom, that.publicRoom);
    }

    @Override
    public final int hashCode() {
        // Delegates to the room's hash so that hashing stays consistent with the equality above.
        return publicRoom.hashCode();
    }

    @Override
    public final String toString() {
        return "JoinRoom(publicRoom=" + publicRoom + ")";
    }
}
