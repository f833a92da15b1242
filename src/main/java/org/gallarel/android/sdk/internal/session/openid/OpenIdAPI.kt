package org.gallarel.android.sdk.internal.session.openid

/** The homeserver's endpoints for OpenID tokens; each method is one endpoint a task of the SDK calls. */
interface OpenIdAPI
