package org.gallarel.android.sdk.internal.session.homeserver

/** The homeserver's endpoints for the homeserver's capabilities, versions and media config; each method is one endpoint a task of the SDK calls. */
interface CapabilitiesAPI
