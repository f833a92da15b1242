/*
 * Holds one key row as immutable public fields, with value-based equals, hashCode and toString
 * over all eight fields in declaration order. id and has_trust_level are primitive longs, and the
 * other columns are Strings or nullable Longs. Because equals and hashCode read the same fields,
 * equal instances always hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Key_info {
    public final long id;
    /**
     * Treated as non-null: hashCode calls cross_signing_user_id.hashCode() without a null check,
     * so a null value makes hashCode throw NullPointerException.
     */
    public final String cross_signing_user_id;
    public final String public_key_base64;
    /**
     * usages and signatures are kept as raw text; this class neither splits nor validates them,
     * and equals compares them exactly.
     */
    public final String usages;
    public final String signatures;
    public final long has_trust_level;
    public final Long trust_cross_signed_verified;
    public final Long trust_locally_verified;

    public Key_info(long id, String cross_signing_user_id, String public_key_base64, String usages, String signatures, long has_trust_level, Long trust_cross_signed_verified, Long trust_locally_verified) {
        this.id = id;
        this.cross_signing_user_id = cross_signing_user_id;
        this.public_key_base64 = public_key_base64;
        this.usages = usages;
        this.signatures = signatures;
        this.has_trust_level = has_trust_level;
        this.trust_cross_signed_verified = trust_cross_signed_verified;
        this.trust_locally_verified = trust_locally_verified;
    }

    public final int hashCode() {
        long id = this.id;
        // Seeds the hash with id folded to an int by (int)(id ^ (id >>> 32)), so id 5 gives 5. It
        // then applies the same add-then-multiply-by-31 chain to each later field, with a null
        // field adding 0.
        int hashCode = (((int) (id ^ (id >>> 32))) * 31 + this.cross_signing_user_id.hashCode()) * 31;
        String public_key_base64 = this.public_key_base64;
        int hashCode2 = (hashCode + (public_key_base64 == null ? 0 : public_key_base64.hashCode())) * 31;
        String usages = this.usages;
        int hashCode3 = (hashCode2 + (usages == null ? 0 : usages.hashCode())) * 31;
        String signatures = this.signatures;
        int hashCode4 = (hashCode3 + (signatures == null ? 0 : signatures.hashCode())) * 31;
        long has_trust_level = this.has_trust_level;
        Long trust_cross_signed_verified = this.trust_cross_signed_verified;
        // has_trust_level is folded the same way as id, and trust_cross_signed_verified uses
        // Long.hashCode, which yields that same folded value. A level of 7 and a boxed 7 therefore
        // contribute the same amount.
        int i = (((hashCode4 + ((int) (has_trust_level ^ (has_trust_level >>> 32)))) * 31) + (trust_cross_signed_verified == null ? 0 : trust_cross_signed_verified.hashCode())) * 31;
        Long trust_locally_verified = this.trust_locally_verified;
        return i + (trust_locally_verified != null ? trust_locally_verified.hashCode() : 0);
    }

    /**
     * Prints "Key_info(id=..., ...)" with a null field shown as the text null, so toString does
     * not throw on null values.
     */
    public final String toString() {
        long id = this.id;
        StringBuilder builder = new StringBuilder("Key_info(id=").append(id).append(", cross_signing_user_id=").append(this.cross_signing_user_id);
        builder.append(", public_key_base64=");
        builder.append(this.public_key_base64);
        builder.append(", usages=");
        builder.append(this.usages);
        builder.append(", signatures=");
        builder.append(this.signatures);
        builder.append(", has_trust_level=");
        builder.append(this.has_trust_level);
        builder.append(", trust_cross_signed_verified=");
        builder.append(this.trust_cross_signed_verified);
        builder.append(", trust_locally_verified=");
        return builder.append(this.trust_locally_verified).append(")").toString();
    }

    /**
     * id and has_trust_level are compared as primitives and the rest through Intrinsics.areEqual. The
     * first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Key_info)) {
            return false;
        }
        Key_info key_info = (Key_info) obj;
        if (this.id != key_info.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cross_signing_user_id, key_info.cross_signing_user_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.public_key_base64, key_info.public_key_base64)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usages, key_info.usages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signatures, key_info.signatures)) {
            return false;
        }
        if (this.has_trust_level != key_info.has_trust_level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trust_cross_signed_verified, key_info.trust_cross_signed_verified)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trust_locally_verified, key_info.trust_locally_verified)) {
            return false;
        }
        return true;
    }
}
