package im.vector.app.core.di;

import java.util.Comparator;

import org.gallarel.android.sdk.api.session.room.model.RoomSummary;

/**
 * An app class that R8 merged under the name of a zxcvbn class; classId picks the role. 19: the
 * chronological room comparator, the rooms with the latest activity first and the rooms without
 * any activity last. Moved here from the library's package.
 */
public final class Scoring$1 implements Comparator<RoomSummary> {
    public final int classId;

    public Scoring$1(int classId) {
        this.classId = classId;
    }

    @Override
    public int compare(RoomSummary left, RoomSummary right) {
        long leftTime = left == null || left.getLastActivityTime() == null ? Long.MIN_VALUE : left.getLastActivityTime();
        long rightTime = right == null || right.getLastActivityTime() == null ? Long.MIN_VALUE : right.getLastActivityTime();
        return Long.compare(rightTime, leftTime);
    }
}
