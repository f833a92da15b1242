/*
 * Immutable value holding a long id, a nullable Long and two strings, with equality, hashing and
 * text form all built field by field in declaration order. Any reference field may be null, and
 * both equals and hashCode handle null without throwing. Because hashCode reads exactly the fields
 * equals compares, equal instances always hash alike.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Audit_trail {
   public final long                     id;
   /**
    * Boxed, so unlike id this field can be null.
    */
   public final java.lang.Long           age_local_ts;
   public final java.lang.String         type;
   public final java.lang.String         content_json;
   
   public Audit_trail(long id, java.lang.Long age_local_ts, java.lang.String type, java.lang.String content_json) {
      this.id = id;
      this.age_local_ts = age_local_ts;
      this.type = type;
      this.content_json = content_json;
   }
   
   @java.lang.Override
   public final int hashCode() {
      long unboxedId = id;
      // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id
      // 4294967297 (0x100000001) gives 1 ^ 1 in the low word, so it hashes to 0.
      int result = (int) (unboxedId ^ (unboxedId >>> 32));
      // A null field adds 0, the same as a Long holding 0, so such pairs collide in the hash while
      // equals still tells them apart.
      result = 31 * result + (age_local_ts == null ? 0 : age_local_ts.hashCode());
      result = 31 * result + (type == null ? 0 : type.hashCode());
      result = 31 * result + (content_json == null ? 0 : content_json.hashCode());
      return result;
   }
   
   @java.lang.Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Audit_trail(");
      builder.append("id=").append(id);
      builder.append(", ");
      builder.append("age_local_ts=").append(age_local_ts);
      builder.append(", ");
      builder.append("type=").append(type);
      builder.append(", ");
      builder.append("content_json=").append(content_json);
      builder.append(")");
      return builder.toString();
   }

   @java.lang.Override
   public final boolean equals(java.lang.Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Audit_trail)) {
         return false;
      } else {
         Audit_trail other = (Audit_trail) o;
         if (this.id != other.id) return false;
         // Intrinsics.areEqual is true when both sides are null and otherwise calls equals, so
         // boxed Longs compare by value, not identity.
         if (!Intrinsics.areEqual(this.age_local_ts, other.age_local_ts)) return false;
         if (!Intrinsics.areEqual(this.type, other.type)) return false;
         if (!Intrinsics.areEqual(this.content_json, other.content_json)) return false;
         return true;
      }
   }
}
