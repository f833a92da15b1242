/*
 * JSON request body for a third-party invite: the identity server, its access token, the medium
 * and the address. Moshi annotations map each constructor parameter to a snake_case key, and a
 * generated adapter does the reading and writing. Every field is checked for null at construction
 * and in copy, so an instance always holds four non-null strings. Equality and hashing cover all
 * four fields.
 */
package org.gallarel.android.sdk.internal.session.room.membership.threepid;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter=true pairs this class with ThreePidInviteBodyJsonAdapter, which builds instances
 * through the four-argument constructor.
 */
@JsonClass(generateAdapter=true)
public final class ThreePidInviteBody
{
  public final String address;
  public final String idAccessToken;
  public final String idServer;
  public final String medium;
  
  /**
   * The parameter order idServer, idAccessToken, medium, address is the order the adapter and copy
   * pass their arguments in. It differs from the field declaration order.
   */
  public ThreePidInviteBody(@Json(name="id_server") String idServer, @Json(name="id_access_token") String idAccessToken, @Json(name="medium") String medium, @Json(name="address") String address)
  {
    Intrinsics.checkNotNullParameter(idServer, "idServer");
    Intrinsics.checkNotNullParameter(idAccessToken, "idAccessToken");
    Intrinsics.checkNotNullParameter(medium, "medium");
    Intrinsics.checkNotNullParameter(address, "address");
    this.idServer = idServer;
    this.idAccessToken = idAccessToken;
    this.medium = medium;
    this.address = address;
  }
  
  public final int hashCode()
  {
    // Folds the fields in the order idServer, idAccessToken, medium, address and multiplies by 31
    // at each step, so equal bodies always hash equally.
    return address.hashCode() + ((idServer.hashCode() * 31 + idAccessToken.hashCode()) * 31 + medium.hashCode()) * 31;
  }
  
  public final String toString()
  {
    return "ThreePidInviteBody(idServer=" + idServer + ", idAccessToken=" + idAccessToken + ", medium=" + medium + ", address=" + address + ")";
  }
  
  /**
   * Runs the same non-null checks as the constructor, then builds a new instance. There are no
   * defaults, so every field must be given.
   */
  public final ThreePidInviteBody copy(@Json(name="id_server") String idServer, @Json(name="id_access_token") String idAccessToken, @Json(name="medium") String medium, @Json(name="address") String address)
  {
    Intrinsics.checkNotNullParameter(idServer, "idServer");
    Intrinsics.checkNotNullParameter(idAccessToken, "idAccessToken");
    Intrinsics.checkNotNullParameter(medium, "medium");
    Intrinsics.checkNotNullParameter(address, "address");
    return new ThreePidInviteBody(idServer, idAccessToken, medium, address);
  }
  
  /**
   * Compares the same four fields that hashCode uses, which keeps equals and hashCode consistent.
   */
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ThreePidInviteBody)) {
      return false;
    }
    ThreePidInviteBody body = (ThreePidInviteBody)other;
    if (!Intrinsics.areEqual(idServer, body.idServer)) {
      return false;
    }
    if (!Intrinsics.areEqual(idAccessToken, body.idAccessToken)) {
      return false;
    }
    if (!Intrinsics.areEqual(medium, body.medium)) {
      return false;
    }
    if (!Intrinsics.areEqual(address, body.address)) {
      return false;
    }
    return true;
  }
}
