package org.gallarel.android.sdk.internal.session.content

import android.content.Context

/** Makes the thumbnail of a video attachment before it is sent. */
class ThumbnailExtractor(private val context: Context)
