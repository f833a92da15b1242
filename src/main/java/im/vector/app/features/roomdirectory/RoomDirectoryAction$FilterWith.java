/*
 * Action that carries a non-null filter string. The string alone decides equality, hashing and the
 * printed form, so two actions with the same text are equal.
 */
package im.vector.app.features.roomdirectory;

import kotlin.jvm.internal.Intrinsics;


public final class RoomDirectoryAction$FilterWith extends RoomDirectoryAction {

    public final String filter;

    public RoomDirectoryAction$FilterWith(String filter) {
        super();
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
    }

    @Override
    public final String toString() {
        return "FilterWith(filter=" + filter + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomDirectoryAction$FilterWith)) {
            return false;
        }
        RoomDirectoryAction$FilterWith that = (RoomDirectoryAction$FilterWith) o;
        return Intrinsics.areEqual(filter, that.filter);
    }

    @Override
    public final int hashCode() {
        return filter.hashCode();
    }
}
