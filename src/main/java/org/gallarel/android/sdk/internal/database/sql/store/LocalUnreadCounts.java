package org.gallarel.android.sdk.internal.database.sql.store;

public final class LocalUnreadCounts {
    public final int notificationCount;
    public final int highlightCount;

    public LocalUnreadCounts(int notificationCount, int highlightCount) {
        this.notificationCount = notificationCount;
        this.highlightCount = highlightCount;
    }

    @Override
    public final String toString() {
        return "LocalUnreadCounts(notificationCount=" + this.notificationCount + ", highlightCount=" + this.highlightCount + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalUnreadCounts)) {
            return false;
        }
        LocalUnreadCounts localUnreadCounts = (LocalUnreadCounts) obj;
        if (this.notificationCount != localUnreadCounts.notificationCount) {
            return false;
        }
        return this.highlightCount == localUnreadCounts.highlightCount;
    }

    @Override
    public final int hashCode() {
        return (this.notificationCount * 31) + this.highlightCount;
    }
}
