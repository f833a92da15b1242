package org.gallarel.android.sdk.api.session.room.threads

/** A room's threads, as the room hands them out. */
interface ThreadsService
