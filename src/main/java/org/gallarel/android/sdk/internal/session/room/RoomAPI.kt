package org.gallarel.android.sdk.internal.session.room

/** The homeserver's endpoints for rooms: state, messages, membership, receipts, typing; each method is one endpoint a task of the SDK calls. */
interface RoomAPI
