package org.gallarel.android.sdk.internal.session.thirdparty

/** The homeserver's endpoints for third-party protocols and lookups; each method is one endpoint a task of the SDK calls. */
interface ThirdPartyAPI
