package org.gallarel.android.sdk.internal.session.call

/** The homeserver's endpoints for TURN servers for calls; each method is one endpoint a task of the SDK calls. */
interface VoipApi
