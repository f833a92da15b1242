package org.gallarel.android.sdk.internal.session.pushers

/** The homeserver's endpoints for pushers; each method is one endpoint a task of the SDK calls. */
interface PushersAPI
