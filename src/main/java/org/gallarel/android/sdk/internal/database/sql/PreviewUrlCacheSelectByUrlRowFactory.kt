/*
 * Constructs a Preview_url_cache from the nine values, in the order
 * PreviewUrlCacheSelectByUrlCursorMapper supplies them, so this object fits as that mapper's
 * function to produce typed rows.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object PreviewUrlCacheSelectByUrlRowFactory : (
  String,
  String?,
  String?,
  String?,
  String?,
  String?,
  Long?,
  Long?,
  Long,
) -> Preview_url_cache {
  override fun invoke(
    url: String,
    url_from_server: String?,
    site_name: String?,
    title: String?,
    description: String?,
    mxc_url: String?,
    image_width: Long?,
    image_height: Long?,
    last_updated_timestamp: Long,
  ) = Preview_url_cache(
    url,
    url_from_server,
    site_name,
    title,
    description,
    mxc_url,
    image_width,
    image_height,
    last_updated_timestamp
  )
}
