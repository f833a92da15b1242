package org.gallarel.android.sdk.internal.federation

/** The homeserver's endpoints for the federation API, for the homeserver's version; each method is one endpoint a task of the SDK calls. */
interface FederationAPI
