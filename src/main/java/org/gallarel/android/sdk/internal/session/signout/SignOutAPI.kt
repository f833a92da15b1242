package org.gallarel.android.sdk.internal.session.signout

/** The homeserver's endpoints for signing out and in again; each method is one endpoint a task of the SDK calls. */
interface SignOutAPI
