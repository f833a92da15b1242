package org.gallarel.android.sdk.internal.session.room.send.pills

/** Turns the mention pills of a composed message into links before it is sent. */
interface TextPillsUtils
