package org.gallarel.android.sdk.internal.session.room.send

import android.content.Context

/** Reads an audio attachment's length before it is sent. */
class AndroidAudioMetadataExtractor(private val context: Context)
