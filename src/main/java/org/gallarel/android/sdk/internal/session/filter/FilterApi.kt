package org.gallarel.android.sdk.internal.session.filter

/** The homeserver's endpoints for sync filters; each method is one endpoint a task of the SDK calls. */
interface FilterApi
