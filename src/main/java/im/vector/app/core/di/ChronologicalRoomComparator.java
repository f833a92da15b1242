package im.vector.app.core.di;

import java.util.Comparator;

import org.gallarel.android.sdk.api.session.room.model.RoomSummary;

/**
 * The chronological room comparator; classId picks the role. 19: the chronological room
 * comparator, the rooms with the latest activity first and the rooms without any activity last.
 */
public final class ChronologicalRoomComparator implements Comparator<RoomSummary> {
    public final int classId;

    public ChronologicalRoomComparator(int classId) {
        this.classId = classId;
    }

    @Override
    public int compare(RoomSummary left, RoomSummary right) {
        long leftTime = left == null || left.getLastActivityTime() == null ? Long.MIN_VALUE : left.getLastActivityTime();
        long rightTime = right == null || right.getLastActivityTime() == null ? Long.MIN_VALUE : right.getLastActivityTime();
        return Long.compare(rightTime, leftTime);
    }
}
