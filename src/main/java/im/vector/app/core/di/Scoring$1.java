package im.vector.app.core.di;

import java.util.Comparator;

import org.gallarel.android.sdk.api.session.room.model.RoomSummary;

/**
 * An app comparator that R8 merged under the name of a zxcvbn class, numbered by the ids its
 * callers pass. Id 19 is the chronological room order: the room with the latest activity first,
 * rooms with no activity last. Moved here from the library's package.
 */
public final class Scoring$1 implements Comparator<RoomSummary> {
    public final int classId;

    public Scoring$1(int classId) {
        this.classId = classId;
    }

    @Override
    public int compare(RoomSummary left, RoomSummary right) {
        long leftTime = left == null || left.getLastActivityTime() == null ? 0L : left.getLastActivityTime();
        long rightTime = right == null || right.getLastActivityTime() == null ? 0L : right.getLastActivityTime();
        return Long.compare(rightTime, leftTime);
    }
}
