package org.gallarel.android.sdk.internal.session.room.send

import android.content.Context

/** Reads a video attachment's size and length before it is sent. */
class AndroidVideoMetadataExtractor(private val context: Context)
