/*
 * Holds one row of backup data, made of a long primary_key, a nullable hash string and a nullable
 * key count. equals, hashCode and toString are value-based and cover all three fields.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Keys_backup_data {
    public final long primary_key;
    public final String backup_last_server_hash;
    /**
     * A boxed Long, so equals treats null and 0L as different values.
     */
    public final Long backup_last_server_number_of_keys;

    public Keys_backup_data(long primary_key, String backup_last_server_hash, Long backup_last_server_number_of_keys) {
        this.primary_key = primary_key;
        this.backup_last_server_hash = backup_last_server_hash;
        this.backup_last_server_number_of_keys = backup_last_server_number_of_keys;
    }

    public final int hashCode() {
        long primary_key = this.primary_key;
        String backup_last_server_hash = this.backup_last_server_hash;
        // Folds primary_key with (int)(k ^ (k >>> 32)), multiplies by 31, then adds the hash
        // string's hashCode, or 0 if it is null.
        int hashCode = (((int) (primary_key ^ (primary_key >>> 32))) * 31) + (backup_last_server_hash == null ? 0 : backup_last_server_hash.hashCode());
        Long backup_last_server_number_of_keys = this.backup_last_server_number_of_keys;
        // Worked example: primary_key 1 with both other fields null gives (1·31 + 0)·31 + 0 = 961.
        return (hashCode * 31) + (backup_last_server_number_of_keys != null ? backup_last_server_number_of_keys.hashCode() : 0);
    }

    public final String toString() {
        long primary_key = this.primary_key;
        StringBuilder builder = new StringBuilder("Keys_backup_data(primary_key=").append(primary_key).append(", backup_last_server_hash=").append(this.backup_last_server_hash);
        builder.append(", backup_last_server_number_of_keys=");
        builder.append(this.backup_last_server_number_of_keys);
        builder.append(")");
        return builder.toString();
    }

    /**
     * primary_key is compared with != because it is a primitive; the two nullable fields go
     * through Intrinsics.areEqual, so two nulls count as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Keys_backup_data)) {
            return false;
        }
        Keys_backup_data keys_backup_data = (Keys_backup_data) obj;
        if (this.primary_key != keys_backup_data.primary_key) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backup_last_server_hash, keys_backup_data.backup_last_server_hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backup_last_server_number_of_keys, keys_backup_data.backup_last_server_number_of_keys)) {
            return false;
        }
        return true;
    }
}
