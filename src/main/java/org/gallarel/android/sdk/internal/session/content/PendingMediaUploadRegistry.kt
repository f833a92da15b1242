package org.gallarel.android.sdk.internal.session.content

import java.io.File

/** Keeps, under [directory], the media uploads that are still to be sent. */
class PendingMediaUploadRegistry(private val directory: File)
