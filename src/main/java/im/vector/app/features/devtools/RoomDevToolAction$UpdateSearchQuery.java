/*
 * Immutable action carrying the current search query, equal to another when the query strings
 * match.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

public final class RoomDevToolAction$UpdateSearchQuery extends RoomDevToolAction {
    public final String query;

    public RoomDevToolAction$UpdateSearchQuery(String query) {
        this.query = query;
    }

    @Override
    public final String toString() {
        return "UpdateSearchQuery(query=" + query + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$UpdateSearchQuery)) return false;

        return Objects.equals(query, ((RoomDevToolAction$UpdateSearchQuery) other).query);
    }

    @Override
    public final int hashCode() {
        // Uses the query string's hash, which needs a non-null query.
        return query.hashCode();
    }
}
