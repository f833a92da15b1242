package org.gallarel.android.sdk.internal.crypto.dehydration

/** The homeserver's endpoints for dehydrated devices; each method is one endpoint a task of the SDK calls. */
interface DehydratedDeviceApi
