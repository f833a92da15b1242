package org.gallarel.android.sdk.internal.session.room.peeking

/** What every change to a peeked room does: the user has not joined it, so nothing may be sent. */
internal fun readOnly(): Nothing = throw UnsupportedOperationException("A peeked room is read-only; join it first")
