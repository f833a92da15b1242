package org.gallarel.android.sdk.internal.session.account

/** The homeserver's endpoints for the account: password, deactivation, third-party ids; each method is one endpoint a task of the SDK calls. */
interface AccountAPI
