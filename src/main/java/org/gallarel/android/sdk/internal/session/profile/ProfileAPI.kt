package org.gallarel.android.sdk.internal.session.profile

/** The homeserver's endpoints for profiles: display name, avatar, extended fields; each method is one endpoint a task of the SDK calls. */
interface ProfileAPI
