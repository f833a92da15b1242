package org.gallarel.android.sdk.internal.session.media

/** The homeserver's endpoints for media endpoints that need no access token; each method is one endpoint a task of the SDK calls. */
interface UnauthenticatedMediaAPI
