/*
 * Immutable value holding a token, a signatures object and an mxid, each required to be non-null,
 * with value-based equals, hashCode and toString.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Signed {
   public final String token;
   /**
    * Typed as Object, so equality and hashing rely on whatever equals and hashCode the stored
    * value has.
    */
   public final Object signatures;
   public final String mxid;

   public Signed(@Json(name = "token") String token, @Json(name = "signatures") Object signatures, @Json(name = "mxid") String mxid) {
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(signatures, "signatures");
      Intrinsics.checkNotNullParameter(mxid, "mxid");
      this.token = token;
      this.signatures = signatures;
      this.mxid = mxid;
   }

   /**
    * Every argument must be given and is null-checked again; nothing is carried over from this
    * instance.
    */
   public final Signed copy(@Json(name = "token") String token, @Json(name = "signatures") Object signatures, @Json(name = "mxid") String mxid) {
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(signatures, "signatures");
      Intrinsics.checkNotNullParameter(mxid, "mxid");
      return new Signed(token, signatures, mxid);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Signed(token=");
      builder.append(this.token).append(", signatures=").append(this.signatures).append(", mxid=");
      return builder.append(this.mxid).append(")").toString();
   }

   public int hashCode() {
      // Folds the three hashes with multiplier 31 in field order; the fields are non-null, so no
      // null guard is needed.
      return (this.token.hashCode() * 31 + this.signatures.hashCode()) * 31 + this.mxid.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Signed)) {
         return false;
      } else {
         Signed signed = (Signed)other;
         // Fields are compared in the same order as hashCode uses them, stopping at the first
         // mismatch.
         if (!Intrinsics.areEqual(this.token, signed.token)) {
            return false;
         } else if (!Intrinsics.areEqual(this.signatures, signed.signatures)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.mxid, signed.mxid);
         }
      }
   }
}
