/*
 * Immutable record of ten strings and four longs, set once by the constructor and exposed as
 * public final fields. equals, hashCode and toString each walk all fourteen fields in declaration
 * order, so adding, removing or reordering a field means changing all three together with the
 * constructor. hashCode is the only method that assumes a non-null value, and only for user_id.
 * Every other string may be null and then equals only another null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Crypto_metadata {
   public final java.lang.String         user_id;
   public final java.lang.String         device_id;
   public final java.lang.String         olm_account_data;
   public final java.lang.String         device_sync_token;
   /**
    * One of four primitive long fields, which can never be null. No range is enforced anywhere
    * here, and equals compares the exact number, so 1 and 2 count as different values.
    */
   public final long                     global_blacklist_unverified_devices;
   public final long                     global_enable_key_gossiping;
   public final long                     enable_key_forwarding_on_invite;
   public final java.lang.String         backup_version;
   public final long                     device_keys_sent_to_server;
   public final java.lang.String         x_sign_master_private_key;
   public final java.lang.String         x_sign_user_private_key;
   public final java.lang.String         x_sign_self_signed_private_key;
   public final java.lang.String         key_backup_recovery_key;
   public final java.lang.String         key_backup_recovery_key_version;
   
   /**
    * Stores every argument as given, with no validation. Passing null for user_id succeeds here
    * and only fails later, when hashCode is called.
    */
   public Crypto_metadata(java.lang.String user_id, java.lang.String device_id, java.lang.String olm_account_data,
                          java.lang.String device_sync_token, long global_blacklist_unverified_devices,
                          long global_enable_key_gossiping, long enable_key_forwarding_on_invite,
                          java.lang.String backup_version, long device_keys_sent_to_server,
                          java.lang.String x_sign_master_private_key, java.lang.String x_sign_user_private_key,
                          java.lang.String x_sign_self_signed_private_key, java.lang.String key_backup_recovery_key,
                          java.lang.String key_backup_recovery_key_version) {
      this.user_id = user_id;
      this.device_id = device_id;
      this.olm_account_data = olm_account_data;
      this.device_sync_token = device_sync_token;
      this.global_blacklist_unverified_devices = global_blacklist_unverified_devices;
      this.global_enable_key_gossiping = global_enable_key_gossiping;
      this.enable_key_forwarding_on_invite = enable_key_forwarding_on_invite;
      this.backup_version = backup_version;
      this.device_keys_sent_to_server = device_keys_sent_to_server;
      this.x_sign_master_private_key = x_sign_master_private_key;
      this.x_sign_user_private_key = x_sign_user_private_key;
      this.x_sign_self_signed_private_key = x_sign_self_signed_private_key;
      this.key_backup_recovery_key = key_backup_recovery_key;
      this.key_backup_recovery_key_version = key_backup_recovery_key_version;
   }
   
   @java.lang.Override
   public final int hashCode() {
      // Starts from user_id's own hash with no null guard. Each later step multiplies the running
      // result by 31 before adding the next field, so swapping two fields changes the hash.
      int result = user_id.hashCode();
      // A null string contributes 0, so a null field and a string whose hash is 0 add the same
      // amount; equals still separates them.
      result = 31 * result + (device_id == null ? 0 : device_id.hashCode());
      result = 31 * result + (olm_account_data == null ? 0 : olm_account_data.hashCode());
      result = 31 * result + (device_sync_token == null ? 0 : device_sync_token.hashCode());
      // Long fields fold their high and low halves. -1L is 0xFFFFFFFFFFFFFFFF; XOR with its upper
      // 32 bits gives 0xFFFFFFFF00000000, and the int cast keeps 0, so -1 and 0 hash alike.
      result = 31 * result + (int) (global_blacklist_unverified_devices ^ (global_blacklist_unverified_devices >>> 32));
      result = 31 * result + (int) (global_enable_key_gossiping ^ (global_enable_key_gossiping >>> 32));
      result = 31 * result + (int) (enable_key_forwarding_on_invite ^ (enable_key_forwarding_on_invite >>> 32));
      result = 31 * result + (backup_version == null ? 0 : backup_version.hashCode());
      result = 31 * result + (int) (device_keys_sent_to_server ^ (device_keys_sent_to_server >>> 32));
      result = 31 * result + (x_sign_master_private_key == null ? 0 : x_sign_master_private_key.hashCode());
      result = 31 * result + (x_sign_user_private_key == null ? 0 : x_sign_user_private_key.hashCode());
      result = 31 * result + (x_sign_self_signed_private_key == null ? 0 : x_sign_self_signed_private_key.hashCode());
      result = 31 * result + (key_backup_recovery_key == null ? 0 : key_backup_recovery_key.hashCode());
      // Repeated 31 * result overflows and wraps in int arithmetic without error. The hash only
      // needs to be stable and consistent with equals, not to avoid wrapping.
      result = 31 * result + (key_backup_recovery_key_version == null ? 0 : key_backup_recovery_key_version.hashCode());
      return result;
   }
   
   @java.lang.Override
   public final String toString() {
      // Appends all fourteen fields as name=value pairs in declaration order. A null field prints
      // as the text null, so it looks the same as the four-letter string "null".
      StringBuilder builder = new StringBuilder();
      builder.append("Crypto_metadata(");
      builder.append("user_id=").append(user_id);
      builder.append(", ");
      builder.append("device_id=").append(device_id);
      builder.append(", ");
      builder.append("olm_account_data=").append(olm_account_data);
      builder.append(", ");
      builder.append("device_sync_token=").append(device_sync_token);
      builder.append(", ");
      builder.append("global_blacklist_unverified_devices=").append(global_blacklist_unverified_devices);
      builder.append(", ");
      builder.append("global_enable_key_gossiping=").append(global_enable_key_gossiping);
      builder.append(", ");
      builder.append("enable_key_forwarding_on_invite=").append(enable_key_forwarding_on_invite);
      builder.append(", ");
      builder.append("backup_version=").append(backup_version);
      builder.append(", ");
      builder.append("device_keys_sent_to_server=").append(device_keys_sent_to_server);
      builder.append(", ");
      builder.append("x_sign_master_private_key=").append(x_sign_master_private_key);
      builder.append(", ");
      builder.append("x_sign_user_private_key=").append(x_sign_user_private_key);
      builder.append(", ");
      builder.append("x_sign_self_signed_private_key=").append(x_sign_self_signed_private_key);
      builder.append(", ");
      builder.append("key_backup_recovery_key=").append(key_backup_recovery_key);
      builder.append(", ");
      builder.append("key_backup_recovery_key_version=").append(key_backup_recovery_key_version);
      builder.append(")");
      return builder.toString();
   }

   @java.lang.Override
   public final boolean equals(java.lang.Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Crypto_metadata)) {
         return false;
      } else {
         Crypto_metadata other = (Crypto_metadata) o;
         // Checks run in declaration order and return at the first mismatch. Intrinsics.areEqual
         // treats two nulls as equal, a single null as unequal, and otherwise calls String.equals.
         if (!Intrinsics.areEqual(this.user_id, other.user_id)) return false;
         if (!Intrinsics.areEqual(this.device_id, other.device_id)) return false;
         if (!Intrinsics.areEqual(this.olm_account_data, other.olm_account_data)) return false;
         if (!Intrinsics.areEqual(this.device_sync_token, other.device_sync_token)) return false;
         // Primitive longs are compared directly with !=, with no boxing involved.
         if (this.global_blacklist_unverified_devices != other.global_blacklist_unverified_devices) return false;
         if (this.global_enable_key_gossiping != other.global_enable_key_gossiping) return false;
         if (this.enable_key_forwarding_on_invite != other.enable_key_forwarding_on_invite) return false;
         if (!Intrinsics.areEqual(this.backup_version, other.backup_version)) return false;
         if (this.device_keys_sent_to_server != other.device_keys_sent_to_server) return false;
         if (!Intrinsics.areEqual(this.x_sign_master_private_key, other.x_sign_master_private_key)) return false;
         if (!Intrinsics.areEqual(this.x_sign_user_private_key, other.x_sign_user_private_key)) return false;
         if (!Intrinsics.areEqual(this.x_sign_self_signed_private_key, other.x_sign_self_signed_private_key)) return false;
         if (!Intrinsics.areEqual(this.key_backup_recovery_key, other.key_backup_recovery_key)) return false;
         if (!Intrinsics.areEqual(this.key_backup_recovery_key_version, other.key_backup_recovery_key_version)) return false;
         // Reached only when all fourteen fields matched, which is exactly the set of fields
         // hashCode reads.
         return true;
      }
   }
}
