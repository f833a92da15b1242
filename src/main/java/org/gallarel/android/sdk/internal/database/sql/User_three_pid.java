package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class User_three_pid {
    public final long id;
    public final String medium;
    public final String address;
    public final long validated_at;
    public final long added_at;

    public User_three_pid(long id, long validated_at, long added_at, String medium, String address) {
        this.id = id;
        this.medium = medium;
        this.address = address;
        this.validated_at = validated_at;
        this.added_at = added_at;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        int hash = (((int) (id ^ (id >>> 32)) * 31 + this.medium.hashCode()) * 31 + this.address.hashCode()) * 31;
        long validated_at = this.validated_at;
        long added_at = this.added_at;
        return ((hash + (int) (validated_at ^ (validated_at >>> 32))) * 31) + (int) (added_at ^ (added_at >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("User_three_pid(id=").append(this.id).append(", medium=").append(this.medium);
        m.append(", address=");
        m.append(this.address);
        m.append(", validated_at=");
        m.append(this.validated_at);
        m.append(", added_at=");
        m.append(this.added_at);
        m.append(")");
        return m.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User_three_pid)) {
            return false;
        }
        User_three_pid user_three_pid = (User_three_pid) obj;
        if (this.id != user_three_pid.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medium, user_three_pid.medium)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, user_three_pid.address)) {
            return false;
        }
        if (this.validated_at != user_three_pid.validated_at) {
            return false;
        }
        return this.added_at == user_three_pid.added_at;
    }
}
