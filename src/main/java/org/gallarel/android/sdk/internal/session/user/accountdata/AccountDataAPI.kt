package org.gallarel.android.sdk.internal.session.user.accountdata

/** The homeserver's endpoints for account data; each method is one endpoint a task of the SDK calls. */
interface AccountDataAPI
