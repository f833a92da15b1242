package org.gallarel.android.sdk.internal.session.space

/** The homeserver's endpoints for space hierarchies; each method is one endpoint a task of the SDK calls. */
interface SpaceApi
