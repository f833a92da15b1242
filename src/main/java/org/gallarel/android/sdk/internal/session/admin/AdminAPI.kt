package org.gallarel.android.sdk.internal.session.admin

/** The homeserver's endpoints for homeserver admin endpoints; each method is one endpoint a task of the SDK calls. */
interface AdminAPI
