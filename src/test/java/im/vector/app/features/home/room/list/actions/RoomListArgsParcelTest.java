/*
 * Writes each of three argument types to a Parcel and reads it back through that type's CREATOR,
 * expecting a value equal to the one written. It also checks that RoomSectionArgs.CREATOR builds
 * arrays whose element type is RoomSectionArgs.
 */
package im.vector.app.features.home.room.list.actions;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomListArgsParcelTest {

    /**
     * Writes the value, rewinds the parcel to position 0 so reading starts where writing did,
     * builds the copy and recycles the parcel; without the rewind the creator would read from the
     * end of the written data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void theSharedCreatorBuildsTheTypeItsIdNames() {
        assertEquals(new RoomTagArgs("!a:localhost"), roundTrip(new RoomTagArgs("!a:localhost"), RoomTagArgs.CREATOR));
        assertEquals(new RoomListActionsArgs("!b:localhost"),
                roundTrip(new RoomListActionsArgs("!b:localhost"), RoomListActionsArgs.CREATOR));
        assertEquals(new RoomSectionArgs("!c:localhost"), roundTrip(new RoomSectionArgs("!c:localhost"), RoomSectionArgs.CREATOR));
        // newArray(2) must give a RoomSectionArgs[], not an array of some shared supertype, which
        // its component type shows.
        assertEquals(RoomSectionArgs.class, RoomSectionArgs.CREATOR.newArray(2).getClass().getComponentType());
    }
}
