package org.gallarel.android.sdk.internal.session.homeserver

/** The homeserver's endpoints for the homeserver's authentication metadata; each method is one endpoint a task of the SDK calls. */
interface AuthMetadataAPI
