/*
 * Immutable record of eleven values: three strings, five boxed Longs that may be null, and three
 * primitive longs that always hold a number. equals, hashCode and toString each cover all eleven
 * fields in declaration order. hashCode stays consistent with equals because it reads the same
 * fields. hashCode dereferences room_id directly, so that field must be non-null wherever
 * instances are hashed; any other reference field may be null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Crypto_room {
   public final java.lang.String         room_id;
   public final java.lang.String         algorithm;
   /**
    * Boxed, so an absent value differs from 0. equals tells null from 0L even though both add 0 to
    * the hash.
    */
   public final java.lang.Long           should_encrypt_for_invited_members;
   /**
    * Primitive, so it always holds a number and cannot signal absence the way the boxed fields
    * can.
    */
   public final long                     blacklist_unverified_devices;
   public final long                     should_share_history;
   public final java.lang.Long           was_encrypted_once;
   public final java.lang.Long           rotation_period_ms;
   public final java.lang.Long           rotation_period_msgs;
   public final java.lang.String         outbound_serialized_data;
   public final java.lang.Long           outbound_creation_time;
   public final long                     outbound_should_share_history;
   
   /**
    * Parameters are stored unchanged in declaration order. Nothing here checks ranges or nulls,
    * including room_id, which only matters once hashCode runs.
    */
   public Crypto_room(java.lang.String room_id, java.lang.String algorithm,
                      java.lang.Long should_encrypt_for_invited_members, long blacklist_unverified_devices,
                      long should_share_history, java.lang.Long was_encrypted_once, java.lang.Long rotation_period_ms,
                      java.lang.Long rotation_period_msgs, java.lang.String outbound_serialized_data,
                      java.lang.Long outbound_creation_time, long outbound_should_share_history) {
      this.room_id = room_id;
      this.algorithm = algorithm;
      this.should_encrypt_for_invited_members = should_encrypt_for_invited_members;
      this.blacklist_unverified_devices = blacklist_unverified_devices;
      this.should_share_history = should_share_history;
      this.was_encrypted_once = was_encrypted_once;
      this.rotation_period_ms = rotation_period_ms;
      this.rotation_period_msgs = rotation_period_msgs;
      this.outbound_serialized_data = outbound_serialized_data;
      this.outbound_creation_time = outbound_creation_time;
      this.outbound_should_share_history = outbound_should_share_history;
   }
   
   @java.lang.Override
   public final int hashCode() {
      // Throws NullPointerException if room_id is null; the later reference fields are all
      // null-guarded.
      int result = room_id.hashCode();
      result = 31 * result + (algorithm == null ? 0 : algorithm.hashCode());
      // Long.hashCode folds the value the same way the primitive lines do, so a boxed 1000 and a
      // primitive 1000 both contribute 1000.
      result = 31 * result + (should_encrypt_for_invited_members == null ? 0 : should_encrypt_for_invited_members.hashCode());
      // XOR of the high and low 32-bit halves. Small non-negative values such as 1 have no high
      // bits set, so they hash to themselves.
      result = 31 * result + (int) (blacklist_unverified_devices ^ (blacklist_unverified_devices >>> 32));
      result = 31 * result + (int) (should_share_history ^ (should_share_history >>> 32));
      result = 31 * result + (was_encrypted_once == null ? 0 : was_encrypted_once.hashCode());
      result = 31 * result + (rotation_period_ms == null ? 0 : rotation_period_ms.hashCode());
      result = 31 * result + (rotation_period_msgs == null ? 0 : rotation_period_msgs.hashCode());
      result = 31 * result + (outbound_serialized_data == null ? 0 : outbound_serialized_data.hashCode());
      result = 31 * result + (outbound_creation_time == null ? 0 : outbound_creation_time.hashCode());
      // Last step; the int result may have wrapped through overflow, which is harmless for a hash.
      result = 31 * result + (int) (outbound_should_share_history ^ (outbound_should_share_history >>> 32));
      return result;
   }
   
   @java.lang.Override
   public final String toString() {
      // Builds text such as Crypto_room(room_id=..., algorithm=null, ...), with null fields
      // printed as null.
      StringBuilder builder = new StringBuilder();
      builder.append("Crypto_room(");
      builder.append("room_id=").append(room_id);
      builder.append(", ");
      builder.append("algorithm=").append(algorithm);
      builder.append(", ");
      builder.append("should_encrypt_for_invited_members=").append(should_encrypt_for_invited_members);
      builder.append(", ");
      builder.append("blacklist_unverified_devices=").append(blacklist_unverified_devices);
      builder.append(", ");
      builder.append("should_share_history=").append(should_share_history);
      builder.append(", ");
      builder.append("was_encrypted_once=").append(was_encrypted_once);
      builder.append(", ");
      builder.append("rotation_period_ms=").append(rotation_period_ms);
      builder.append(", ");
      builder.append("rotation_period_msgs=").append(rotation_period_msgs);
      builder.append(", ");
      builder.append("outbound_serialized_data=").append(outbound_serialized_data);
      builder.append(", ");
      builder.append("outbound_creation_time=").append(outbound_creation_time);
      builder.append(", ");
      builder.append("outbound_should_share_history=").append(outbound_should_share_history);
      builder.append(")");
      return builder.toString();
   }

   @java.lang.Override
   public final boolean equals(java.lang.Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Crypto_room)) {
         return false;
      } else {
         Crypto_room other = (Crypto_room) o;
         // Fields are checked in declaration order, returning false at the first mismatch.
         if (!Intrinsics.areEqual(this.room_id, other.room_id)) return false;
         if (!Intrinsics.areEqual(this.algorithm, other.algorithm)) return false;
         // Both null counts as equal and one null as unequal. Otherwise Long.equals compares
         // values, so two separately boxed 1000L match.
         if (!Intrinsics.areEqual(this.should_encrypt_for_invited_members, other.should_encrypt_for_invited_members)) return false;
         // Primitive longs compare by value with != directly.
         if (this.blacklist_unverified_devices != other.blacklist_unverified_devices) return false;
         if (this.should_share_history != other.should_share_history) return false;
         if (!Intrinsics.areEqual(this.was_encrypted_once, other.was_encrypted_once)) return false;
         if (!Intrinsics.areEqual(this.rotation_period_ms, other.rotation_period_ms)) return false;
         if (!Intrinsics.areEqual(this.rotation_period_msgs, other.rotation_period_msgs)) return false;
         if (!Intrinsics.areEqual(this.outbound_serialized_data, other.outbound_serialized_data)) return false;
         if (!Intrinsics.areEqual(this.outbound_creation_time, other.outbound_creation_time)) return false;
         if (this.outbound_should_share_history != other.outbound_should_share_history) return false;
         return true;
      }
   }
}
