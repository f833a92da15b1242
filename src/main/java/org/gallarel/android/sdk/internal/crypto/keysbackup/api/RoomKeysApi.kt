package org.gallarel.android.sdk.internal.crypto.keysbackup.api

/** The homeserver's endpoints for server-side backup of room keys; each method is one endpoint a task of the SDK calls. */
interface RoomKeysApi
