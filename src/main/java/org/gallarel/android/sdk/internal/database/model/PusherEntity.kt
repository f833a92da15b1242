/*
 * A pusher as stored, with its gateway data nested as PusherDataEntity; only stateStr changes
 * after construction.
 */
package org.gallarel.android.sdk.internal.database.model

/** A pusher row; stateStr is a pusher state name, "UNREGISTERED" until registration. */
public data class PusherEntity(
  @JvmField public val pushKey: String,
  @JvmField public val kind: String?,
  @JvmField public val appId: String,
  @JvmField public val appDisplayName: String?,
  @JvmField public val deviceDisplayName: String?,
  @JvmField public val profileTag: String?,
  @JvmField public val lang: String?,
  @JvmField public val data: PusherDataEntity?,
  @JvmField public val enabled: Boolean,
  @JvmField public val deviceId: String?,
) {
  /**
   * Declared in the body, so equals, hashCode and copy ignore it.
   */
  @JvmField
  public var stateStr: String = "UNREGISTERED"
}
