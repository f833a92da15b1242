/*
 * Holds one immutable row pairing a numeric id with a nullable next_batch string, with equals,
 * hashCode and toString all computed from those two fields.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class Sync {
    public final long id;

    public final String next_batch;

    /**
     * Constructs a new {@link Sync}.
     */
    public Sync(long id, String next_batch) {
        this.id = id;
        this.next_batch = next_batch;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // Example: id 1 and next_batch null give 31 * 0 + 1 = 1 here, then 31 * 1 + 0 = 31 on the
        // next line.
        result = 31 * result + (int) (this.id ^ (this.id >>> 32));
        result = 31 * result + (this.next_batch == null ? 0 : this.next_batch.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        result.append("Sync(");
        result.append("id=" + this.id);
        result.append(", next_batch=" + this.next_batch);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Sync)) {
            return false;
        }

        Sync other = (Sync) o;
        return this.id == other.id
                && Objects.equals(this.next_batch, other.next_batch);
    }
}
