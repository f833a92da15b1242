package org.gallarel.android.sdk.internal.session.presence

/** The homeserver's endpoints for presence; each method is one endpoint a task of the SDK calls. */
interface PresenceAPI
