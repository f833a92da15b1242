package org.gallarel.android.sdk.api.util

import android.webkit.MimeTypeMap

/**
 * [name] with its extension replaced by the usual one of [mimeType]; the name is kept as it is
 * when either is null or the type has no known extension.
 */
fun renameForMimeType(name: String?, mimeType: String?): String? {
    if (name == null || mimeType == null) return name
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: return name
    return name.substringBeforeLast('.') + "." + extension
}
