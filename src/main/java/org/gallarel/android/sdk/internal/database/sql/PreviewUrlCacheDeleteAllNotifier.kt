/*
 * Emits the preview_url_cache table name so listeners on that table are notified.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object PreviewUrlCacheDeleteAllNotifier : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("preview_url_cache")
  }
}
