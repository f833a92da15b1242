package org.gallarel.android.sdk.internal.session.room.send

/** The session's order of media sends, shared by the send services and the sending dispatcher worker. */
class MediaSendOrder
