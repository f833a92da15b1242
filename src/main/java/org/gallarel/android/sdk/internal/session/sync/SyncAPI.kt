package org.gallarel.android.sdk.internal.session.sync

/** The homeserver's endpoints for the sync endpoint; each method is one endpoint a task of the SDK calls. */
interface SyncAPI
